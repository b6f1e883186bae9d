/*
 * Bundles child operations of several types into one operation that prepares, executes and undoes
 * as a unit. parsePayload decodes three parallel arrays: child payloads, type codes and target
 * UUIDs. onPrepare turns each entry into a child operation with its payload, its target looked up
 * by UUID, and the shared objects and assets, then sorts EditDrawing children after the rest.
 * doPrepare prepares every child and wraps all children in one composite undo action, which
 * doCancel runs. doExecute runs every child, even after one fails.
 */
package com.evnenor.operations;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class CombinedOperation extends OperationAtomic<CombinedOperation.Payload> {

    public CombinedOperation(@Nonnull Map parameters, byte[] attachment, @Nonnull OperationType type) {
        super(parameters, attachment, type);
    }

    public CombinedOperation(IMCObject target, boolean local) {
        super(OperationType.Combined, local);
        setTargetObject(target);
    }

    /**
     * Name the undo history shows for this operation, such as "Fill"; the type's name until set.
     */
    private String name;

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        // Falls back to the type's own name until setName is called.
        return name != null ? name : super.getName();
    }

    @Override
    public boolean doCancel() {
        if (undoAction != null) {
            undoAction.undo();
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepare(Operation.Payload _payload) {
        Payload payload = (Payload) _payload;

        // Children are built in payload order, and only the types listed in the switch get one.
        for (Payload.ChildPayload childPayload : (List<Payload.ChildPayload>) payload.childPayloads) {
            OperationType type = childPayload.type;
            Operation operation = null;
            switch (type) {
                case AddMember:
                    // AddMember children share this operation's objects, assets and template
                    // assets, which their own doExecute attaches.
                    operation = new AddMemberOperation(isLocal());
                    operation.setObjects(objects);
                    operation.setAssets(assets);
                    operation.setTemplateAssets(templateAssets);
                    break;
                case MoveMember:
                    operation = new MoveMemberOperation(isLocal());
                    break;
                case MoveMembers:
                    operation = new MoveMembersOperation(isLocal());
                    break;
                case MoveMembersToNewFamily:
                    operation = new MoveMembersToNewPuppetFamilyOperation(isLocal());
                    operation.setObjects(objects);
                    break;
                case AddGraphicObject:
                    operation = new AddGraphicObjectOperation(objects, isLocal());
                    operation.setAssets(assets);
                    operation.setTemplateAssets(templateAssets);
                    break;
                case ShiftGraphicObject:
                    // These children start with a null target; the target is set below from the
                    // entry's UUID.
                    operation = new ShiftGraphicObjectOperation(null, isLocal());
                    break;
                case EditDrawing:
                    operation = new EditDrawingOperation(null, isLocal());
                    break;
                case RemoveGraphicObject:
                    operation = new RemoveGraphicObjectOperation(null, isLocal());
                    break;
                case HideGraphicPuppets:
                    operation = new HideGraphicPuppetsOperation(null, isLocal());
                    break;
                default:
                    // An unsupported type is reported through DebugExceptionsUtility and leaves
                    // operation null. That entry is skipped, and the remaining entries are still
                    // built.
                    DebugExceptionsUtility.reportException("", new IllegalArgumentException("CombinedOperation: unsupported child operation - " + type));
            }

            if (operation != null) {
                operation.setPayload(childPayload.payload);
                // The target is the object registered under the entry's UUID, cast to MCObject.
                operation.setTargetObject((MCObject) getObject(childPayload.uuid));
                operation.setObjectsById(getObjectsById());
                operation.addObjects(objects);
                addSubOperation(operation);
            } else {
                childPayload.type.toString();
            }
        }

        // Reorder children around EditDrawing operations
        java.util.Collections.sort(children, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Operation operation1 = (Operation) o1;
                Operation operation2 = (Operation) o2;

                OperationType firstType = operation1.getType();
                OperationType secondType = operation2.getType();
                // The comparison only asks whether a child is EditDrawing: an EditDrawing child
                // sorts after any other, and two children of the same kind compare equal.
                // Collections.sort is stable, so the order is otherwise kept. For example, Add,
                // Edit1, Move, Edit2 becomes Add, Move, Edit1, Edit2.
                boolean firstIsEdit = firstType.equals(OperationType.EditDrawing);
                boolean secondIsEdit = secondType.equals(OperationType.EditDrawing);
                if (firstIsEdit != secondIsEdit) {
                    return firstIsEdit ? 1 : -1;
                }

                return 0;
            }
        });
    }

    @Override
    public boolean doExecute() {
        // With no children the result is false. Otherwise every child runs, and one failure makes
        // the result false without stopping the loop.
        boolean executed = !children.isEmpty();
        // Apply all child operations,
        // upon failure report as failure, but do not break.
        for (Operation operation : children) {
            executed &= operation.doExecute();
        }
        return executed;
    }

    @Override
    public final Operation.Payload parsePayload(@Nonnull Value value) {
        Payload payload = new Payload();
        payload.childPayloads = new ArrayList<>();

        if (Payload.isNonEmptyMap(value)) {
            Map<Value, Value> map = value.asMapValue().map();

            final Value p = MapValueLookup.WorkspaceManager.lookup("p", map);
            final Value t = MapValueLookup.WorkspaceManager.lookup("t", map);
            final Value o = MapValueLookup.WorkspaceManager.lookup("o", map);

            // Requires the "p", "t" and "o" keys, because their values are used without null
            // checks. If any of them is not an array, or their lengths differ, the payload keeps
            // an empty child list and no name.
            if (p.isArrayValue() && t.isArrayValue() && o.isArrayValue()) {

                List<Value> subp = p.asArrayValue().list();
                List<Value> subt = t.asArrayValue().list();
                List<Value> subo = o.asArrayValue().list();
                if (subp.size() == subt.size() && subp.size() == subo.size()) {
                    for (int index = 0; index < subt.size(); index++) {
                        final OperationType type = OperationType.fromValue(subt.get(index).asNumberValue().toInt());
                        // A throwaway operation of the child's type, built with empty parameters,
                        // is used only to parse that child's payload.
                        final Operation.Payload childPayload = OperationsDeserializer.createOperation(new HashMap<>(), new byte[0], type, null).parsePayload(subp.get(index));
                        final UUID uuid = UUID.fromString(subo.get(index).asStringValue().asString());

                        payload.childPayloads.add(new CombinedOperation.Payload.ChildPayload(type, childPayload, uuid));
                    }

                    // "n" is read only after every child has parsed, and it must be present.
                    final Value n = MapValueLookup.WorkspaceManager.lookup("n", map);

                    payload.operationName = n.asStringValue().asString();
                }
            }
        }

        return payload;
    }

    @Override
    public boolean doPrepare() {
        // As in doExecute, the result is false with no children or if any child fails, yet every
        // child is still prepared.
        boolean prepared = !children.isEmpty();
        for (Operation operation : children) {
            prepared &= operation.doPrepare();
        }

        // The composite undo action covers all children and is created even when preparation
        // fails.
        undoAction = new UndoCompositeOperation(children);
        return prepared;
    }


    public static class Payload extends Operation.Payload {
        public String operationName;
        public List childPayloads;

        @Override
        public final Map getMap(boolean runtime) {
            HashMap map = new HashMap();
            map.put("n", operationName);

            // The three lists stay parallel, so index i of each describes the same child, which is
            // the layout parsePayload expects.
            final ArrayList p = new ArrayList(childPayloads.size());
            final ArrayList t = new ArrayList(childPayloads.size());
            final ArrayList o = new ArrayList(childPayloads.size());

            for (ChildPayload childPayload : (List<ChildPayload>) childPayloads) {
                p.add(childPayload.payload.getMap(runtime));
                t.add(childPayload.type.getValue());
                o.add(childPayload.uuid);
            }

            map.put("p", p);
            map.put("t", t);
            map.put("o", o);

            return map;
        }

        public Payload() {
            super(0);
        }

        public Payload(int i) {}

        /**
         * One child entry: the operation type, its parsed payload and the UUID of its target
         * object.
         */
        public static class ChildPayload {
            public final OperationType type;
            public final Operation.Payload payload;
            public final UUID uuid;

            public ChildPayload(@Nonnull OperationType type, Operation.Payload payload, UUID uuid) {
                this.type = type;
                this.payload = payload;
                this.uuid = uuid;
            }
        }
    }
}
