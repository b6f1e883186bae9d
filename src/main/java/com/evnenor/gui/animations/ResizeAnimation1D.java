/*
 * Resizes one side of a view, by default its height and after setHorizontal its width, moving
 * linearly from fromSize to toSize through its layout params. Both ends are clamped to at least 1
 * px, and a shrink that starts above 1 px sets the view GONE once it reaches 1 px. An optional
 * listener gets the view when the animation ends.
 */
package com.evnenor.gui.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation1D extends Animation implements IResizeAnimation
{
    public final float toSize;
    public final float fromSize;

    public final View view;
    public OnResizeAnimationFinish finishListener;
    public boolean vertical = true;

    public ResizeAnimation1D(View viewToResize, float fromSizePx, float toSizePx, int duration)
    {
        // Clamping means a target of 0 becomes 1, so isCollapsed is true and the view keeps one
        // pixel until it is hidden.
        this.toSize = Math.max(1, toSizePx);
        this.fromSize = Math.max(1, fromSizePx);
        this.view = viewToResize;
        this.setDuration(duration);
    }

    /**
     * Must be called before the animation starts, because applyTransformation reads the flag on
     * every frame.
     */
    public void setHorizontal(){
        vertical = false;
    }

    @Override
    public void setOnFinish(OnResizeAnimationFinish finishListener){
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
                    // Reads the field when the animation ends rather than keeping the argument, so
                    // it uses the listener held at that moment.
                    ResizeAnimation1D.this.finishListener.onFinished(view);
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
        // For example from 100 to 1 at time 0.5 gives 50.5, which is cast down to 50 px.
        float currentSize = fromSize + (toSize - fromSize) * interpolatedTime;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (vertical){
            params.height = (int) currentSize;
        }
        else{
            params.width = (int) currentSize;
        }
        view.setLayoutParams(params);

        // Requiring fromSize above 1 keeps an expansion that starts from a collapsed size from
        // hiding the view.
        if (fromSize > 1 && currentSize <= 1){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * When vertical this returns the view's current width; when horizontal it returns the target
     * width rounded.
     */
    @Override
    public int getSize() {
        if (vertical) {
            return view.getWidth();
        }
        return Math.round(toSize);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ResizeAnimation1D) {
            ResizeAnimation1D other2D = (ResizeAnimation1D) obj;
            // Two animations are equal if they share an axis and a target size, whatever their
            // start size, duration or view.
            return other2D.vertical == vertical && other2D.toSize == toSize;
        }
        return false;
    }

    @Override
    public boolean isCollapsed() {
        return toSize <= 1;
    }

    @Override
    public OnResizeAnimationFinish getOnFinish() {
        return finishListener;
    }
}
