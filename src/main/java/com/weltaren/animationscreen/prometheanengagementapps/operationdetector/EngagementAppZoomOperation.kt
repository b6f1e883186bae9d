package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.view.MotionEvent
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppPointerManager
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

/**
 * Implementation to handle zoom operations for single instance of engagement apps.
 *
 * @property view the current application view of engagement app.
 *
 * @property pointerManager pointer manager of engagement app.
 *
 * @constructor Create a [EngagementAppZoomOperation] instance.
 *
 * @param view the current application view of engagement app.
 *
 * @param pointerManager pointer manager of engagement app.
 */
class EngagementAppZoomOperation(override val view: IEngagementAppView,
                                 private val pointerManager: EngagementAppPointerManager)
    : BaseEngagementAppOperation(view) {

    /**
     * Handles all zoom events for this engagement app customized touch operation.
     * After selected the right operation that engagement apps manipulator operates.
     *
     * @param event the [MotionEvent] touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    override fun detectTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Zoom acts only on a down event; moves and ups are consumed without effect.
                startZoom()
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
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            view.zoomRegions.forEach { region ->
                val localPtrID = event.getPointerId(event.actionIndex)
                val localIdx = event.findPointerIndex(localPtrID)
                val x = event.getX(localIdx)
                val y = event.getY(localIdx)

                if (region.containsPoint(x, y)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Start zoom operation and show the whole view of engagement app.
     */
    fun startZoom() {
        pointerIds = pointerManager.getPointers(view)
        // The view is shown only if the pointer manager reports at least one pointer for this
        // view.
        if (pointerIds.isEmpty()) {
            return
        }
        view.show()
    }
}
