/*
 * Forwards finger events to an optional hand-tool controller for pinch gestures, but only once a
 * stylus has touched down in the same gesture. Non-stylus pointer ids are tracked in
 * activePointerIds. The pinch-only mode turns on at the first unfiltered stylus down. Both reset
 * on ACTION_DOWN and after the final up or cancel of a tracked pointer.
 */
package com.evnenor.tools.alwaysonstylus

import android.view.MotionEvent
import com.evnenor.tools.handtool.interfaces.IHandToolController
import com.evnenor.utility.isStylus
import com.evnenor.utility.pointerId
import eventfilter.MotionEventFilter

class AlwaysOnStylusHandTool(
    private val handToolController: IHandToolController?,
    private val ignoreEventFilter: MotionEventFilter,
    private val passThroughEventFilter: MotionEventFilter
) : IAlwaysOnStylusHandTool {
    private var isHandToolPinchOnlyMode = false
    private val activePointerIds = mutableListOf<Int>()

    fun dispatchMotionEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val dispatchEventToHandToolController = when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    activePointerIds.clear()
                    isHandToolPinchOnlyMode = false
                }

                // Downs matching either filter are neither tracked nor forwarded.
                if (!ignoreEventFilter(event) && !passThroughEventFilter(event)) {
                    if (!event.isStylus(event.actionIndex)) {
                        activePointerIds.add(event.pointerId)
                    }

                    if (!isHandToolPinchOnlyMode) {
                        isHandToolPinchOnlyMode = event.isStylus(event.actionIndex)
                    }

                    // Stylus down, then finger id 1: id 1 is tracked and forwarded. A finger that
                    // goes down before any stylus is tracked but not forwarded.
                    if (!event.isStylus(event.actionIndex) && isHandToolPinchOnlyMode && handToolController != null) {
                        return handToolController.onTouchEvent(event)
                    }
                }

                false
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are forwarded yet return false, so the caller keeps handling them.
                if (isHandToolPinchOnlyMode && activePointerIds.isNotEmpty()) {
                    handToolController?.onTouchEvent(event)
                }

                false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = event.pointerId
                // Only ups of tracked finger ids reach the controller and are claimed.
                if (isHandToolPinchOnlyMode && pointerId in activePointerIds) {
                    handToolController?.onTouchEvent(event)
                    activePointerIds.remove(pointerId)
                    true
                } else {
                    false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val pointerId = event.pointerId
                if (isHandToolPinchOnlyMode && pointerId in activePointerIds) {
                    activePointerIds.remove(pointerId)
                    handToolController?.onTouchEvent(event)
                    // End of gesture: leftover ids and the mode are cleared.
                    activePointerIds.clear()
                    isHandToolPinchOnlyMode = false
                    true
                } else {
                    false
                }
            }

            else -> false
        }
        return dispatchEventToHandToolController
    }
}
