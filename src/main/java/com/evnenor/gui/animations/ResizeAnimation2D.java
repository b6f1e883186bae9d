/*
 * Resizes a view's width and height together, each moving linearly from its start to its target on
 * every frame. Only height is clamped to at least 1 px, so width may reach 0. When the target is
 * collapsed and the start height is above 1 px, the view is set GONE once either side drops to 1
 * px or less. An optional listener gets the view when the animation ends.
 */
package com.evnenor.gui.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation2D extends Animation implements IResizeAnimation
{
    public final float toHeight;
    public final float fromHeight;
    public final float toWidth;
    public final float fromWidth;

    public final View view;
    public OnResizeAnimationFinish finishListener;

    public ResizeAnimation2D(View viewToResize, float fromWidth, float toWidth, float fromHeight, float toHeight, int duration)
    {
        this.toHeight = Math.max(1, toHeight);
        this.fromHeight = Math.max(1, fromHeight);
        // Width is not clamped, so a target of 0 is kept and counts as collapsed.
        this.toWidth = toWidth;
        this.fromWidth = fromWidth;

        this.view = viewToResize;
        this.setDuration(duration);
    }

    @Override
    public void setOnFinish(OnResizeAnimationFinish finishListener)
    {
        this.finishListener = finishListener;

        if (finishListener != null)
        {
            this.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ResizeAnimation2D.this.finishListener.onFinished(view);
                }
            });
        }
        else
        {
            this.setAnimationListener(null);
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        float currentWidth = fromWidth + (toWidth - fromWidth) * interpolatedTime;
        float currentHeight = fromHeight + (toHeight - fromHeight) * interpolatedTime;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // The int layout values are compared against float sizes, so any fractional size counts as
        // a change and the params are set again.
        if (params.height != currentHeight || params.width != currentWidth){
            params.height = (int) currentHeight;
            params.width = (int) currentWidth;
            view.setLayoutParams(params);
        }

        // For example 200x100 shrinking to 0x1: width falls to 1 at time 0.995 and the view is
        // hidden on that frame.
        if (isCollapsed() && fromHeight > 1 && (currentHeight <= 1 || currentWidth <= 1)) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSize() {
        // Reports the target width, rounded, even for an animation that mainly changes height.
        return Math.round(toWidth);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ResizeAnimation2D) {
            ResizeAnimation2D other2D = (ResizeAnimation2D) obj;
            // Equal when the target height and width match; start sizes, duration and view are
            // ignored.
            return other2D.toHeight == toHeight && other2D.toWidth == toWidth;
        }
        return false;
    }

    @Override
    public boolean isCollapsed() {
        return toHeight <= 1 || toWidth <= 1;
    }

    @Override
    public OnResizeAnimationFinish getOnFinish() {
        return finishListener;
    }
}
