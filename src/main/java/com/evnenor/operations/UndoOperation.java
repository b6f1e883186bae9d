/*
 * Undoes earlier operations by cancelling them. The payload lists operation keys, which are
 * Base64-encoded nonces. doPrepare resolves them through selectValues, refuses while any
 * asynchronous one is unfinished, collects the rest without duplicates and sorts them, and
 * doExecute then calls cancel on each. Objects, lock maps and validity are all derived from the
 * wrapped operations, and undoOperation builds the payload locally from operations already added.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.google.api.client.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

public class UndoOperation extends OperationAtomic<UndoOperation.Payload>
{
    public static final int DEFAULT_ORDER = 0;
    /**
     * Operations to undo, in the order set by the comparator in doPrepare; addOperation keeps
     * duplicates out.
     */
    public final ArrayList<Operation<?>> operations = new ArrayList<>();

    public UndoOperation(boolean isLocal)
    {
        super(OperationType.Undo, isLocal);
    }

    public UndoOperation(Map map, byte[] nonce)
    {
        super(map, nonce, OperationType.Undo);
    }

    @Override
    public List<IMCObject> collectObjects()
    {
        // Own objects come first, then each wrapped operation's; an object reached through several
        // operations appears more than once.
        List<IMCObject> result = super.collectObjects();
        ArrayList<Operation<?>> li = operations;
        for(Operation op : li)
            result.addAll(op.collectObjects());
        return result;
    }

    public void addOperation(Operation<?> op)
    {
        final ArrayList li = operations;
        if (!li.contains(op))
        {
            li.add(op);
        }
    }

    @Override
    public List<IMCObject> getObjects() {
        // Works on a copy of the inherited list and skips wrapped operations that report null.
        List<IMCObject> ret = new ArrayList<>(super.getObjects());
        ArrayList<Operation<?>> li = operations;
        for(Operation op : li)
        {
            List<IMCObject> f = op.getObjects();
            if(f!=null)
                ret.addAll(f);
        }
        return ret;
    }

    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        return new Payload(value);
    }

    @Override
    public boolean doCancel()
    {
        ArrayList li = operations;
        // An empty list reports failure; otherwise every wrapped operation is cancelled in turn,
        // since &= evaluates each call even after a false, and the result is true only if all of
        // them succeeded.
        boolean result = !li.isEmpty();

        for(Object to:li)
        {
            Operation<?> ur = (Operation)to;
            result &= ur.doCancel();
        }
        return result;
    }

    @Override
    public boolean isValid()
    {
        // One valid wrapped operation is enough; an empty list is invalid.
        for(Operation to:operations)
        {
            if(to.isValid())
                return true;
        }
        return false;
    }

    @Override
    public boolean doExecute()
    {
        for(Operation to:operations)
        {
            to.cancel();
        }
        return true;
    }

    @Override
    public boolean doPrepare()
    {
        // Keys that resolve to null are skipped, so only the operations that could be found take
        // part.
        Map<String, Operation<?>> operationsById = selectValues(payload.keys);
        for (Map.Entry<String, Operation<?>> entry : operationsById.entrySet())
        {
            Operation<?> operation = entry.getValue();
            if (operation != null)
            {
                // an asynchronous operation can only be undone once it has finished
                if (operation.isAsync() && !operation.isFinished())
                {
                    return false;
                }

                addOperation(operation);
            }

        }

        OperationOrder.Comparator comparator = new OperationOrder.Comparator(11);
        Collections.sort(operations, comparator);
        // Fails when none of the keys resolved to an operation.
        return !operations.isEmpty();
    }

    @Override
    public final Map getLockMap()
    {
        // The locks of the wrapped operations are added to the map of the inherited getLockMap.
        Map lockMap = super.getLockMap();
        // Later putAll calls overwrite entries with the same key, so for each key the last
        // contributing operation decides the value.
        for (Object o : operations) {
            Operation<?> operation = (Operation) o;
            // composite operations contribute the locks of their children
            if (operation.children.size() > 0)
            {
                for (Object op : operation.children)
                {
                    Operation<?> cop = (Operation) op;
                    lockMap.putAll(cop.getLockMap());
                }
            }
            else
            {
                lockMap.putAll(operation.getLockMap());
            }
        }

        return lockMap;
    }

    /**
     * Each wrapped operation's nonce is Base64-encoded into a key, and the key-to-operation map is
     * registered through setObjectsById so that selectValues in doPrepare can resolve the same
     * keys. Because & does not short-circuit, execute runs even when preparation returns false.
     */
    public boolean undoOperation()
    {
        Map<String, Object> map = new HashMap<>();
        UndoOperation.Payload pl = new UndoOperation.Payload();
        for(Operation to:operations)
        {
            String e = Base64.encodeBase64String(to.getNonce());
            if (!pl.keys.contains(e))
                pl.keys.add(e);
            map.put(e, to);
        }
        setObjectsById(map);
        return this.prepareWithPayload(pl) & this.execute();
    }

    public static class Payload extends Operation.Payload
    {
        /**
         * Base64 operation keys; stays empty when the "o" entry is missing or not an array.
         */
        public final ArrayList keys = new ArrayList();

        public Payload()
        {

        }

        public Payload(Value value)
        {
            super(0);
            if (!isNonEmptyMap(value))
                return;

            Map<Value, Value> map = value.asMapValue().map();
            Value v = MapValueLookup.WorkspaceManager.get("o", map);
            if (v != null && v.isArrayValue())
            {
                for (Value gen : v.asArrayValue().list())
                {
                    keys.add(gen.asStringValue().asString());
                }
            }
        }

        @Override
        public final Map getMap(boolean presence)
        {
            Map<String, Object> map = new HashMap();
            map.put("o", keys);
            return map;
        }
    }

}
