package com.evnenor.operations.callbackevents

import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation

/**
 * Default IOperationStateObserver implementation which provides
 * empty state callbacks (rather than having a totaly empty class implementing from the interface,
 * one can extend from this class and override only the needed ones).
 *
 */
open class SimpleOperationStateObserver : IOperationStateObserver {

    /**
     * this method is called when an operation has been undone to the project
     * @param operation operation
     * @param payload payload
     */
    override fun onOperationUndone(
        operation: Operation<*>,
        payload: Operation.Payload?
    ) { /* do nothing implementation */
    }

    /**
     * callback method called when an operation has been restored
     * @param payload payload
     * @param object target object
     * @param undo undo flag
     */
    override fun onOperationRestored(
        payload: Operation.Payload?,
        `object`: Operation<*>,
        undo: Boolean
    ) { /* do nothing implementation */
    }

    /**
     * this method is called when an operation has been executed
     * @param operation current operation at its states
     * @param payload payload holding the information for the operation
     */
    final override fun onOperationExecuted(
        operation: Operation<*>,
        payload: Operation.Payload?
    ) { /* do nothing implementation */


    }
}
