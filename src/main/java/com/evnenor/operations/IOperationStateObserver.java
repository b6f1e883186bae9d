package com.evnenor.operations;

/**
 * Receives notice when an operation is executed, undone or restored, together with its payload.
 */
public interface IOperationStateObserver {

    void onOperationExecuted(Operation op, Operation.Payload payload);

    void onOperationUndone(Operation op, Operation.Payload payload);
    /**
     * The argument order here differs from the other two callbacks.
     */
    void onOperationRestored(Operation.Payload payload, Operation op, boolean isExecuting);
}
