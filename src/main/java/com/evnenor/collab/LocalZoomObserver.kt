/*
 * Forwards the lifecycle of local Zoom operations to three optional callbacks for start, finish
 * and revert. The object registers itself as both state and undo observer on each qualifying
 * operation. handledOperations makes the start callback fire only on an operation's first
 * executable run; this code only adds entries to it.
 */
package com.evnenor.collab

import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.IOperationUndoObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import zoomlisteners.ZoomCallbackWrapper

class LocalZoomObserver : IOperationCreateObserver, IOperationStateObserver, IOperationUndoObserver {
    val handledOperations = LinkedHashSet<Operation<*>>()

    var zoomStartCallback: ZoomCallbackWrapper? = null

    var zoomFinishCallback: ZoomCallbackWrapper? = null

    var zoomRevertCallback: ZoomCallbackWrapper? = null

    override fun onOperationCreated(operation: Operation<*>) {
        // Remote zoom operations are not observed at all.
        if (operation.type == OperationType.Zoom && operation.isLocal()) {
            operation.addStateObserver(this)
            operation.addUndoObserver(this)
        }
    }

    /**
     * This is the undo-observer overload, with a nullable parameter. Along with
     * onOperationRestored, it makes two paths to the revert callback.
     */
    override fun onOperationUndone(operation: Operation<*>?) {
        zoomRevertCallback?.invoke()
    }

    override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
        // Only the first execution of each executable operation fires the start callback, and
        // later executions find it already in the set.
        if (operation.isExecutable()) {
            if (operation !in handledOperations) {
                handledOperations.add(operation)
                zoomStartCallback?.invoke()
            }
        }
    }

    override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isRedo: Boolean) {
        zoomRevertCallback?.invoke()
    }

    /**
     * This state-observer undo fires the finish callback only once the operation reports finished.
     */
    override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
        if (operation.isFinished()) {
            zoomFinishCallback?.invoke()
        }
    }
}
