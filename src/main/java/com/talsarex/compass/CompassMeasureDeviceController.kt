/*
 * Connects a compass view to the shared measure-device controller and adds shape drawing. The
 * toolbar callback is told of every shape data change. Style updates and touch-up events go to the
 * shape data manipulator. Touch filtering never lets down or pointer-down events through, and it
 * blocks the other events while a rotate operation runs.
 */
package com.talsarex.compass

import android.view.MotionEvent
import mathtoolcallbacks.MeasureDeviceToolbarCallback
import com.talsarex.common.MeasureDeviceController
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.draw.ShapeDataManipulator
import com.talsarex.common.interfaces.IShapeMeasureDevicesController
import com.talsarex.common.operationdetectors.MeasureDeviceManipulator
import com.talsarex.common.operationdetectors.MeasureDeviceOperationType
import com.talsarex.common.positioner.MathToolsContextMenuPositioner
import com.talsarex.common.touchdetectors.MeasureDeviceEdgeTouchDetector
import com.talsarex.common.touchdetectors.MeasureDeviceTouchDetector
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.compass.view.CompassView

class CompassMeasureDeviceController(
    view: CompassView,
    edgeTouchDetector: MeasureDeviceEdgeTouchDetector,
    touchDetector: MeasureDeviceTouchDetector,
    private val measureDeviceManipulator: MeasureDeviceManipulator,
    private val shapeDataManipulator: ShapeDataManipulator,
    switchCallback: (Any?) -> Unit,
    toolbarAdapter: (Int, List<IAdjustableTouchRegion>) -> Boolean,
    toolbarCallback: MeasureDeviceToolbarCallback,
    dismissCallback: (MeasureDeviceView) -> Boolean,
    positioner: MathToolsContextMenuPositioner
) : MeasureDeviceController(view, edgeTouchDetector, touchDetector, measureDeviceManipulator, switchCallback, toolbarAdapter, dismissCallback, positioner), IShapeMeasureDevicesController {

    init {
        // This is set in init, so the toolbar callback hears shape data changes from construction
        // onward and no call order is needed.
        shapeDataManipulator.listener = toolbarCallback::onShapeDataChanged
    }

    /**
     * Stroke width and arm length are forwarded as they are. The manipulator owns the shape style.
     */
    override fun updateShape(strokeWidth: Float, armLengthInScene: Int) {
        shapeDataManipulator.updateStyle(strokeWidth, armLengthInScene)
    }

    /**
     * A finished touch is handed to the shape data manipulator, and its result is returned as this
     * method's result.
     */
    override fun handleTouchUp(event: MotionEvent) = shapeDataManipulator.handleTouchEvent(event)

    /**
     * Down and pointer-down are always rejected. Any other action passes only if the base filter
     * accepts it and the manipulator's current operation is not OperationRotate.
     */
    override fun passesFilter(event: MotionEvent) = when(event.actionMasked) {
        MotionEvent.ACTION_DOWN -> false
        MotionEvent.ACTION_POINTER_DOWN -> false
        else -> super.passesFilter(event) && measureDeviceManipulator.operationType != MeasureDeviceOperationType.OperationRotate
    }
}
