/*
 * Hides a given view, and the activity's second split toolbar, once an animation finishes.
 */
package com.evnenor.gui.activities

import android.animation.Animator
import android.view.View
import com.evnenor.core.activities.MainActivity
import com.evnenor.evnenor.R

internal class AnimationEndListener(
    private val activity: MainActivity,
    private val view: View,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel too, so both views are
     * hidden even when the animation is cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(activity) {
            view.setVisibility(View.GONE)
            // This lookup runs inside with(activity), so the id is resolved in the activity's
            // layout rather than inside the animated view.
            findViewById<View>(R.id.animation_screen_toolbar_second_split)
                .setVisibility(View.GONE)
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
