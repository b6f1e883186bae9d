/*
 * Adds several graphic objects to one layer by building one AddGraphicObjectOperation child per
 * object. parsePayload reads the layer id, the object ids and the nested index lists. doPrepare
 * creates, configures and prepares each child, giving the children consecutive layer indices.
 * doExecute runs every child, and doCancel undoes all of them through one composite undo step
 * built from the children.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

import MapValueLookup.WorkspaceManager;

public class AddGraphicObjectsOperation extends OperationAtomic<AddGraphicObjectsOperation.Payload>
{
    public static class Payload extends Operation.Payload
    {
        public UUID slideId;

        /**
         * UUIDs of the objects to add, in payload order.
         */
        public ArrayList objectIds;

        /**
         * One list of Integer indices per object; doPrepare reads only the first entry of the
         * first list.
         */
        public ArrayList layerIndices;

        @Override
        public final Map getMap(boolean isDebug)
        {
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("l", this.slideId);
            hashMap.put("g", this.objectIds);
            hashMap.put("i", this.layerIndices);
            return hashMap;
        }

        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {
        }
    }

    public AddGraphicObjectsOperation(List<IMCObject> objects, boolean isLocal)
    {
        super(OperationType.AddGraphicObjects, isLocal);
        this.objects = objects;
    }

    public AddGraphicObjectsOperation(Map map, byte[] sentTimestamp, OperationType type)
    {
        super(map, sentTimestamp, type);
    }

    /**
     * Only single puppets from the carried objects are added; families are left out.
     */
    @Override
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> result = super.collectObjects();
        List<IMCObject> objects = new ArrayList<IMCObject>();
        Iterator<IMCObject> it = this.objects.iterator();
        while (it.hasNext())
        {
            IMCObject obj = it.next();
            if (obj instanceof IGraphicPuppet)
            {
                objects.add(obj);
            }
        }
        result.addAll(objects);
        return result;
    }

    @Override
    public boolean doCancel()
    {
        boolean result = false;
        if (undoAction != null)
        {
            result = true;
            undoAction.undo();
        }
        return result;
    }

    /**
     * Fails when there is no layer id or there are no children. Because &= does not short-circuit,
     * every child runs even after one fails.
     */
    @Override
    public boolean doExecute()
    {
        boolean success = true;
        if (payload.slideId == null)
        {
            success = false;
        }
        else
        {
            loadAssets(assets);
            loadAssets(templateAssets);
            Iterator<Operation> it = children.iterator();
            success = !children.isEmpty();
            while (it.hasNext())
            {
                Operation child = it.next();
                success &= child.doExecute();
            }
        }
        return success;
    }

    @Override
    public final Operation.Payload parsePayload(Value payload)
    {
        Payload result = new Payload();
        result.layerIndices = new ArrayList();
        if (AddGraphicObjectsOperation.Payload.isNonEmptyMap(payload))
        {
            Map<Value, Value> map = payload.asMapValue().map();
            result.slideId = UUID.fromString(WorkspaceManager.getValue("l", map).asStringValue().toString());
            Value objectIds = WorkspaceManager.getValue("g", map);
            if (objectIds != null && objectIds.isArrayValue())
            {
                List<Value> list = objectIds.asArrayValue().list();
                result.objectIds = new ArrayList<UUID>(list.size());
                Iterator<Value> it = list.iterator();
                while (it.hasNext())
                {
                    Value val = it.next();
                    result.objectIds.add(UUID.fromString(val.asStringValue().asString()));
                }
            }
            Value indices = WorkspaceManager.getValue("i", map);
            // Each element must itself be an array; for example, [[3], [4, 5]] becomes two lists
            // of Integer.
            if (indices != null && indices.isArrayValue())
            {
                Iterator<Value> it2 = indices.asArrayValue().list().iterator();
                while (it2.hasNext())
                {
                    Value val2 = it2.next();
                    List<Value> arr = val2.asArrayValue().list();
                    ArrayList al = new ArrayList();
                    Iterator<Value> it3 = arr.iterator();
                    while (it3.hasNext())
                    {
                        Value val3 = it3.next();
                        al.add(Integer.valueOf(val3.asNumberValue().toInt()));
                    }
                    result.layerIndices.add(al);
                }
            }
        }
        return result;
    }

    @Override
    public boolean doPrepare()
    {
        boolean result = false;
        // An empty object list fails at once, before any slide lookup.
        if (objects.isEmpty())
        {
            return result;
        }
        ISlide slide = ProjectUtility.findSlideByUniqueId(project, this.getTargetObject().getUniqueID());
        result = !objects.isEmpty() && slide != null ? true : false;
        if (slide != null)
        {
            List layerIndices = payload.layerIndices;
            List indx0 = (List)layerIndices.get(0);
            // Start index for the whole batch; the later stored indices are not read.
            int layerIndex = ((Integer)indx0.get(0)).intValue();
            // Copied so that reversing for a remote operation leaves payload.objectIds unchanged.
            ArrayList objectIds = new ArrayList(payload.objectIds);
            if (!isLocal())
            {
                Collections.reverse(objectIds);
            }
            Iterator<UUID> itObjectId = objectIds.iterator();
            while (itObjectId.hasNext())
            {
                UUID id = itObjectId.next();
                IMCObject obj = findObject(id);
                AddGraphicObjectOperation op = new AddGraphicObjectOperation(objects, isLocal());
                op.setAssets(assets);
                op.setAssets(templateAssets);
                op.setTargetObject(this.getTargetObject());
                op.setObjectsById(getObjectsById());
                // The child is registered before its payload is set and it is prepared.
                this.addSubOperation(op);
                // Each puppet gets the next consecutive layer index.
                ArrayList al = new ArrayList();
                // For example, with a start index of 3, a single puppet followed by a family of
                // two gets [3] and then [4, 5].
                if (obj instanceof MCGraphicPuppetFamily)
                {
                    Iterator<IGraphicPuppet> itPuppet = ((MCGraphicPuppetFamily)obj).getPuppetsList().iterator();
                    while (itPuppet.hasNext())
                    {
                        IGraphicPuppet puppet = itPuppet.next();
                        al.add(Integer.valueOf(layerIndex++));
                    }
                }
                else
                {
                    al.add(Integer.valueOf(layerIndex++));
                }
                AddGraphicObjectOperation.Payload opPayload = new AddGraphicObjectOperation.Payload(al, obj.getUniqueID(), payload.slideId);
                op.setPayload(opPayload);
                // Every child is prepared, and one failure makes the whole preparation fail.
                result &= op.doPrepare();
            }
        }
        if (result)
        {
            // Built only when every child prepared; it takes a copy of the children list as its
            // steps.
            UndoCompositeOperation undo = new UndoCompositeOperation(0);
            undo.operations = new ArrayList<Operation>();
            undo.reversed = false;
            undo.operations = new ArrayList<Operation>(children);
            undoAction = undo;
        }
        return result;
    }
}
