/*
 * Handles presses on the compass toolbar buttons. On down or pointer-down, checkStart finds the
 * first toolbar region containing that pointer, records its button type in selectedButton and
 * claims the event. onTouchEvent then passes that button to updateButtonState with false on a
 * press and true on release or cancel. selectedButton starts as ARC_SHAPE_BUTTON and keeps its
 * value between gestures.
 */
package com.talsarex.compass.operationdetectors

import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.operationdetectors.BaseMeasureDeviceOperation
import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.region.toolbar.CompassArcShapeTypeButtonRegion
import com.talsarex.compass.region.toolbar.CompassMarkCenterButtonRegion
import com.talsarex.compass.region.toolbar.CompassPenColorButtonRegion
import com.talsarex.compass.region.toolbar.CompassPieShapeTypeButtonRegion
import com.talsarex.compass.view.CompassView

class CompassToolbarOperation(
    private val compassView: CompassView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(compassView) {

    private var selectedButton = CompassButtonType.ARC_SHAPE_BUTTON

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_CANCEL is treated like a release, so a cancelled press also ends with true. Move
        // events change nothing.
        when(event.actionMasked){
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> compassView.updateButtonState(selectedButton, false)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> compassView.updateButtonState(selectedButton, true)
        }
        // Every event is reported as consumed, including moves.
        return true
    }

    override fun checkStart(event: MotionEvent): Boolean{
        if (event.actionMasked == MotionEvent.ACTION_DOWN
            || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // Regions are checked in list order, and the first containing the pointer that went
            // down wins.
            compassView.compassToolbarRegion.forEach { region ->
                val index = MotionEventUtility.getPointerIndex(event)

                if (region.contains(MotionEventUtility.getX(event, index), MotionEventUtility.getY(event, index))) {
                    when (region) {
                        is CompassMarkCenterButtonRegion -> {
                            selectedButton = CompassButtonType.MARK_CENTER_BUTTON
                        }
                        is CompassArcShapeTypeButtonRegion -> {
                            selectedButton = CompassButtonType.ARC_SHAPE_BUTTON
                        }
                        is CompassPieShapeTypeButtonRegion -> {
                            selectedButton = CompassButtonType.PIE_SHAPE_BUTTON
                        }
                        is CompassPenColorButtonRegion -> {
                            selectedButton = CompassButtonType.PEN_COLOR_BUTTON
                        }
                    }
                    // This returns true even for a region that matches none of the four types, in
                    // which case selectedButton keeps its earlier value.
                    return true
                }
            }
        }
        // Other actions, or a point outside every region, do not start this operation.
        return false
    }

}
