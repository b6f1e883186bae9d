/*
 * Host-side observer of operation failures, receiving both failures of a single operation state
 * with its payload and failures of a whole operation.
 */
package com.evnenor.collab;

import com.evnenor.operations.IOperationStateFailObserver;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationState;

class HostOperationStateFailObserver implements IOperationStateFailObserver
{

    @Override
    public final void onStateFailed(OperationState opState, Operation op, Operation.Payload opPayload)
    {
        throw null;
    }

    @Override
    public final void onOperationFailed(Operation operation)
    {
        throw null;
    }

}
