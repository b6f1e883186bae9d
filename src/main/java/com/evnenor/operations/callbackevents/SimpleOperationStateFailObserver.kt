package com.evnenor.operations.callbackevents

import com.evnenor.operations.IOperationStateFailObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationState

/**
 * Default IOperationStateFailObserver implementation which provides
 * empty state fail callbacks (rather than having a totaly empty class implementing from the interface,
 * one can extend from this class and override only the needed ones).
 */
open class SimpleOperationStateFailObserver : IOperationStateFailObserver {

    /**
     * Called when an operation fails to reach one of its states.
     */
    final override fun onStateFailed(
        state: OperationState?,
        operation: Operation<*>?,
        payload: Operation.Payload?
    ) { /* do nothing implementation */
    }

    /**
     *simple operation failed callback
     * @see IOperationStateFailObserver.onOperationFailed
     */
    override fun onOperationFailed(operation: Operation<*>?) { /* do nothing implementation */
    }
}
