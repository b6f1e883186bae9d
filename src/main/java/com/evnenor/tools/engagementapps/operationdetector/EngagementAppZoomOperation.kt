/*
 * Handles the touch that toggles the view's zoom. hitTest accepts only a first or extra
 * finger-down whose new pointer lands in one of the view's zoomRegions. onTouchEvent asks the
 * pointer manager for the view's pointers on those same down events, stores them in the inherited
 * pointerIds, and toggles zoom if any exist.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.view.MotionEvent

import com.evnenor.tools.engagementapps.helper.EngagementAppPointerManager
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppZoomOperation(
    val view: EngagementAppBaseView,
    val engagementAppPointerManager: EngagementAppPointerManager
) : BaseEngagementAppOperation(view) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            pointerIds = engagementAppPointerManager.getPointers(view)
            if (pointerIds.isNotEmpty()) {
                view.toggleZoom()
            }
        }
        // Returns true for every action, so move and up events are consumed too, even though they
        // change nothing.
        return true
    }

    override fun hitTest(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            for (one in view.zoomRegions) {
                // actionIndex names the pointer that just went down; mapping it to its id and back
                // to an index reads that pointer's own coordinates.
                if (one.contains(
                        event.getX(event.findPointerIndex(event.getPointerId(event.actionIndex))),
                        event.getY(event.findPointerIndex(event.getPointerId(event.actionIndex)))
                    )
                ) {
                    return true
                }
            }
            return false
        }
        return false
    }
}
