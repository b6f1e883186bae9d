package com.evnenor.core

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.evnenor.core.types.MCPoint
import com.evnenor.tools.selecttool.moveTolerance

/**
 * Gesture detector in charge of handling events received while using EEPuppets
 */
class EEGestureDetector(private val listener: OnPuppetTapListener): View.OnTouchListener {

    val handler = Handler(Looper.getMainLooper())
    private val downPoint = MCPoint()

    // state variables for detecting double tap gesture
    private var tapCount = 0
    private var lastTapTime: Long = 0
    private var lastDownTime: Long = 0
    private var moved = false

    /**
     * State variable describing if pointer has been taken up.
     **/
    private var pointerLifted = false

    // state variable indicating, if secondary mouse button was pressed at the time of receiving DOWN event
    private var stylusSecondaryPressed = false

    /**
     * Handle the case when pointer was released.
     *
     * @param event event provided by onTouch
     */
    private fun handleRelease(event: MotionEvent) {
        // Drops any pending long-press or tap callback, so a long press never fires after release.
        handler.removeCallbacksAndMessages(null)

        // double tap detection
        val timeDiff = System.nanoTime() - lastDownTime
        // lastDownTime is in nanoseconds and the tap timeout is in milliseconds, so the constant
        // both converts units and doubles the limit. For example, a 100 ms timeout allows
        // 200,000,000 ns (200 ms) from down to up. A slow press or any drag resets the tap
        // sequence.
        if (timeDiff > ViewConfiguration.getTapTimeout() * DOUBLE_TAP_DELAY || moved) {
            tapCount = 0
            lastTapTime = 0
            moved = false
        } else {
            // This uses wall-clock milliseconds, unlike the nanoTime measure above.
            if (tapCount > 0 &&
                System.currentTimeMillis() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()
            ) {
                ++tapCount
            } else {
                tapCount = 1
            }
            lastTapTime = System.currentTimeMillis()
            // Posted rather than called, so the listener runs after this touch callback returns. A
            // third quick tap makes tapCount 3, which calls neither listener method.
            val upX = event.x
            val upY = event.y
            handler.post {
                when (tapCount) {
                    1 -> listener.onTap(upX, upY)
                    2 -> listener.onDoubleTap(upX, upY)
                }
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // pointer down
                pointerLifted = false
                lastDownTime = System.nanoTime()
                downPoint.set(event.x, event.y)
                val pointerId = event.getPointerId(event.actionIndex)
                // actionIndex is already an index; the lookup falls back to pointer 0 when the id
                // is not found.
                val pointerIndex = event.findPointerIndex(pointerId)
                val eventTool =
                    event.getToolType(if (pointerIndex == MotionEvent.INVALID_POINTER_ID) 0 else pointerIndex)
                // Anything other than a mouse or an eraser, including a stylus, counts as a finger
                // for long press.
                val isFinger =
                    eventTool != MotionEvent.TOOL_TYPE_MOUSE && eventTool != MotionEvent.TOOL_TYPE_ERASER
                stylusSecondaryPressed = if (
                    eventTool == MotionEvent.TOOL_TYPE_MOUSE && event.isButtonPressed(
                        MotionEvent.BUTTON_SECONDARY
                    )
                ) true else false

                // A mouse or eraser long press fires only when the mouse's secondary button was
                // held at DOWN.
                val downX = event.x
                val downY = event.y
                handler.postDelayed(
                    {
                        // The coordinates are copied at DOWN and used when the delayed
                        // callback runs.
                        if (isFinger || stylusSecondaryPressed) {
                            listener.onLongPress(downX, downY)
                        }
                    },
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
                listener.onTouchDown(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                // pointer up
                if (!pointerLifted) handleRelease(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // different pointer up
                pointerLifted = true
                handleRelease(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // pointer move
                if (Math.abs(downPoint.mX - event.x) > moveTolerance ||
                    Math.abs(downPoint.mY - event.y) > moveTolerance
                ) {
                    // Cancels both the pending long press and any queued tap once the pointer
                    // leaves the tolerance box around the down point.
                    moved = true
                    tapCount = 0
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }

        // return false, because this doesn't consume touch event
        return false
    }

    companion object {
        /**
         * Converts milliseconds to nanoseconds (1,000,000) and doubles the result.
         */
        private const val DOUBLE_TAP_DELAY = 2000000
    }

    interface OnPuppetTapListener {

        fun onTap(x: Float, y: Float)

        fun onLongPress(x: Float, y: Float)

        fun onDoubleTap(x: Float, y: Float) {}

        fun onDrag(x: Float, y: Float, down: Boolean)

        fun onPressStart(x: Float, y: Float)

        fun onPressEnd(x: Float, y: Float)


        // Is called after ACTION_DOWN is detected.
        fun onTouchDown(x: Float, y: Float) {}
    }
}
