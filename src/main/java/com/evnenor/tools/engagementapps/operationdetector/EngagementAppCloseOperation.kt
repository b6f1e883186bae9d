/*
 * Closes an app view when a finger lands on one of its close regions: hitTest claims that down,
 * and onTouchEvent then calls the view's onClose.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppCloseOperation(view: EngagementAppBaseView) : BaseEngagementAppOperation(view) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            view.onClose()
        }

        // Every later event of the gesture is also reported as handled.
        return true
    }

    val view = view

    override fun hitTest(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            for (restrictedRegion in view.closeRegions) {
                // The id belongs to the pointer that just went down, so fingers already on screen
                // are not tested.
                val id = event.getPointerId(event.actionIndex)
                if (restrictedRegion.contains(event.getX(event.findPointerIndex(id)), event.getY(event.findPointerIndex(id)))) {
                    return true
                }
            }
        }

        return false
    }
}
