/*
 * Turns a tap on a protractor toolbar button into a draw mode or circle type change. checkStart
 * records the button under the touch and the pointer that pressed it. onTouchEvent waits for that
 * same pointer to lift, and applyButton then maps the button's region type to a mode or type and
 * tells the view's observable. Lifting outside the button, or a cancel, drops the press without
 * telling anyone.
 */
package com.talsarex.protractor.operationdetectors

import android.view.MotionEvent
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.operationdetectors.BaseMeasureDeviceOperation
import com.talsarex.protractor.region.toolbar.ProtractorArcShapeTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorCircleTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorHalfCircleTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorLineShapeTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorPieShapeTypeButtonRegion
import com.talsarex.protractor.view.ProtractorView

/**
 * Presses the protractor's toolbar buttons: a touch that starts on a button and is lifted on it
 * chooses that draw mode (line, pie, arc) or circle type (full, half) for the protractor's
 * observers.
 */
class ProtractorToolbarOperation(
    private val protractorView: ProtractorView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(protractorView) {

    /**
     * pressedRegion and activePointerId are set together in checkStart and cleared together on
     * release or cancel, so a release is only acted on after a start.
     */
    private var pressedRegion: ITouchRegion? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * Tests the pointer of this action against the toolbar regions; the first region in list order
     * that contains it wins, and a touch outside every region returns false, so this operation
     * does not start.
     */
    override fun checkStart(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val region = protractorView.protractorToolbarRegion.firstOrNull {
            it.contains(event.getX(index), event.getY(index))
        } ?: return false
        pressedRegion = region
        activePointerId = event.getPointerId(index)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                val region = pressedRegion
                // A lift by any other finger is ignored and leaves the press waiting for its own
                // pointer.
                if (event.getPointerId(index) == activePointerId && region != null) {
                    // The button counts only if the finger lifts inside the region it pressed;
                    // sliding off and lifting cancels the press.
                    if (region.contains(event.getX(index), event.getY(index))) {
                        applyButton(region)
                    }
                    pressedRegion = null
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                pressedRegion = null
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Every event is reported as handled, moves included, though moves change nothing here.
        return true
    }

    private fun applyButton(region: ITouchRegion) {
        val observable = protractorView.observable
        // A region of any other type matches no branch, so nothing is sent.
        when (region) {
            is ProtractorLineShapeTypeButtonRegion -> observable.notifyDrawModeChanged(ShapeDrawMode.DrawLineMode)
            is ProtractorPieShapeTypeButtonRegion -> observable.notifyDrawModeChanged(ShapeDrawMode.DrawPieMode)
            is ProtractorArcShapeTypeButtonRegion -> observable.notifyDrawModeChanged(ShapeDrawMode.DrawArcMode)
            is ProtractorCircleTypeButtonRegion -> observable.notifyCircleTypeChanged(DrawCircleType.FullCircleType)
            is ProtractorHalfCircleTypeButtonRegion -> observable.notifyCircleTypeChanged(DrawCircleType.HalfCircleType)
        }
    }
}
