/*
 * Observes operation state and acts only on restore, calling onComplete on the listener obtained
 * from wrapper.listener, or doing nothing when that is null; execute and undo events are ignored.
 */
package com.evnenor.pdfimporter.toolwrappers

import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation

class OperationStateChangeListener(wrapper: AddDocumentObjectOperationWrapper) :
    IOperationStateObserver {

    val wrapper: AddDocumentObjectOperationWrapper

    init {
        this.wrapper = wrapper
    }

    override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
    }

    override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
    }

    override
    fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isGlobal: Boolean) {
        (wrapper.listener.getListener() ?: return).onComplete()
    }
}
