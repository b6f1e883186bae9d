/*
 * Animates a view's layout width and height between start values and end values, frame by frame. A
 * dimension whose end value is unsetValue is skipped. start() attaches the animation to
 * animatedView.
 */
package com.evnenor.gui.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewSizeAnimation extends Animation
{
    /**
     * -1 marks a dimension that is left untouched. Only the end values are checked against it.
     */
    public static int unsetValue = -1;

    public View animatedView;
    public int startWidth, endWidth, startHeight, endHeight;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (endHeight != unsetValue) {
            ViewGroup.LayoutParams layoutParams = animatedView.getLayoutParams();
            // Example: startHeight 200, endHeight 100 and interpolatedTime 0.25 give 200 +
            // (int)(-25) = 175.
            layoutParams.height = startHeight + (int) ((endHeight - startHeight) * interpolatedTime);
        }

        if (endWidth != unsetValue) {
            ViewGroup.LayoutParams layoutParams = animatedView.getLayoutParams();
            layoutParams.width = startWidth + (int) ((endWidth - startWidth) * interpolatedTime);
        }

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
