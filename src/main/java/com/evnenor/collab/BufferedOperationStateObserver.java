/*
 * Observes the executed, restored and undone callbacks of operations and picks a message operation
 * subtype for each. Executed operations use the Prepare subtype. Restored and undone operations
 * map the operation's current state through OperationSubtype.fromState.
 */
package com.evnenor.collab;

import com.evnenor.collab.dataTransfer.MessageTypes;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;

class BufferedOperationStateObserver implements IOperationStateObserver
{
    @Override
    public final void onOperationExecuted(Operation operation, Operation.Payload payload)
    {
        MessageTypes.OperationSubtype subtype = MessageTypes.OperationSubtype.Prepare;
        throw null;
    }

    @Override
    public final void onOperationRestored(Operation.Payload payload, Operation operation, boolean isRestoredAfterGatewayReconnect)
    {
        // Restores caused by a gateway reconnect are ignored. Only other restores get a subtype.
        if (isRestoredAfterGatewayReconnect) {
            return;
        }
        MessageTypes.OperationSubtype.fromState(operation.getState());
        throw null;
    }

    @Override
    public final void onOperationUndone(Operation operation, Operation.Payload payload)
    {
        MessageTypes.OperationSubtype.fromState(operation.getState());
        throw null;
    }
}
