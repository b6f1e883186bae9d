/*
 * Turns a view's stream of generic scroll motion events into gesture callbacks. The first scroll
 * event starts a gesture, later ones update it, and a main-looper handler ends it once the events
 * stop. Each scroll event restarts that timer. release cancels any pending end and drops the
 * listener.
 */
package com.evnenor.touchpadscrolltool

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

class TouchpadScrollDetector : View.OnGenericMotionListener {

    private var scrolling: Boolean = false

    private var listener: ITouchpadScrollListener? = null

    internal val handler = Handler(Looper.getMainLooper())

    private val scrollEndRunnable = Runnable {
        notifyScrollEnded()
    }

    private lateinit var currentMotionEvent: MotionEvent

    companion object {
        // Same value as MotionEvent.ACTION_SCROLL
        const val SCROLL_ACTION = 8
    }

    override fun onGenericMotion(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == SCROLL_ACTION) {
            if (!scrolling) {
                scrolling = true
                listener?.onScrollStart(event)
            } else {
                listener?.onScrollUpdate(event)
            }

            // Copied because the end callback fires later, after this dispatch has returned.
            currentMotionEvent = MotionEvent.obtain(event)

            // The scroll counts as finished once no scroll event arrives for 50 ms
            handler.removeCallbacks(scrollEndRunnable)
            handler.postDelayed(scrollEndRunnable, 50)
            // Returns false even for scroll events, so the view still handles them.
            return false
        }

        return false
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    fun setListener(listener: ITouchpadScrollListener?) {
        this.listener = listener
    }

    /**
     * Runs only from the posted runnable, which is posted after currentMotionEvent is set, so the
     * lateinit field is initialized here.
     */
    private fun notifyScrollEnded() {
        listener?.onScrollEnd(currentMotionEvent)
        scrolling = false
    }
}
