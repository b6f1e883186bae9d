/*
 * Applies one affine transform to each object in a group by running one
 * TransformGraphicPuppetOperation per object UUID. onPrepare looks up every UUID among the scene's
 * objects and builds the child operations in UUID order, dropping all of them if any object is
 * missing. doPrepare prepares every child and wraps them in a composite undo. doStart, doExecute
 * and doFinish forward to the children, and doExecute pairs each child with the transform at the
 * same position. The payload carries the UUIDs under "g", the transforms packed into fixed 48-byte
 * records under "t", and an optional touch point under "p".
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.MCPoint;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class GeometryOperation extends OperationContinuous<GeometryOperation.Payload>
{


    public GeometryOperation(IMCObject mcObject, boolean isLocal)
    {
        super(OperationType.TransformGraphicPuppets, isLocal);

        setTargetObject(mcObject);
    }

    public GeometryOperation(Map map, byte[] version_state, OperationType type)
    {
        super(map, version_state, type);
    }

    @Override
    public final void onPrepare(Operation.Payload payload)
    {
        // Each UUID is looked up in getObjectsById() by its string form.
        List<UUID> uuids = ((GeometryOperation.Payload) payload).uuids;

        boolean validateObjects = true;

        Map<String, Object> allObjectsInScene = getObjectsById();

        for (UUID uuid : uuids)
        {
            Object object = allObjectsInScene.get(uuid.toString());
            if (object != null)
            {
                IMCObject target = (IMCObject)object;
                TransformGraphicPuppetOperation transformGraphicPuppetOperation = new TransformGraphicPuppetOperation(target, isLocal());
                addSubOperation(transformGraphicPuppetOperation);
            }
            else
            {
                // The first missing object stops the loop, and every child added so far is then
                // discarded.
                validateObjects = false;
                break;
            }
        }

        //Drop all sub operations when any object is missing
        if (!validateObjects)
        {
            // An empty child list later makes doPrepare return false.
            if (children != null)
            {
                children.clear();
            }
        }
    }

    @Override
    public boolean doExecute()
    {
        boolean result = false;

        // Children and transforms pair up by position, so their counts must match; for example, 3
        // children and 2 transforms execute nothing and return false.
        boolean provideValidParameters = children.size() == payload.transforms.size();

        if (provideValidParameters)
        {
            result = true;

            Iterator<Operation> operationIterator = children.iterator();
            Iterator<MCAffineTransform> transformsIterator = payload.transforms.iterator();

            while (operationIterator.hasNext())
            {
                Operation puppetTransformChange = operationIterator.next();

                MCAffineTransform transform = transformsIterator.next();{

                    // Each child gets a new payload holding only its transform, set just before
                    // its doExecute runs.
                    TransformGraphicPuppetOperation.Payload payload = new TransformGraphicPuppetOperation.Payload();
                    payload.t = transform;
                    puppetTransformChange.setPayload(payload);

                    result |=puppetTransformChange.doExecute();

                }
            }
        }

        return result;
    }

    @Override
    public boolean doStart()
    {
        boolean result = false;

        // The |= assignment always evaluates doStart, so every child is started even after one
        // reports success.
        Iterator<Operation> iterator = children.iterator();
        while (iterator.hasNext())
        {
            Operation operation = iterator.next();
            result |= operation.doStart();
        }

        return result;
    }

    @Override
    public boolean doCancel()
    {
        // Releases the composite undo built in doPrepare; without it, there is nothing to cancel
        // and the method returns false.
        if(undoAction != null)
        {
            undoAction.release();
            return true;
        }

        return false;
    }

    @Override
    public boolean doFinish()
    {
        boolean result = false;

        // As in doStart, every child's doFinish runs, and true is returned if any child reports
        // true.
        Iterator<Operation> iterator = children.iterator();
        while (iterator.hasNext())
        {
            Operation operation = iterator.next();
            result |= operation.doFinish();
        }

        return result;
    }

    @Override
    public boolean doPrepare()
    {
        // An empty group fails. Because &= always evaluates its right side, every child's
        // doPrepare still runs after an earlier child fails.
        boolean result = !children.isEmpty();

        Iterator<Operation> iterator = children.iterator();
        while (iterator.hasNext())
        {
            Operation operation = iterator.next();
            result &= operation.doPrepare();
        }

        if (result)
        {
            // The composite undo is created only when every child prepared.
            undoAction = new UndoCompositeOperation(children);
        }

        return result;
    }

    @Override
    public final Operation.Payload parsePayload(Value packedState)
    {
        // The lists are set explicitly, so entries missing from the packed map leave them empty
        // rather than null.
        final GeometryOperation.Payload payload = new GeometryOperation.Payload(0);
        payload.uuids = new ArrayList<>();
        payload.transforms = new ArrayList<>();

        if(Payload.isNonEmptyMap(packedState))
        {
            final Map<Value, Value> map = packedState.asMapValue().map();

            Value singleTouchPointValue = MapValueLookup.WorkspaceManager.get("p", map);
            // A malformed point is logged and leaves the point null without failing the parse.
            try
            {
                payload.point = singleTouchPointValue != null ? new MCPoint(singleTouchPointValue) : null;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }

            Value groupUUIDValue = MapValueLookup.WorkspaceManager.get("g", map);
            if(groupUUIDValue != null && groupUUIDValue.isArrayValue())
            {
                final Iterator<Value> uuidsIterator = groupUUIDValue.asArrayValue().list().iterator();
                Value uuidValue;
                while (uuidsIterator.hasNext())
                {
                    uuidValue = uuidsIterator.next();
                    // Null entries are added as null UUIDs, which keeps the list aligned with the
                    // array.
                    UUID uuid = uuidValue != null ? UUID.fromString(uuidValue.asStringValue().asString()) : null;
                    payload.uuids.add(uuid);
                }
            }

            Value transformsValue = MapValueLookup.WorkspaceManager.get("t", map);
            if(transformsValue != null && transformsValue.isBinaryValue())
            {
                byte[] serializedTransforms = transformsValue.asBinaryValue().asByteArray();
                int lenght = serializedTransforms.length;

                int transformOffset = 0;
                int nextTransformOffset = 48;

                // Only whole 48-byte records are read: 100 bytes yields records at offsets 0 and
                // 48, then 144 > 100 ends the loop and the last 4 bytes are ignored; fewer than 48
                // bytes yields no transforms.
                while (nextTransformOffset <= lenght)
                {
                    byte[] serializedMatrixTransform = new byte[48];
                    System.arraycopy(serializedTransforms, transformOffset, serializedMatrixTransform, 0, 48);
                    MCAffineTransform transform = new MCAffineTransform(serializedMatrixTransform);
                    payload.transforms.add(transform);

                    transformOffset = nextTransformOffset;
                    nextTransformOffset += 48;
                }
            }
        }

        return payload;
    }

    public static class Payload extends Operation.Payload
    {
        public MCPoint point;

        /**
         * Raw list of UUID objects, in the same order as the transforms.
         */
        public List uuids;
        /**
         * Raw list of MCAffineTransform objects, matched to the UUIDs by position.
         */
        public List transforms;

        /**
         * Starts with empty lists, so getMap can be called before anything is added.
         */
        public Payload()
        {
            uuids = new ArrayList();
            transforms = new ArrayList();
        }

        @Override
        public final Map getMap(boolean reduced)
        {
            final Map<String, Object> result = new HashMap<>();
            // The "g" and "t" keys are written only for non-empty lists, so an empty payload
            // serializes to an empty map.
            if(uuids != null && !uuids.isEmpty())
            {
                result.put("g", uuids);
            }

            if(transforms != null && !transforms.isEmpty())
            {
                // Each transform's bytes are copied to offset i * 48, with the copy length taken
                // from the transform's own byte array, mirroring the fixed-record layout that
                // parsePayload reads.
                byte[] serializedTransforms = new byte[48 * transforms.size()];
                final int size = transforms.size();
                byte[] matrixTransformBytes;
                for (int i = 0; i < size; i++)
                {
                    matrixTransformBytes = ((MCAffineTransform)transforms.get(i)).getBytes();
                    System.arraycopy(matrixTransformBytes, 0, serializedTransforms, i* 48, matrixTransformBytes.length);
                }

                result.put("t", serializedTransforms);
            }

            if(point != null)
            {
                // The point is nested as its own map and forwarded the same reduced flag.
                result.put("p", point.getMap(reduced));
            }

            return result;
        }

        /**
         * Used by parsePayload, which then sets the lists itself.
         */
        public Payload(int i)
        {
            super(0);
        }

    }
}
