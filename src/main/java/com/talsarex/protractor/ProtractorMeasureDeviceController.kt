package com.talsarex.protractor

import android.view.MotionEvent
import mathtoolcallbacks.MeasureDeviceToolbarCallback
import com.talsarex.common.MeasureDeviceController
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.draw.ShapeDataManipulator
import com.talsarex.common.interfaces.IShapeMeasureDevicesController
import com.talsarex.common.operationdetectors.MeasureDeviceManipulator
import com.talsarex.common.positioner.MathToolsContextMenuPositioner
import com.talsarex.common.touchdetectors.MeasureDeviceEdgeTouchDetector
import com.talsarex.common.touchdetectors.MeasureDeviceTouchDetector
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.protractor.view.ProtractorView

/**
 * Protractor controller: the shared measure device controller plus the pie, arc and line shapes
 * that are drawn along the protractor, as the compass controller does for its shapes.
 */
class ProtractorMeasureDeviceController(
    view: ProtractorView,
    edgeTouchDetector: MeasureDeviceEdgeTouchDetector,
    touchDetector: MeasureDeviceTouchDetector,
    measureDeviceManipulator: MeasureDeviceManipulator,
    private val shapeDataManipulator: ShapeDataManipulator,
    switchCallback: (Any?) -> Unit,
    toolbarAdapter: (Int, List<IAdjustableTouchRegion>) -> Boolean,
    toolbarCallback: MeasureDeviceToolbarCallback,
    dismissCallback: (MeasureDeviceView) -> Boolean,
    positioner: MathToolsContextMenuPositioner
) : MeasureDeviceController(view, edgeTouchDetector, touchDetector, measureDeviceManipulator, switchCallback, toolbarAdapter, dismissCallback, positioner), IShapeMeasureDevicesController {

    init {
        // Each shape drawn along the protractor goes to the toolbar callback, which adds it to the
        // slide.
        shapeDataManipulator.listener = toolbarCallback::onShapeDataChanged
    }

    override fun updateShape(strokeWidth: Float, color: Int) {
        shapeDataManipulator.updateStyle(strokeWidth, color)
    }

    /**
     * Touch-up events finish the shape being drawn.
     */
    override fun handleTouchUp(event: MotionEvent) = shapeDataManipulator.handleTouchEvent(event)
}
