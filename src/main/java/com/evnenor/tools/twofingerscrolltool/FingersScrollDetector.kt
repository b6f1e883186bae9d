/*
 * Buffers copies of a view's touch events until a move shows a scroll, then hands them to the
 * listener in arrival order. A scroll counts when a move has two pointers, or when
 * MotionEventUtility reports a scroll gesture on a device that is not Chrome OS, and only while
 * isTouchActive is true. Each ACTION_DOWN opens that window and posts a 100 ms check on the main
 * looper. An ACTION_POINTER_DOWN before the check runs cancels it. ACTION_UP or ACTION_CANCEL
 * flushes the buffer and resets both flags for the next gesture.
 */
package com.evnenor.tools.twofingerscrolltool

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.MotionEventUtility

class FingersScrollDetector : View.OnTouchListener
{
    // Scrolling is only allowed if the second finger arrives before this runs
    private val scrollStartCheck = Runnable { isTouchActive = false }
    private val handler = Handler(Looper.getMainLooper())
    // Set on ACTION_DOWN; cleared by scrollStartCheck, by ACTION_UP or ACTION_CANCEL, or when a
    // stale scroll is closed.
    private var isTouchActive = false
    private var isScrollActive = false
    // Holds copies owned by this class; each is recycled right after onScrollEvent, so a listener
    // must not keep the event beyond that call.
    private val pendingEvents = ArrayList<MotionEvent>()
    var listener: IFingersScrollListener? = null

    private fun recordEvent(event: MotionEvent) {
        // Copy the event, because the framework may reuse the incoming MotionEvent after onTouch
        // returns.
        val stored = MotionEvent.obtain(event)
        pendingEvents.add(stored)
    }

    private fun dispatchPendingEvents() {
        for (evt in pendingEvents) {
            listener?.onScrollEvent(evt)
            evt.recycle()
        }
        pendingEvents.clear()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new first finger while a scroll is still marked active means no UP or CANCEL
                // closed it, so a synthetic UP is flushed and the listener sees the scroll end
                // before the new gesture starts.
                if (isScrollActive) {
                    isScrollActive = false
                    val cancelAction = MotionEvent.obtain(event.downTime, event.eventTime,
                        MotionEvent.ACTION_UP, event.x, event.y, event.metaState)
                    recordEvent(cancelAction)
                    dispatchPendingEvents()
                    listener?.onScrollEnded(cancelAction)
                    isScrollActive = false
                    isTouchActive = false
                    cancelAction.recycle()
                }

                // Events left from a previous gesture that never scrolled are still delivered
                // here, so the buffer only ever holds the current gesture.
                dispatchPendingEvents()
                recordEvent(event)

                // Removing before posting keeps one check pending; a quick second DOWN restarts
                // the full 100 ms window instead of adding a second timer.
                handler.removeCallbacks(scrollStartCheck)
                handler.postDelayed(scrollStartCheck, DELAY_FINGERS_SCROLL_START)

                isTouchActive = true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                recordEvent(event)
                handler.removeCallbacks(scrollStartCheck)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                recordEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: a second finger lands 60 ms after the first, so the check is cancelled
                // and the two-pointer move starts a scroll; at 150 ms the check has already
                // cleared isTouchActive, so the move is ignored.
                if ((event.pointerCount == 2 || (MotionEventUtility.isScrollGesture(event) && !DeviceUtility.isChromeOs())) && isTouchActive) {
                    if (!isScrollActive) {
                        isScrollActive = true
                        listener?.onScrollStarted(event)
                    }
                    recordEvent(event)
                    dispatchPendingEvents()
                }
            }

            // onScrollEnded is called here even when no scroll started, after the whole buffer has
            // been flushed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL-> {
                recordEvent(event)
                dispatchPendingEvents()
                listener?.onScrollEnded(event)
                isScrollActive = false
                isTouchActive = false
            }
        }
        // Returning false leaves the event to the view's own touch handling.
        return false
    }

    companion object {
        private const val DELAY_FINGERS_SCROLL_START = 100L
    }

}
