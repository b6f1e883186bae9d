package com.talsarex.common.operationdetectors

import android.view.MotionEvent
import com.talsarex.common.interfaces.ITouchDetector
import com.talsarex.common.view.MeasureDeviceView

/**
 * Runs the operations of one measuring device: the first operation, in map order, that a down
 * event starts gets the rest of the gesture.
 */
class MeasureDeviceManipulator(
    @JvmField val measureView: MeasureDeviceView,
    private val operations: LinkedHashMap<MeasureDeviceOperationType, out BaseMeasureDeviceOperation>
) : ITouchDetector {

    /** The operation the current gesture runs. */
    var operationType: MeasureDeviceOperationType = MeasureDeviceOperationType.OperationNone
        private set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN &&
            operationType == MeasureDeviceOperationType.OperationNone
        ) {
            operationType = operations.entries.firstOrNull { it.value.checkStart(event) }?.key
                ?: MeasureDeviceOperationType.OperationNone
        }
        val operation = operations[operationType] ?: return false
        val handled = operation.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            operationType = MeasureDeviceOperationType.OperationNone
        }
        return handled
    }
}
