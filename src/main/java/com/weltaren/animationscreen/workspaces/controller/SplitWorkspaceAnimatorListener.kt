/*
 * Hides a view once its animation finishes, and leaves the other animation callbacks empty.
 */
package com.weltaren.animationscreen.workspaces.controller

import android.animation.Animator
import android.view.View

class SplitWorkspaceAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled animation also reaches onAnimationEnd, so the view ends up GONE in that case
        // too.
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
