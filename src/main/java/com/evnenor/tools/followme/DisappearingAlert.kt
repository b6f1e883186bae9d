/*
 * Base for alerts that appear in a container at a subclass-computed position, count down to a
 * timeout, and can be flung upward to dismiss. Subclasses supply computePosition and react through
 * onFlung and onTimeout, both empty here. The shown flag gates those hooks. show sets it, while
 * slideOut clears it and cancels every pending handler message, so a countdown started by
 * dismissAfter cannot fire onTimeout once the alert is leaving. frame is the view that
 * removeFromContainer detaches and updateWidth resizes.
 */
package com.evnenor.tools.followme

import callbacks.AlertLayoutChangeListener
import listeners.AlertSlideInListener
import gestures.GestureDetectorTouchListener
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evnenor.gui.AnchorPositioner
import animations.SlideOutEndAction

abstract class DisappearingAlert(val context: Context, val container: ViewGroup) {

    /**
     * Bound to the constructing thread's looper, and the !! throws if that thread has none, so
     * alerts must be built on a looper thread such as the main thread.
     */
    val handler = Handler(Looper.myLooper()!!) // Timer to detect when the disappearing message disappears.

    val layoutListener: View.OnLayoutChangeListener = AlertLayoutChangeListener(this, 14)

    var shown = false

    var frame: FrameLayout? = null
    private var progress = 0


    open fun removeFromContainer() {
        // The layout listener is detached together with the frame, so later container layout
        // changes no longer reach this alert.
        container.removeOnLayoutChangeListener(layoutListener)
        container.removeView(frame)
    }

    abstract fun computePosition(): Point


    open fun setupFlingToDismiss(view: View) {
        val flingListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val ret = super.onFling(e1, e2, velocityX, velocityY)
                // Screen y grows downward, so a negative vertical velocity is an upward fling.
                if (velocityY < 0) {
                    // Message was flung upwards
                    if (shown) {
                        onFlung()
                    }
                }
                return ret
            }
        }
        val gestureDetector = GestureDetector(context, flingListener)
        // The detector is attached to the given view's touch handling, so flings are recognized
        // only on that view.
        view.setOnTouchListener(GestureDetectorTouchListener(gestureDetector, 8))
    }

    open fun setProgress(_progress: Int) {
        progress = _progress
    }

    open fun getProgress(): Int {
        return progress
    }

    fun show(_frame: View) {
        shown = true
        _frame.visibility = View.VISIBLE
        // Made visible but fully transparent before the positioner places it.
        _frame.alpha = 0f
        val positioner = AnchorPositioner(_frame)
        positioner.positionListener = AlertSlideInListener(positioner, _frame, this, 19)
        positioner.notifyPositionChanged()
    }


    open fun onFlung() {

    }

    open fun onTimeout() {

    }

    /**
     * Advances the progress by 2 every millis / 50 and calls [onTimeout] once it reaches 100
     * while the alert is still shown.
     */
    open fun dismissAfter(millis: Long) {
        setProgress(2)
        // Integer division: 5000 ms gives a 100 ms step, and onTimeout runs on the 50th tick,
        // about 5000 ms later. Below 50 ms the step is 0, so the ticks are posted without delay.
        val stepInterval = millis / 50
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (getProgress() < 100) {
                    setProgress(getProgress() + 2)
                    handler.postDelayed(this, stepInterval)
                } else {
                    // A countdown that reaches 100 after the alert stopped being shown ends
                    // without calling onTimeout.
                    if (shown) {
                        onTimeout()
                    }
                }
            }
        }, stepInterval)
    }

    fun slideOut(view: View) {
        shown = false
        // Clearing with null removes every pending runnable, including a running dismissAfter
        // countdown.
        handler.removeCallbacksAndMessages(null)
        // Translating up by the view's bottom coordinate puts its bottom edge at the parent's top,
        // fully out of view, over 300 ms.
        view.animate()
            .translationY(-view.bottom.toFloat())
            .setDuration(300)
            .withEndAction(SlideOutEndAction(view, this)).start()
    }

    fun updateWidth(barSize: Int, maxDisplacement: Int) {
        frame?.apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                // Example: a maxDisplacement of 900 and a barSize of 300 give 600, used as the
                // width unless the container is 600 or narrower. A result of 0 or one at least as
                // wide as the container falls back to MATCH_PARENT.
                val precisionError = maxDisplacement - barSize
                width =
                    if (precisionError == 0 || precisionError >= container.width) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        precisionError
                    }
                // The parameters are reassigned so the view requests a new layout and the width
                // takes effect.
                layoutParams = this
            }
        }
    }
}
