/*
 * Host-side observer of operation execution, undo and restore. Each callback receives the
 * operation and its payload, and the restore callback also gets a boolean flag.
 */
package com.evnenor.collab;

import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;

class HostOperationStateObserver implements IOperationStateObserver {

    @Override
    public final void onOperationExecuted(Operation executedOperation, Operation.Payload rmPayload) {
        throw null;
    }


    @Override
    public final void onOperationUndone(Operation executedOperation, Operation.Payload rmPayload) {
        throw null;
    }

    @Override
    public final void onOperationRestored(Operation.Payload rmPayload, Operation operation, boolean restored) {
        throw null;
    }
}
