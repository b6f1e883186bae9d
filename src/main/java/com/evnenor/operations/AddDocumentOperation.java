/*
 * An atomic operation that places documents onto slides through child operations. For each
 * document structure in the payload, doPrepare adds an InsertSceneOperation when the slide exists
 * only among the carried objects. It then adds an AddGraphicObjectOperation on that slide's
 * foreground layer, but only if the slide was found somewhere. Preparation succeeds only if there
 * is at least one child and every child prepares, and only then is a composite undo built.
 * doExecute handles assets and then runs the children, doCancel replays the undo, and parsePayload
 * rebuilds the payload from MessagePack, sorted by slide index.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.msgpack.value.Value;

public class AddDocumentOperation extends OperationAtomic<AddDocumentOperation.Payload>
{

    /**
     * The payload, with its documentStructures list, must be in place before doPrepare, which
     * reads it without a null check.
     */
    public AddDocumentOperation(List<IMCObject> params, boolean isInjectPayloadToLocalEvent)
    {
        super(OperationType.AddDocument, isInjectPayloadToLocalEvent);
        this.objects = params;
    }

    public AddDocumentOperation(Map map, byte[] data, OperationType type)
    {
        super(map, data, type);
    }

    @Override
    public boolean doPrepare()
    {
        for (DocumentStructure ds : this.payload.documentStructures)
        {
            UUID slideUUID = ds.slideId;
            // The project is searched first; a slide already in the project gets no insert step.
            ISlide slide = ProjectUtility.findSlideByCanonicalId(this.project, slideUUID.toString());

            if (slide == null)
            {
                // The slide may be among the objects carried by this operation
                Iterator iterator = this.objects.iterator();
                while (iterator.hasNext())
                {
                    IMCObject object = (IMCObject) iterator.next();
                    if (object.getCanonicalUniqueID().equals(slideUUID.toString()))
                    {
                        slide = (ISlide) object;
                        break;
                    }
                }

                // A structure whose slide is in neither place is skipped entirely and adds no
                // child.
                if (slide == null)
                {
                    continue;
                }

                // The slide is inserted at ds.slideIndex before the graphic child is added.
                // Because parsePayload sorts by index, lower slots are filled first; for example,
                // indexes 2 and 0 insert at 0 and then at 2.
                Operation<InsertSceneOperation.Payload> insertSceneOperation = new InsertSceneOperation(objects, isLocal());
                insertSceneOperation.setTargetObject(project);
                int slideIndex = ds.slideIndex;
                InsertSceneOperation.Payload insertSlidePayload = new InsertSceneOperation.Payload(slideIndex, slideUUID);
                insertSceneOperation.setPayload(insertSlidePayload);
                this.addSubOperation(insertSceneOperation);
            }

            MCCanvas canvas = slide.getCanvas();
            ArrayList<Integer> indexes = new ArrayList<>();
            // The single insertion index is the current foreground puppet count, so the document
            // lands after the existing puppets, for example at index 3 when three are present. For
            // a slide being inserted, the count is read before any child has run.
            indexes.add(canvas.getForegroundLayerPuppets().size());
            Operation<AddGraphicObjectOperation.Payload> addGraphicObjectOperation = new AddGraphicObjectOperation(objects, isLocal());
            addGraphicObjectOperation.setTargetObject(canvas);
            UUID foregroundLayerUUID = canvas.trackManager2CanvasGetForegroundLayerUUID();
            UUID documentUUID = ds.documentId;
            AddGraphicObjectOperation.Payload addGraphicPayload = new AddGraphicObjectOperation.Payload(indexes, documentUUID, foregroundLayerUUID);
            addGraphicObjectOperation.setPayload(addGraphicPayload);
            addGraphicObjectOperation.setSlide(slide);
            this.addSubOperation(addGraphicObjectOperation);
        }

        // An empty child list makes preparation fail. The &= operator does not short-circuit, so
        // doPrepare is called on every child even after one has failed.
        boolean canExecute = !this.children.isEmpty();

        for (Operation operation : this.children)
        {
            canExecute &= operation.doPrepare();
        }

        if (canExecute)
        {
            // The undo is set only when every child prepared; otherwise doCancel finds no undo and
            // returns false.
            this.undoAction = new UndoCompositeOperation(this.children);
        }

        return canExecute;
    }

    @Override
    public boolean doExecute()
    {
        // Asset steps run before any child, and their outcome is not part of the returned result.
        executeAssets(this.assets);
        executeAssets(this.templateAssets);

        boolean canExecute = !children.isEmpty();
        for (Operation child : children)
        {
            // As in doPrepare, all children execute even after one returns false; the result is
            // true only when there is at least one child and every child succeeded.
            canExecute &= child.doExecute();
        }
        return canExecute;
    }

    @Override
    public boolean doCancel()
    {
        if (this.undoAction != null)
        {
            this.undoAction.undo();
            return true;
        }

        return false;
    }

    @Override
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> collectedObjects = super.collectObjects();
        // The carried objects are appended after whatever the parent collects.
        collectedObjects.addAll(this.objects);
        return collectedObjects;
    }

    public static class Payload extends Operation.Payload
    {

        public String documentName;

        public ArrayList<DocumentStructure> documentStructures;

        public Payload()
        {
            super(0);
        }

        /**
         * The argument is not used, and the base class is built through its no-argument
         * constructor.
         */
        public Payload(int ignored)
        {
        }

        @Override
        public final Map getMap(boolean isSync)
        {
            HashMap map = new HashMap();
            // The keys are short: da holds the name and ds holds the array of structure maps;
            // isSync is only passed down to each structure.
            map.put("da", this.documentName);
            JSONArray array = new JSONArray();

            for (DocumentStructure documentStructure : this.documentStructures)
            {
                array.add(documentStructure.getMap(isSync));
            }

            map.put("ds", array);
            return map;
        }
    }

    public static class DocumentStructure implements IMapObject
    {

        public final UUID documentId;
        public final UUID slideId;
        public final int  slideIndex;

        public DocumentStructure(UUID documentId, UUID slideId, int slideIndex)
        {
            this.documentId = documentId;
            this.slideId = slideId;
            this.slideIndex = slideIndex;
        }

        @Override
        public final Map getMap(boolean isSync)
        {
            HashMap map = new HashMap();
            // The ids are stored as UUID objects and the index as an Integer, while parsePayload
            // reads d and s back as strings and i as an integer.
            map.put("d", documentId);
            map.put("s", slideId);
            map.put("i", slideIndex);
            return map;
        }
    }

    @Override
    public final Operation.Payload parsePayload(Value messagePackPayload)
    {
        // The list starts empty, so callers get a non-null list even for an empty or non-map
        // payload.
        Payload payload = new Payload();
        payload.documentStructures = new ArrayList<>();
        if (Payload.isNonEmptyMap(messagePackPayload))
        {
            Map payloadMap = messagePackPayload.asMapValue().map();
            Value nameValue = MapValueLookup.WorkspaceManager.getValue("da", payloadMap);
            payload.documentName = nameValue != null ? nameValue.asStringValue().toString() : null;

            Value documentStructuresValue = MapValueLookup.WorkspaceManager.getValue("ds", payloadMap);
            if (documentStructuresValue != null && documentStructuresValue.isArrayValue())
            {
                List<Value> structures = documentStructuresValue.asArrayValue().list();

                for (Value structure : structures)
                {
                    if (structure != null && structure.isMapValue())
                    {
                        Map structureMap = structure.asMapValue().map();

                        Value documentIdValue = MapValueLookup.WorkspaceManager.getValue("d", structureMap);
                        // A string that is not a valid UUID makes UUID.fromString throw
                        // IllegalArgumentException, which is not caught here.
                        UUID documentId = documentIdValue != null ? UUID.fromString(documentIdValue.asStringValue().asString()) : null;

                        Value slideIdRawValue = MapValueLookup.WorkspaceManager.getValue("s", structureMap);
                        UUID slideId = slideIdRawValue != null ? UUID.fromString(slideIdRawValue.asStringValue().asString()) : null;

                        Value slideIndexValue = MapValueLookup.WorkspaceManager.getValue("i", structureMap);
                        // -1 marks a missing index, so a structure is kept only when it has both
                        // ids and an index; an explicit index of -1 is dropped as well.
                        int slideIndex = slideIndexValue != null ? slideIndexValue.asIntegerValue().asInt() : -1;

                        if (documentId != null && slideId != null && slideIndex != -1)
                        {
                            DocumentStructure documentStructure = new DocumentStructure(documentId, slideId, slideIndex);
                            payload.documentStructures.add(documentStructure);
                        }
                    }
                }
            }

            // Sorts ascending by slide index, so 5, 1, 3 becomes 1, 3, 5. Collections.sort is
            // stable, so equal indexes keep their input order.
            Collections.sort(payload.documentStructures, new Comparator()
            {
                @Override
                public int compare(Object structure1Obj, Object structure2Obj)
                {
                    DocumentStructure ds1 = (DocumentStructure) structure1Obj;
                    DocumentStructure ds2 = (DocumentStructure) structure2Obj;
                    return Integer.valueOf(ds1.slideIndex).compareTo(ds2.slideIndex);
                }
            });
        }

        return payload;
    }
}
