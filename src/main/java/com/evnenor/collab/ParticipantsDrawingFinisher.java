/*
 * Watches an operation and records any drawing puppet among its objects, keyed by the operation's
 * process id. After the first execute or restore callback, the observer removes itself from the
 * operation, so each registration captures at most once. Undo leaves it attached and records
 * nothing.
 */
package com.evnenor.collab;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;

import java.util.HashMap;
import java.util.Iterator;

class ParticipantsDrawingFinisher implements IOperationStateObserver
{
    /**
     * Maps process id to drawing puppet. A later operation with the same process id replaces the
     * earlier entry.
     */
    public final HashMap drawingPuppets = new HashMap<>();

    public ParticipantsDrawingFinisher()
    {
    }

    @Override
    public final void onOperationExecuted(Operation operation, Operation.Payload rmPayload)
    {
        Iterator it = operation.getObjects().iterator();
        while (it.hasNext())
        {
            IMCObject obj = (IMCObject) it.next();
            if ("MCDrawingPuppet".equals(obj.getType()) && (obj instanceof IDrawingPuppet))
            {
                // An object must both report type MCDrawingPuppet and implement IDrawingPuppet. If
                // several objects match, the last one wins, because each put replaces the value
                // under the same key.
                drawingPuppets.put(operation.getProcessId(), (IDrawingPuppet) obj);
            }
        }

        // Detaches after scanning, so further executions of the same operation are not scanned
        // again.
        operation.removeStateObserver(this);
    }

    @Override
    public final void onOperationUndone(Operation operation, Operation.Payload rmPayload)
    {

    }

    @Override
    public final void onOperationRestored(Operation.Payload payload, Operation operation, boolean b)
    {
        operation.removeStateObserver(this);
    }


}
