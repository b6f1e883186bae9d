/*
 * Names the operations a manipulator can select; OperationNone marks that no operation is active.
 */
package com.evnenor.tools.engagementapps.operationdetector

enum class EngagementAppOperationType {
    OperationNone,
    OperationDrag,
    OperationZoom,
    OperationClose,
    OperationResize
}
