/*
 * Slides the timeline's root layout up into place the first time the layout is about to draw, then
 * removes itself so the slide runs once per registration.
 */
package com.weltaren.animationscreen.timeline

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.weltaren.animationscreen.timeline.views.TimelineView

class TimelineControllerPreDrawListener(val timelineView: TimelineView, val layout: RelativeLayout):
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var animationRoot = ObjectAnimator.ofFloat(
            timelineView.getRootLayout(),
            View.TRANSLATION_Y,
            timelineView.getRootLayout().height.toFloat(),
            0f
        )
        animationRoot.duration = 250
        animationRoot.start()

        layout.viewTreeObserver.removeOnPreDrawListener(this)
        timelineView.refreshLayout()
        // Returning false cancels this draw pass, so the next frame is drawn with the refreshed
        // layout.
        return false
    }
}
