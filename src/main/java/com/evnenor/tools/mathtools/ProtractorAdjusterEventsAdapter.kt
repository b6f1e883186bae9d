/*
 * Sorts protractor-adjuster touches between the protractor and the drawing tools. The callback
 * sees every event. A down the protractor does not claim (checkStart false) is forwarded through
 * toolsSwitchHelper when the drawing tool is current or the pointer is a stylus or eraser. Each
 * forwarded pointer id is remembered so that its later up or cancel is forwarded too. Moves are
 * forwarded whenever checkActive reports false.
 */
package com.evnenor.tools.mathtools

import android.view.MotionEvent

import com.evnenor.tools.ToolType
import com.evnenor.utility.MotionEventUtility

class ProtractorAdjusterEventsAdapter(
    private val toolsSwitchHelper: ToolsSwitchHelper,
    var callback: (MotionEvent, Any?) -> Unit
): IProtractorAdjusterEventsAdapter {
    /**
     * Holds the pointer ids of downs that were handed to the drawing tools; it is cleared when an
     * unclaimed first finger goes down.
     */
    private val activePointerIds: MutableList<Int> = ArrayList()
    fun handleEvent(
        event: MotionEvent,
        checkStart: () -> Boolean,
        checkActive: () -> Boolean
    ) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // On down the callback runs before checkStart, while on move and up it runs after
                // forwarding.
                callback(event, null)
                if (!checkStart()) {
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) activePointerIds.clear()
                    if (toolsSwitchHelper.getToolsManager().currentTool === ToolType.DrawingTool ||
                        MotionEventUtility.isStylus(event, event.actionIndex) ||
                        MotionEventUtility.isEraser(event, event.actionIndex)
                    ) {
                        activePointerIds.add(MotionEventUtility.getActionPointerId(event))
                        toolsSwitchHelper.handleTouchEvent(event)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!checkActive()) {
                    toolsSwitchHelper.handleTouchEvent(event)
                }
                callback(event, null)
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only pointers whose down was forwarded have their up forwarded, so the drawing
                // tools never see an up without its matching down.
                if (activePointerIds.contains(MotionEventUtility.getActionPointerId(event))) {
                    activePointerIds.remove(MotionEventUtility.getActionPointerId(event))
                    toolsSwitchHelper.handleTouchEvent(event)
                }
                callback(event, null)
            }
        }
    }

}
