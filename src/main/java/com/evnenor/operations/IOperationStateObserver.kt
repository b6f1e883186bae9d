/*
 * Callback interface notified when an operation is executed, undone or restored, receiving the
 * operation and its payload.
 */
package com.evnenor.operations

interface IOperationStateObserver {

    fun onOperationExecuted(op: Operation<*>, payload: Operation.Payload?)

    fun onOperationUndone(op: Operation<*>, payload: Operation.Payload?)
    fun onOperationRestored(payload: Operation.Payload?, op: Operation<*>, isExecuting: Boolean)
}
