package com.talsarex.common.operationdetectors

/**
 * The operation a gesture on a measuring device runs.
 */
enum class MeasureDeviceOperationType {
    OperationNone,
    OperationToolbar,
    OperationClose,
    OperationMove,
    OperationScale,
    OperationRotate,
    OperationMultiFinger
}
