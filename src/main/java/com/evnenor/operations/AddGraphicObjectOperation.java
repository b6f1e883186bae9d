/*
 * Adds one graphic puppet, or a family of puppets, to a layer of a slide as a single atomic
 * operation. parsePayload reads the object id, the layer id (stored as slideId) and the layer
 * indices from a msgpack map. doPrepare resolves the object from the carried objects, picks a
 * strategy by the object's type, finds the slide holding that layer and builds the undo step.
 * doExecute then loads the assets and lets the strategy place each puppet. doExecute and doCancel
 * depend on the slide, graphicObject, strategy and undoAction that doPrepare sets, so doPrepare
 * must run first.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.AddPuppetParams;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCBackgroundLayer;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoAddGraphicObjectOperation;
import com.evnenor.tools.undotool.operationsundo.UndoRemoveGraphicObjectOperation;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

import MapValueLookup.WorkspaceManager;

public class AddGraphicObjectOperation extends OperationAtomic<AddGraphicObjectOperation.Payload>
{
    /**
     * Serialized by getMap under the keys "g", "l" and "i", which are the same keys parsePayload
     * reads back.
     */
    public static class Payload extends Operation.Payload
    {
        /**
         * Unique ID of the puppet or family to add; doPrepare matches it against the carried
         * objects.
         */
        public UUID objectId;

        /**
         * Despite its name, this value is used as a layer id: doPrepare casts getObject(slideId)
         * to MCLayer, and findSlideWithLayer searches the project by it.
         */
        public UUID slideId;

        /**
         * Integer entries, one per puppet in the family order; -1 means no index was stored.
         */
        public List layerIndices;

        public Payload()
        {
            super(0);
        }

        public Payload(List layerIndices, UUID objectId, UUID slideId)
        {
            this.objectId = objectId;
            this.slideId = slideId;
            this.layerIndices = layerIndices;
        }

        @Override
        public final Map getMap(boolean isDebug)
        {
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("g", this.objectId);
            hashMap.put("l", this.slideId);
            hashMap.put("i", this.layerIndices);
            return hashMap;
        }
    }

    /**
     * Holds the operation's asset lists so that a puppet's assets can be rebound, by unique ID, to
     * the instances in those lists before the puppet is placed.
     */
    public abstract static class AddObjectStrategy
    {
        /**
         * Searched only for the puppet's main asset; doPrepare fills it with templateAssets.
         */
        public final List puppetAssets;

        /**
         * Searched for the thumbnail asset and for a vector puppet's asset; doPrepare fills it
         * with assets.
         */
        public final List slideAssets;

        public abstract boolean addObject(IMCObject object, ISlide slide, UUID slideId, boolean isImported);

        public AddObjectStrategy(List slideAssets, List puppetAssets)
        {
            this.slideAssets = slideAssets;
            this.puppetAssets = puppetAssets;
        }

        /**
         * Linear scan that returns the first list entry whose unique ID equals that of searched.
         * It returns null when either argument is null or nothing matches, and callers then keep
         * the puppet's current asset.
         */
        public static MCAsset findMatchingAsset(MCAsset searched, List assetList)
        {
            if (searched != null && assetList != null)
            {
                for (MCAsset mcAsset : (List<MCAsset>)assetList)
                {
                    if (mcAsset.getUniqueID().equals(searched.getUniqueID()))
                    {
                        return mcAsset;
                    }
                }
            }
            return null;
        }

        /**
         * Returns false when the slide is null or the slide rejects the puppet. The visibility
         * steps run only after a successful add.
         */
        public boolean addPuppet(IGraphicPuppet puppet, ISlide slide, UUID slideId, int layerIndex, boolean isImported, boolean inBackground)
        {
            boolean result = false;
            if (slide != null)
            {
                MCAsset newMainAsset = findMatchingAsset(puppet.getMainAsset(), this.puppetAssets);
                if (newMainAsset != null)
                {
                    puppet.setMainAsset(newMainAsset);
                }
                MCAsset newThumbnailAsset = findMatchingAsset(puppet.getThumbnailAsset(), this.slideAssets);
                if (newThumbnailAsset != null)
                {
                    puppet.setThumbnailAsset(newThumbnailAsset);
                }
                if (puppet instanceof IVectorGraphicPuppet)
                {
                    IVectorGraphicPuppet vectorPuppet = (IVectorGraphicPuppet)puppet;
                    MCAsset newAsset = findMatchingAsset(vectorPuppet.getAsset(), this.slideAssets);
                    if (newAsset != null)
                    {
                        vectorPuppet.setAsset(newAsset);
                    }
                }
                AddPuppetParams params = new AddPuppetParams(slideId, layerIndex, true);
                EE4AMatrix puppetMatrix = new EE4AMatrix(puppet.getPrsMatrix());
                // Four cases, where isImported carries the operation's isLocal() flag from
                // doExecute. A loaded puppet or laser pointer keeps its matrix when local, and
                // gets the inverted screen matrix post-concatenated when remote. An unloaded
                // puppet gets only the canvas zoom when local. When remote, it gets the inverted
                // screen matrix and then the zoom.
                if (puppet.isLoaded() || puppet instanceof ILaserPointerPuppet)
                {
                    if (!isImported)
                    {
                        puppetMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
                    }
                }
                else if (isImported)
                {
                    PuppetsUtility.applyZoomMatrix(slide.getCanvas(), puppetMatrix, slide.isValid());
                }
                else
                {
                    MCCanvas canvas = slide.getCanvas();
                    boolean isValid = slide.isValid();
                    puppetMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
                    // The puppet's own transform is stored before the zoom is applied, so only
                    // params.matrix carries the zoom.
                    puppet.setTransformMatrix(new EE4AMatrix(puppetMatrix));
                    PuppetsUtility.applyZoomMatrix(canvas, puppetMatrix, isValid);
                }
                // The slide places the puppet with this matrix and the layer index given to
                // AddPuppetParams.
                params.matrix = puppetMatrix;
                result = slide.addPuppetWithParams(puppet, params);
                if (result)
                {
                    // Puppets on a background layer also get the slide's zoom matrix; the ready
                    // flag below equals inBackground.
                    if (inBackground)
                    {
                        SlideUtility.applyZoomMatrix(slide, puppet);
                    }
                    puppet.setReady(inBackground);
                    puppet.onDetached();
                    IMCGraphicTrackManager trackMgr = (IMCGraphicTrackManager)puppet.getTrackManager();
                    // Visibility is left alone when there is no track manager or it is paused.
                    if (trackMgr != null && !trackMgr.isPaused())
                    {
                        // The puppet is hidden first. A laser pointer stays hidden, and any other
                        // puppet is shown only when the slide is not recording, so it stays
                        // invisible during a recording.
                        trackMgr.getVisibilityManager().applyVisibilityMode(Visibility.Invisible);
                        if (slide.getPuppetsOfType(ILaserPointerPuppet.class).contains(puppet))
                        {
                            trackMgr.getVisibilityManager().applyVisibilityMode(Visibility.Invisible);
                        }
                        else if (!slide.getRecordingService().isRecording())
                        {
                            trackMgr.setVisibility(Visibility.Visible, true);
                        }
                    }
                }
            }
            return result;
        }
    }

    public static class AddFamilyObjectStrategy extends AddObjectStrategy
    {
        public final List layerIndices;

        public final boolean inBackground;

        public AddFamilyObjectStrategy(List layerIndices, boolean inBackground, List slideAssets, List puppetAssets)
        {
            super(slideAssets, puppetAssets);
            this.layerIndices = layerIndices;
            this.inBackground = inBackground;
        }

        @Override
        public final boolean addObject(IMCObject obj, ISlide slide, UUID slideId, boolean isImported)
        {
            // Every puppet is tried even after one fails, and the result is true only if all
            // succeed. An empty family returns true.
            boolean result = true;
            int itemIndex = 0;
            Iterator<IGraphicPuppet> it = ((MCGraphicPuppetFamily)obj).getPuppetsList().iterator();
            while (it.hasNext())
            {
                IGraphicPuppet puppet = it.next();
                // The position in the family is passed as layerIndex and translated by the
                // override below.
                int idx = itemIndex++;
                if (!addPuppet(puppet, slide, slideId, idx, isImported, this.inBackground))
                {
                    result = false;
                }
            }
            return result;
        }

        // Maps the puppet's position in the family to its stored layer index, -1 when none was stored.
        @Override
        public final boolean addPuppet(IGraphicPuppet puppet, ISlide slide, UUID slideId, int layerIndex, boolean isImported, boolean inBackground)
        {
            // For example, with layerIndices [3, 4], the puppets at positions 0, 1 and 2 get 3, 4
            // and -1.
            return super.addPuppet(puppet, slide, slideId,layerIndex < this.layerIndices.size() ? ((Integer)this.layerIndices.get(layerIndex)).intValue() : -1, isImported, inBackground);
        }
    }

    public static class AddOneObjectStrategy extends AddObjectStrategy
    {
        public final int layerIndex;

        public final boolean inBackground;

        public AddOneObjectStrategy(int layerIndex, boolean inBackground, List slideAssets, List puppetAssets)
        {
            super(slideAssets, puppetAssets);
            this.layerIndex = layerIndex;
            this.inBackground = inBackground;
        }

        @Override
        public final boolean addObject(IMCObject obj, ISlide slide, UUID slideId, boolean isImported)
        {
            // The object is cast to IGraphicPuppet; doPrepare chooses this strategy only for that
            // type.
            return addPuppet((IGraphicPuppet)obj, slide, slideId, this.layerIndex, isImported, this.inBackground);
        }
    }

    /**
     * Set in doPrepare by the type of graphicObject, and used by doExecute.
     */
    public AddObjectStrategy strategy;

    /**
     * Stays null until doPrepare finds an object whose unique ID equals payload.objectId.
     */
    public IMCObject graphicObject;

    /**
     * Slide that holds the target layer; doExecute fails while it is null.
     */
    public ISlide slide;

    public AddGraphicObjectOperation(List<IMCObject> objects, boolean isLocal)
    {
        super(OperationType.AddGraphicObject, isLocal);
        // These are the candidates that doPrepare searches for the object and, as a fallback, for
        // the slide.
        this.objects = objects;
    }

    public AddGraphicObjectOperation(Map map, byte[] sentTimestamp, OperationType type)
    {
        super(map, sentTimestamp, type);
    }

    @Override
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> result = super.collectObjects();
        result.add(this.graphicObject);
        return result;
    }

    /**
     * Tracks are added only when an object is resolved and the target is a canvas: first its
     * hierarchy track, then every settings track of the puppet or of each puppet in the family.
     */
    @Override
    @Nonnull
    public List<MCITrack> collectTracks()
    {
        List<MCITrack> tracks = super.collectTracks();
        if (this.graphicObject != null && this.getTargetObject() instanceof MCCanvas)
        {
            tracks.add(((MCCanvas)this.getTargetObject()).getHierarchyTrackManager().hierarchyTrack);
            if (this.graphicObject instanceof IGraphicPuppet)
            {
                tracks.addAll(((IGraphicPuppet)this.graphicObject).getTrackManager().getSettings().values());
            }
            else if (this.graphicObject instanceof MCGraphicPuppetFamily)
            {
                Iterator<IGraphicPuppet> it = ((MCGraphicPuppetFamily)this.graphicObject).getPuppetsList().iterator();
                while (it.hasNext())
                {
                    IGraphicPuppet puppet = it.next();
                    tracks.addAll(puppet.getTrackManager().getSettings().values());
                }
            }
        }
        return tracks;
    }

    /**
     * Returns false when there is no undo step. Otherwise it runs the stored undo and replaces it
     * with the opposite step. An add-undo becomes a remove-undo built from a copy of the layer
     * indices, and any other step is rebuilt by createUndoOperation, which may give null for a
     * laser pointer.
     */
    @Override
    public boolean doCancel()
    {
        boolean result = true;
        if (undoAction != null)
        {
            IUndoAction myUndo = null;
            if (undoAction instanceof UndoAddGraphicObjectOperation)
            {
                // Built before undo() runs, from the same slide, object, layer id and indices that
                // the add used.
                myUndo = new UndoRemoveGraphicObjectOperation(project, slide, services, graphicObject, payload.slideId, new ArrayList(payload.layerIndices));
            }
            else
            {
                myUndo = createUndoOperation();
            }
            undoAction.undo();
            undoAction = myUndo;
        }
        else
        {
            result = false;
        }
        return result;
    }

    @Override
    public boolean doExecute()
    {
        // Fails when doPrepare found no slide for the layer.
        boolean success = slide != null;
        if (success)
        {
            // Both asset lists are loaded before the strategy rebinds the puppet's assets to their
            // entries.
            loadAssets(assets);
            loadAssets(templateAssets);
            MCCanvas canvas = (MCCanvas)this.getTargetObject();
            success = strategy.addObject(graphicObject, slide, payload.slideId, isLocal());
        }
        return success;
    }

    @Override
    public final Operation.Payload parsePayload(Value payload)
    {
        // When the value is not a non-empty map, every field stays null and layerIndices stays
        // empty.
        Payload result = new Payload();
        result.layerIndices = new ArrayList();
        if (AddGraphicObjectOperation.Payload.isNonEmptyMap(payload))
        {
            Map<Value, Value> map = payload.asMapValue().map();
            Value objectUUID = WorkspaceManager.getValue("g", map);
            List<Value> layerIds = null;
            try
            {
                // A missing key leaves the id null; a malformed UUID string is logged and also
                // leaves it null.
                result.objectId = objectUUID != null ? UUID.fromString(objectUUID.asStringValue().asString()) : null;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            Value slideUUID = WorkspaceManager.getValue("l", map);
            try
            {
                result.slideId = slideUUID != null ? UUID.fromString(slideUUID.asStringValue().asString()) : null;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            Value indices = WorkspaceManager.getValue("i", map);
            if (indices != null)
            {
                layerIds = indices.asArrayValue().list();
            }
            // Null entries are skipped. A missing or empty "i" array yields [-1], so a non-empty
            // map always gives at least one index; for example, "i" = [2, 5] yields [2, 5].
            if (layerIds != null && !layerIds.isEmpty())
            {
                Iterator<Value> it = layerIds.iterator();
                while (it.hasNext())
                {
                    Value val = it.next();
                    if (val != null)
                    {
                        result.layerIndices.add(Integer.valueOf(val.asNumberValue().toInt()));
                    }
                }
            }
            else
            {
                result.layerIndices.add(Integer.valueOf(-1));
            }
        }
        return result;
    }

    // A laser pointer added while not recording gets no undo step.
    public final UndoAddGraphicObjectOperation createUndoOperation()
    {
        UndoAddGraphicObjectOperation undoOperation = null;
        // Returns null when no slide was resolved.
        if (this.slide != null)
        {
            UndoAddGraphicObjectOperation created = new UndoAddGraphicObjectOperation(slide, services, graphicObject);
            if (!slide.getPuppetsOfType(ILaserPointerPuppet.class).contains(graphicObject) || slide.getRecordingService().isRecording())
            {
                undoOperation = created;
            }
        }
        return undoOperation;
    }

    @Override
    public boolean doPrepare()
    {
        UUID objectId = payload.objectId;
        // Takes the first carried object whose unique ID equals payload.objectId.
        for (IMCObject obj : objects)
        {
            if (obj.getUniqueID().equals(objectId))
            {
                graphicObject = obj;
                break;
            }
        }
        boolean success = false;
        MCLayer targetObject = (MCLayer)this.getObject(payload.slideId);
        // Puppets added to a background layer are zoomed and marked ready by addPuppet.
        boolean inBackground = targetObject instanceof MCBackgroundLayer;
        if (graphicObject instanceof IGraphicPuppet)
        {
            // A single puppet uses only the first index, which parsePayload guarantees exists for
            // a non-empty map.
            strategy = new AddOneObjectStrategy((Integer)payload.layerIndices.get(0), inBackground, assets, templateAssets);
        }
        else if (graphicObject instanceof MCGraphicPuppetFamily)
        {
            strategy = new AddFamilyObjectStrategy(payload.layerIndices, inBackground, assets, templateAssets);
        }
        // Tracks that are not paused are reset only for local operations, before anything is
        // placed.
        if (isLocal())
        {
            if (graphicObject instanceof IGraphicPuppet)
            {
                IMCGraphicTrackManager trackMgr = (IMCGraphicTrackManager)(((IGraphicPuppet)graphicObject).getTrackManager());
                if (!trackMgr.isPaused())
                {
                    trackMgr.resetTrack();
                }
            }
            else if (graphicObject instanceof MCGraphicPuppetFamily)
            {
                Iterator<IGraphicPuppet> it2 = ((MCGraphicPuppetFamily)graphicObject).getPuppetsList().iterator();
                while (it2.hasNext())
                {
                    IGraphicPuppet puppet = it2.next();
                    IMCGraphicTrackManager trackMgr = (IMCGraphicTrackManager)(puppet.getTrackManager());
                    if (!trackMgr.isPaused())
                    {
                        trackMgr.resetTrack();
                    }
                }
            }
        }
        // The project is searched first; the carried slides are searched only when the project has
        // no slide with this layer.
        slide = ProjectUtility.findSlideWithLayer(project, payload.slideId);
        if (slide == null)
        {
            // Look for the layer among the slides carried by this operation.
            List l = this.objects;
            ISlide foundSlide = null;
            UUID id = payload.slideId;
            if (l != null)
            {
                for (IMCObject obj : (List<IMCObject>)l)
                {
                    if (obj instanceof ISlide)
                    {
                        foundSlide = ProjectUtility.slideHasLayer((ISlide)obj, id);
                        if (foundSlide != null)
                        {
                            break;
                        }
                    }
                }
            }
            this.slide = foundSlide;
        }
        // Runs after the slide lookup, because createUndoOperation needs the slide.
        undoAction = createUndoOperation();
        // Success depends only on finding the object; a missing slide is reported later by
        // doExecute.
        success = graphicObject != null ? true : false;
        return success;
    }

    @Override
    public final List getLockTypes()
    {
        // Both types are returned for the operation's target.
        List vector = new ArrayList();
        vector.add(LockChangePropertyType.MemberManagement);
        vector.add(LockChangePropertyType.Hierarchy);
        return vector;
    }

    @Override
    public final Map getLockMap()
    {
        // The added object is locked entirely. Member management and hierarchy are locked on the
        // canvas family whose unique ID equals payload.slideId; membObj stays null when the canvas
        // is null or no family matches.
        Map items = super.getLockMap();
        List<LockChangePropertyType> vector = new ArrayList<LockChangePropertyType>();
        vector.add(LockChangePropertyType.All);
        items.put(this.graphicObject, vector);
        vector = new ArrayList();
        vector.add(LockChangePropertyType.MemberManagement);
        vector.add(LockChangePropertyType.Hierarchy);
        UUID slideId = payload.slideId;
        MCCanvas canvas = (MCCanvas)this.getTargetObject();
        MCObject membObj = null;
        if (canvas != null)
        {
            List<MCPuppetFamily> puppetFamilies = canvas.getPuppetFamilies();
            if (puppetFamilies != null)
            {
                for (MCPuppetFamily fam : puppetFamilies)
                {
                    if (fam.getUniqueID().equals(slideId))
                    {
                        membObj = fam;
                        break;
                    }
                }
            }
        }
        items.put(membObj, vector);
        return items;
    }
}
