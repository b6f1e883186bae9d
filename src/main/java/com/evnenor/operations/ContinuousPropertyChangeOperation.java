/*
 * Applies a property change to a target object over a start, execute and finish sequence, and
 * hands all property logic to the payload. doPrepare needs both a payload and a target and builds
 * the undo action from them. doStart previews the change, doExecute applies it and doFinish calls
 * the payload's onUndo; each returns false when there is no payload. The lock types also come from
 * the payload.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.PropertyPayloadDeserializer;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoPropertyChangeOperation;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class ContinuousPropertyChangeOperation extends OperationContinuous<BasePropertyPayload> {

    public ContinuousPropertyChangeOperation(@Nonnull Map parameters, byte[] attachment, @Nonnull OperationType type) {
        super(parameters, attachment, type);
    }

    public ContinuousPropertyChangeOperation(IMCObject targetObject, boolean local) {
        super(OperationType.ContinuousPropertyChange, local);
        setTargetObject(targetObject);
    }

    @Override
    public boolean doCancel() {
        if (undoAction == null) {
            return false;
        }

        // A new undo action is built from the current payload and target before the stored one
        // runs, and it replaces the stored one for the next cancel.
        IUndoAction newUndoAction = new UndoPropertyChangeOperation(this.payload, this.getTargetObject());
        this.undoAction.undo();
        this.undoAction = newUndoAction;

        return true;
    }

    @Override
    public boolean doExecute() {
        final boolean posible = payload != null;
        if (posible) {
            payload.apply(getTargetObject());
        }
        return posible;
    }

    @Override
    public final Operation.Payload parsePayload(@Nonnull Value value) {
        final Map<Value, Value> map = value.asMapValue().map();
        // An existing payload's change type takes precedence over the type read from the map, so
        // parsing again keeps the same kind of change.
        return PropertyPayloadDeserializer.deserialize(payload != null ? payload.getChangeType() :
                PropertyPayloadDeserializer.parseChangeType(map), map);
    }

    @Override
    public boolean doFinish() {
        boolean finished = payload != null;
        if (finished) {
            payload.onUndo(getTargetObject());
        }
        return finished;
    }

    @Override
    public boolean doPrepare() {
        IMCObject target = getTargetObject();
        boolean prepared = payload != null && target != null;

        if (prepared) {
            undoAction = new UndoPropertyChangeOperation(payload, target);
        }

        return prepared;
    }

    @Override
    public final List getLockTypes() {
        // Needs a payload, because the payload is read without a null check.
        return payload.getLockTypes();
    }

    @Override
    public boolean doStart() {
        boolean started = payload != null;
        if (started) {
            payload.onPreview(getTargetObject());
        }
        return started;
    }
}
