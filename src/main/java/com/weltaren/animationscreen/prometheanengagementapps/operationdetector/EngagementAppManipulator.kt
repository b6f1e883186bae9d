package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppOperationType
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppManipulator
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

/**
 * Implementation that detect current engagement app view and operate operations with this app.
 *
 * @property view the current application view of engagement app.
 *
 * @property operations list of operations supported for engagement app.
 *
 * @constructor Create a [EngagementAppManipulator] instance.
 *
 * @param view the current application view of engagement app.
 *
 * @param operations list of operations supported for engagement app.
 */
class EngagementAppManipulator(private val view: IEngagementAppView,
                               private val operations: Map<EngagementAppOperationType,
                               BaseEngagementAppOperation>)
    : IEngagementAppManipulator {

    /**
     * Current engagement application operation type.
     */
    private var currentOperation = EngagementAppOperationType.OperationNone

    /**
     * Select an engagement app and apply effects to that app.
     *
     * @param event current touch event.
     *
     * @return `true` if this event is used to touch an engagement app, otherwise `false`.
     */
    override fun manipulate(event: MotionEvent) : Boolean {
        // Selection runs before dispatch, so a new down can switch operation. When no hit test
        // passes, the previous operation keeps receiving events.
        selectOperation(event)
        val result = operations[currentOperation]?.detectTouch(event) ?: false
        // Reset happens after dispatch, so the operation still sees the final up or cancel.
        endIfReleased(event)

        return result
    }

    /**
     * Reset the current operation once the gesture is released or cancelled.
     */
    private fun endIfReleased(event: MotionEvent)
    {
        // A pointer-up does not end the gesture while other fingers stay down.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            currentOperation = EngagementAppOperationType.OperationNone
        }
    }

    /**
     * Select the first operation whose hit test accepts the event.
     */
    private fun selectOperation(event: MotionEvent)
    {
        // The order of candidates follows the iteration order of the operations map. When regions
        // overlap, which operation wins depends on that map.
        val candidates = linkedMapOf<EngagementAppOperationType, BaseEngagementAppOperation>()
        operations.forEach{(type, operation) ->
            if (operation.hitTest(event)) {
                candidates[type] = operation
            }
        }

        if (candidates.isEmpty()) {
            return
        }

        currentOperation = candidates.keys.first()
    }
}
