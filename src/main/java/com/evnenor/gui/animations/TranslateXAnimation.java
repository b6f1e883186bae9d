/*
 * Slides a view sideways by setting its translationX directly on every frame, moving linearly from
 * fromX to toX rather than through the Transformation matrix. No duration is set here, so callers
 * set it. The optional finish listener receives null instead of the view.
 */
package com.evnenor.gui.animations;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TranslateXAnimation extends Animation
{
    public float fromX;
    public float toX;

    public View view;
    public IResizeAnimation.OnResizeAnimationFinish finishListener;

    /**
     * The second argument is an X position in px, stored as toX, not a size.
     */
    public TranslateXAnimation(View viewToResize, float fromPx, float toSizePx)
    {
        this.setFromX(fromPx);
        this.setToX(toSizePx);
        this.view = viewToResize;
    }

    public void setOnFinish(IResizeAnimation.OnResizeAnimationFinish finishListener){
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
                    // The callback gets null, so listeners must not depend on the view argument.
                    TranslateXAnimation.this.finishListener.onFinished(null);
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
        float currentX = fromX;
        // When start and end match, the view stays at fromX on every frame.
        if (fromX != toX)
        {
            currentX = fromX + (toX - fromX) * interpolatedTime;
        }

        float[] values = new float[9];
        Matrix m = t.getMatrix();
        m.getValues(values);

        // Because this sets a real view property, the offset stays after the animation ends.
        view.setTranslationX(currentX);
    }

    public float getToX() {
        return toX;
    }

    public void setToX(float toX) {
        this.toX = toX;
    }

    public void setFromX(float fromX) {
        this.fromX = fromX;
    }
}
