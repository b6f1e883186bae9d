/*
 * Shows a transient alert in a container that slides down from above, counts down toward automatic
 * dismissal and slides back up when dismissed. Subclasses supply the alert view and target
 * position and react to dismissal or an upward swipe. The sequence is attachView, then
 * showAnimated, then optionally scheduleDismiss and resetStep, and finally dismissAnimated, which
 * removes the view. The shown flag and the shared handler let a dismissal cancel pending timer
 * ticks and any slide-in not yet started.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.gui.AnchorPositioner

private fun onAlertLayoutChange(
    alert: DisappearingAlert,
    v: View,
    l: Int,
    t: Int,
    r: Int,
    b: Int,
    ol: Int,
    ot: Int,
    or: Int,
    ob: Int
) {
    // Only react when the width actually changed
    if (r - l != or - ol) {
        alert.updateWidth(l, r)
    }
}

abstract class DisappearingAlert(
    val context: Context,
    val container: ViewGroup,
) {
    /**
     * Construction requires a thread with a Looper, otherwise the non-null assertion throws; every
     * timer tick runs on that thread.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    private var shown = false
    var alertView: View? = null

    private val layoutListener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
        onAlertLayoutChange(this, v, l, t, r, b, ol, ot, or, ob)
    }

    open fun onDismiss() = Unit
    open fun onSwipeUp() = Unit
    abstract fun computePosition(): Point

    open fun removeView() {
        alertView?.removeOnLayoutChangeListener(layoutListener)
        container.removeView(alertView)
    }

    fun resetStep() {
        if (shown) {
            step = 0
        }
    }

    fun isShown(): Boolean {
        return shown
    }

    open fun enableSwipeDismiss(bottom: View) {
        val detector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    val res = super.onFling(e1, e2, velocityX, velocityY)
                    // A negative vertical velocity means an upward fling, and it counts only while
                    // the alert is still shown.
                    if (velocityY < 0 && isShown()) {
                        onSwipeUp()
                    }
                    return res
                }
            }
        )
        bottom.setOnTouchListener { _: View, e: MotionEvent ->
            detector.onTouchEvent(e)
            // Consuming every event lets the detector see the whole gesture from the down event,
            // which onFling depends on.
            true
        }
    }

    open fun scheduleDismiss(dismissDelay: Long) {
        step = 2
        // Each tick adds 2 to the step, so from 2 it takes 49 ticks to reach 100 and a 50th to
        // dismiss; for example 5000 ms gives 100 ms ticks. Delays under 50 ms give an interval of
        // 0.
        val interval = dismissDelay / 50 // Estimate taking 50 steps
        val runnable = object : Runnable {
            override fun run() {
                clampTimerStep(step = 2, runnable = this, dismissDelay = interval)
            }
        }
        handler.postDelayed(runnable, interval)
    }

    open fun dismissAnimated(bottom: View, animDuration: Long) {
        // Clearing shown first stops a late timer tick or slide-in from acting on an alert that is
        // leaving.
        shown = false
        handler.removeCallbacksAndMessages(null)
        bottom.animate()
            .translationY(-bottom.bottom.toFloat())
            .setDuration(animDuration)
            .withEndAction { hideAndReset(bottom) }
            .start()
    }

    private fun hideAndReset(bottom: View) {
        bottom.visibility = View.INVISIBLE
        bottom.translationY = 0f
        removeView()
    }

    fun attachView() {
        val view = alertView
        if (view != null) {
            container.addView(view)
            view.addOnLayoutChangeListener(layoutListener)
            updateWidth(view.left, view.right)
        }
    }

    //
    // Progress loaders:
    //
    open var step = 0

    // Advances the step and reschedules itself until the step reaches 100,
    // then dismisses the alert if it is still shown
    private fun clampTimerStep(step: Int, runnable: Runnable, dismissDelay: Long) {
        // The runnable keeps posting itself until the step reaches 100, and resetStep can send the
        // step back to 0 in between to restart the countdown.
        if (this.step < 100) {
            this.step += step
            handler.postDelayed(runnable, dismissDelay)
            return
        }
        if (shown) {
            onDismiss()
        }
    }

    fun showAnimated(bottom: View, animDuration: Long) {
        shown = true
        bottom.visibility = View.VISIBLE
        // A transparent view keeps the alert hidden until its position is known and slideIn makes
        // it opaque.
        bottom.alpha = 0f
        // The anchor will impact the bottom Y coordinate, so we make sure to apply
        // the animation after it's known.
        val anchor = AnchorPositioner(bottom)
        anchor.setOnPositionChangeListener { _, l, t, r, b ->
            onAnchorPositioned(bottom, anchor, animDuration, l, t, r, b)
        }
    }

    private fun onAnchorPositioned(
        bottom: View,
        anchor: AnchorPositioner,
        animDuration: Long,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Waiting for a non-zero size means computePosition and the off-screen offset use real
        // bounds; posting runs slideIn after the current layout pass.
        if (b - t > 0 && r - l > 0) {
            anchor.destroy()
            bottom.post { slideIn(bottom, animDuration) }
        }
    }

    private fun slideIn(bottom: View, animDuration: Long) {
        if (!shown) return
        val position = computePosition()
        bottom.translationX = position.x.toFloat()
        // Ensure position is off-screen
        bottom.translationY = -bottom.bottom.toFloat()
        bottom.alpha = 1f
        bottom.animate()
            .translationY(position.y.toFloat())
            .setDuration(animDuration)
            .start()
    }

    fun updateWidth(l: Int, r: Int) {
        val view = alertView
        if (view != null) {
            val params = view.layoutParams
            val width = r - l
            // A zero width or one that fills the container becomes MATCH_PARENT; any other width
            // is kept as it was measured.
            params.width = if (width == 0 || width >= container.width) ViewGroup.LayoutParams.MATCH_PARENT else width
            view.layoutParams = params
        }
    }
}
