/*
 * Moves a view vertically by writing its translationY on every animation frame, going linearly
 * from fromY to toY. A completion callback, if one is set, is passed to the Animation as its
 * listener and receives the animated view when the animation ends.
 */
package com.evnenor.gui.animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class TranslateYAnimation(private val view: View, private var fromY: Float, internal var toY: Float) :
    Animation() {

    private var resizeFinishListener: IResizeAnimation.OnResizeAnimationFinish? = null;

    public override fun applyTransformation(interpolatedTime: Float, transform: Transformation) {
        val newY = if (fromY != toY) {
            // Linear interpolation. For example, fromY 0, toY 200 and interpolatedTime 0.25 give 0
            // + 200 × 0.25 = 50.
            fromY + (toY - fromY) * interpolatedTime
        } else {
            fromY
        }
        // translationY is an offset from the view's laid-out position, not an absolute screen
        // coordinate.
        view.translationY = newY
    }

    fun getToY(): Float {
        return toY
    }

    /**
     * This replaces any AnimationListener already set on the animation, and passing null removes
     * it.
     */
    fun setResizeFinishListener(listener: IResizeAnimation.OnResizeAnimationFinish?) {
        resizeFinishListener = listener

        if (listener != null) {
            setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The callback receives the animated view, not the Animation.
                    listener.onFinished(view)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            setAnimationListener(null)
        }
    }
}
