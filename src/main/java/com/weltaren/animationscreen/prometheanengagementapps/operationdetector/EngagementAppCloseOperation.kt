package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.view.MotionEvent
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

/**
 * Implementation to handle close operations for single instance of engagement apps.
 *
 * @property view the current application view of engagement app.
 *
 * @constructor Create a [EngagementAppCloseOperation] instance.
 *
 * @param view the current application view of engagement app.
 */
class EngagementAppCloseOperation(override val view: IEngagementAppView)
    : BaseEngagementAppOperation(view) {

    /**
     * Handles all close events for this engagement apps customized touch operation.
     * After selected the right operation that engagement apps manipulator operates.
     *
     * @param event the [MotionEvent] touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    override fun detectTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Close fires on each down, including a second finger. The result is always true,
                // so the manipulator treats every event as handled while this operation is
                // current.
                view.onClose()
            }
        }

        return true
    }

    /**
     * Abstract method that need to be overrides to decide which kind of pointer is valid to
     * operate with engagement app.
     *
     * @param event a [MotionEvent] object
     *
     * @return `true` if this event can be operate this applicaiton
     */
    override fun hitTest(event: MotionEvent): Boolean {
        // Only a down or pointer-down can start this operation; move and up events never pass the
        // hit test.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            view.closeRegions.forEach { region ->
                val localPtrID = event.getPointerId(event.actionIndex)
                val localIdx = event.findPointerIndex(localPtrID)
                val x = event.getX(localIdx)
                val y = event.getY(localIdx)

                // Tests the pointer that caused this event. Any one matching close region is
                // enough.
                if (region.containsPoint(x, y)) {
                    return true
                }
            }
        }

        return false
    }
}
