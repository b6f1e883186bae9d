/*
 * Drives a continuous browse operation on a web puppet. startOperation creates and starts a
 * BrowseOperation unless it comes back cancelled. An observer clears the operation once it is
 * undone in the Finished state or once it is restored. updateOperation starts a new operation on
 * the remembered puppet whenever none is active, then executes the payload on it.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.operations.BrowseOperation;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationState;

public class BrowseOperationWrapper implements IContinousOperationWrapper {
    public BrowseOperation operation;

    public IWebPuppet puppet;

    public final void startOperation(IMCObject object) {
        puppet = (IWebPuppet) object;
        operation = new BrowseOperation(puppet, true);
        // If the new operation is already Cancelled, nothing is started and no observer is
        // attached; operation is left null while puppet stays set for a later retry.
        if (operation.getState() == OperationState.Cancelled) {
            operation = null;
            return;
        }

        operation.addStateObserver(new IOperationStateObserver() {
            @Override
            public void onOperationUndone(Operation currentOperation, Operation.Payload payload) {
                if (currentOperation.getState() == OperationState.Finished)
                    operation = null;
            }

            @Override
            public void onOperationRestored(Operation.Payload payload, Operation lastExecutedOperation, boolean skippedWaiting) {
                operation = null;
            }

            @Override
            public void onOperationExecuted(Operation lastExecutedOperation, Operation.Payload payload) {

            }
        });

        operation.prepare();
        operation.start();
    }

    public final void updateOperation(Operation.Payload payload) {
        // Restarting can itself leave operation null, in which case the payload is dropped. The
        // payload must be a BrowseOperation.Payload, or the cast throws.
        if (operation == null)
            startOperation(puppet);
        if (operation != null)
            operation.executeWithPayload((BrowseOperation.Payload) payload);
    }
}
