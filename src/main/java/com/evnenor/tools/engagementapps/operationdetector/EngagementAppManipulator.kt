/*
 * Keeps one operation in charge of a view's gesture. operationType persists between calls and is
 * chosen on a down. The chosen operation receives every later event, and operationType returns to
 * OperationNone once the UP or CANCEL has been forwarded.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppManipulator
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppManipulator(view: EngagementAppBaseView, operations:LinkedHashMap<EngagementAppOperationType,BaseEngagementAppOperation>) : IEngagementAppManipulator {

    private var operationType = EngagementAppOperationType.OperationNone

    val operations = operations

    /**
     * A down event starts the first operation, in map order, whose region it hits; that operation
     * gets the rest of the gesture.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        // Because && binds tighter than ||, a first DOWN always re-selects. A POINTER_DOWN
        // re-selects only when no operation is active, so a second finger joins the running
        // operation.
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && operationType == EngagementAppOperationType.OperationNone
        ) {
            operationType = operations.entries.firstOrNull { it.value.hitTest(event) }?.key
                ?: EngagementAppOperationType.OperationNone
        }
        // When the map has no entry for the type, as with OperationNone unless one was supplied,
        // the event is reported unhandled.
        val operation = operations[operationType] ?: return false
        val handled = operation.onTouchEvent(event)
        // Resetting after forwarding lets the operation still see the UP and save its placement.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            operationType = EngagementAppOperationType.OperationNone
        }
        return handled
    }
}
