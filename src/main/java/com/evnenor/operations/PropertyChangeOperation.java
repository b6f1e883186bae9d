/*
 * Atomic property change that passes the actual change to ContinuousPropertyChangeOperation
 * children, which share its payload. onPrepare adds a child for the target, doPrepare builds the
 * undo action and prepares each child, and doExecute gives each child the final payload and runs
 * it. Each payload set through setPayload, and each non-null one from parsePayload, gets this
 * operation's project.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.PropertyPayloadDeserializer;
import com.evnenor.tools.undotool.operationsundo.UndoPropertyChangeOperation;

import java.util.Map;

import org.msgpack.value.Value;

public class PropertyChangeOperation extends OperationAtomic<BasePropertyPayload>
{
    public PropertyChangeOperation(IMCObject target, boolean local)
    {
        super(OperationType.PropertyChange, local);

        setTargetObject(target);
    }

    public PropertyChangeOperation(Map map, byte[] payload, OperationType type)
    {
        super(map, payload, type);
    }

    @Override
    public final void onPrepare(Operation.Payload payload)
    {
        // The payload must be a BasePropertyPayload, or the cast throws ClassCastException.
        BasePropertyPayload bpp = (BasePropertyPayload)payload;
        Operation op = new ContinuousPropertyChangeOperation(getTargetObject(), isLocal());
        op.setPayload(bpp);
        addSubOperation(op);
    }

    /**
     * Whether the operation can still be prepared: it has not been prepared (or run) yet. Each
     * prepare adds a child, so a prepared operation is not prepared again.
     */
    public boolean canPrepare()
    {
        return getState() == OperationState.Preparing;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject object = getTargetObject();
        // Fails when there is no target or when no child has been added yet.
        boolean success = (object != null && !children.isEmpty());
        if (success)
        {
            BasePropertyPayload bpp = payload;
            //prepare correct UndoAction
            UndoPropertyChangeOperation undoPropertyChangeOperation = new UndoPropertyChangeOperation(bpp, getTargetObject());
            undoAction = undoPropertyChangeOperation;
            for (Operation op : children)
            {
                op.setPayload(bpp);
                // With &= every child is prepared even after one fails, and the result is false if
                // any child failed.
                success &= op.doPrepare();
            }
        }
        return success;
    }

    @Override
    public boolean doExecute()
    {
        // With no children, execute reports failure.
        boolean success = !children.isEmpty();
        for (Operation op : children)
        {
            op.setPayload(payload); // now set the final payload
            success &= op.doExecute();
        }
        return success;
    }

    @Override
    public boolean doCancel()
    {
        // Cancel does not revert the property here; it only replaces the undo action with one
        // built from the current payload and target, and returns false when there was none.
        boolean success = (undoAction != null);
        if (success)
        {
            // re-prepare undo action
            BasePropertyPayload bpp = payload;
            UndoPropertyChangeOperation newop = new UndoPropertyChangeOperation(bpp, getTargetObject());
            undoAction.release();
            undoAction = newop;
        }
        return success;
    }

    @Override
    public final Operation.Payload parsePayload(Value payload)
    {
        BasePropertyPayload parsed = null;
        if (Operation.Payload.isNonEmptyMap(payload))
        {
            Map<Value, Value> m = payload.asMapValue().map();
            // The change type read from the map selects the concrete payload class; the result
            // stays null for a non-map or empty value.
            parsed = PropertyPayloadDeserializer.deserialize(PropertyPayloadDeserializer.parseChangeType(m), m);
        }
        if (parsed != null)
        {
            parsed.project = this.project;
        }
        return parsed;
    }

    @Override
    public void setPayload(BasePropertyPayload payload)
    {
        // payload must be non-null, and it gets the project before the base class stores it.
        payload.project = this.project;
        super.setPayload(payload);
    }
}
