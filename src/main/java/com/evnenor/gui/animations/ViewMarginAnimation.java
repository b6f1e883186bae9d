/*
 * Animates a view's four margins from start values to end values by rewriting its layout params on
 * each frame and requesting layout. start() both starts the animation and attaches it to
 * animatedView.
 */
package com.evnenor.gui.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ViewMarginAnimation extends Animation
{
    public View animatedView;
    public int startTop, endTop, startBottom, endBottom, startLeft, endLeft, startRight, endRight;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The cast requires the view's layout params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animatedView.getLayoutParams();

        // Linear interpolation truncated to int: startLeft 10 and endLeft 50 at interpolatedTime
        // 0.5 give 10 + 40 * 0.5 = 30.
        int left = (int) (startLeft + (endLeft - startLeft) * interpolatedTime);
        int top = (int) (startTop + (endTop - startTop) * interpolatedTime);
        int right = (int) (startRight + (endRight - startRight) * interpolatedTime);
        int bottom = (int) (startBottom + (endBottom - startBottom) * interpolatedTime);

        layoutParams.setMargins(left, top, right, bottom);

        // Changing the params object alone does not re-measure the view, so a layout pass is
        // requested on each frame.
        animatedView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
    @Override
    public void start() {
        super.start();
        animatedView.startAnimation(this);
    }
}
