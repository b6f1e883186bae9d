/*
 * Flips a chevron view by 180 degrees on each call. Once the view is measured, the flip is a 300
 * ms animation around its center; before that, the rotation is set instantly. In both cases the
 * optional callback runs when the flip finishes.
 */
package com.evnenor.gui.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

class ChevronRotator(private val chevronView: View) {

    /**
     * Start angle of the next animation; the modulo below makes it alternate 0, 180, 0.
     */
    private var rotation: Int = 0

    fun rotate(onEnd: Runnable?) {
        if (chevronView.width != 0 && chevronView.height != 0) {
            // View is already measured
            val toRotation: Int = rotation + 180
            RotateAnimation(rotation.toFloat(),
                    toRotation.toFloat(),
                    chevronView.width / 2f,
                    chevronView.height / 2f)
                    .apply {
                        duration = 300
                        fillAfter = true
                        setAnimationListener(object: Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                                // Empty
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                onEnd?.run()
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                                // Empty
                            }
                        })
                        chevronView.startAnimation(this)
                    }
            // Updated when the animation starts, not when it ends, so a second call mid-flip
            // animates from the target angle: from 180 to 360, which is stored as 0.
            rotation = toRotation % 360

        } else {
            chevronView.rotation = (chevronView.rotation.toInt() + 180).toFloat()
            onEnd?.run()
        }
    }
}
