/*
 * Keeps a slide's puppets in three layers (background, foreground, pointers) and in an index of
 * graphic puppets by type, and holds the slide's zoom and camera zoom matrices. The constructor
 * builds the type index first, because all three layers are built over its IGraphicPuppet list. It
 * then creates the hierarchy and zoom track managers, which call back through the
 * trackManager2Canvas methods. Setting either zoom matrix transforms the puppets and notifies zoom
 * listeners, and a camera zoom change that comes with a touch action also starts or stops zoom
 * recording. getMap writes out the zoom transform, the current hierarchy frame and all recorded
 * tracks.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IModelScreenListener;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDocumentPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.IImagePuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.puppets.interfaces.IModel3DPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.MCZPositionChangeObservable;
import com.evnenor.core.recording.mcie2.trackmanagers.MCHierarchyTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.ZoomTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.tools.zoomtool.utils.ZoomUtils;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

public class MCCanvas extends MCPuppetFamily implements IMCCanvas, Observer, MCHierarchyTrackManager.IOnZPositionManager2CanvasListener {

    public static final String JSON_OBJECT_TYPE = "MCCanvas";
    private final ISlide mSlide;
    /**
     * Cached hierarchy frame. getMap, setCanvasHierarchy and the hierarchy track manager's update
     * callback each replace it.
     */
    private MCHierarchyFrame mCanvasHierarchy = null;

    /**
     * These indexes into mPuppetsFamilies follow the order in which createLayers adds the layers,
     * so changing that order breaks every layer getter and every layer UUID lookup.
     */
    public static final int BACKGROUND_LAYER_INDEX = 0;
    public static final int FOREGROUND_LAYER_INDEX = 1;
    public static final int POINTERS_LAYER_INDEX = 2;

    public static final String CANVAS_HIERARCHIES_KEY = "CanvasHierarchy";
    public static final String RECORDING_KEY = "Recording";
    public static final String TRACKS_KEY = "Tracks";
    public static final String ZOOM_TRANSFORM_KEY = "ZoomTransform";

    /**
     * Listeners receive the matrix that ZoomUtils computes from both matrices, not the raw matrix
     * passed to the setter, together with the touch action that caused the change.
     */
    public interface IZoomChangeListener {
        void onCameraZoomChanged(EE4AMatrix zoomMatrix, ITrackManager.TouchAction changed);
        void onZoomChanged(EE4AMatrix zoomMatrix, ITrackManager.TouchAction changed);
    }

    /**
     * The setters replace these references rather than changing them, and a null argument keeps
     * the current matrix.
     */
    private EE4AMatrix mCameraZoomMatrix = new EE4AMatrix();
    private EE4AMatrix mZoomMatrix = new EE4AMatrix();
    private List<IZoomChangeListener> mZoomChangeListeners = new ArrayList<IZoomChangeListener>();
    private IModelScreenListener mModelScreenListener;

    /**
     * Holds one list for each key of getGraphicPuppetsMapKeys, created in the constructor. All
     * three layers share the IGraphicPuppet.class list.
     */
    private final Map<Class<? extends IGraphicPuppet>, List<IGraphicPuppet>> mAllGraphicPuppets;

    protected ZoomTrackManager mZoomTrackManager;
    protected MCHierarchyTrackManager mHierarchyTrackManager;

    /**
     * Adds a Recording entry that lists the serialized frames of the hierarchy tracks followed by
     * those of the zoom tracks. The IsFull flag is written only for full output. Does nothing when
     * data or the hierarchy track manager is null.
     */
    private void addTracksDataToJSON(Map<Object, Object> data, boolean isFull) {
        if (data == null || mHierarchyTrackManager == null) {
            return;
        }

        final List<MCRecording> tracksSum = new ArrayList<>();
        tracksSum.addAll(mHierarchyTrackManager.getFrameList());
        tracksSum.addAll(mZoomTrackManager.getFrameList());

        final List<Map<Object, Object>> tracksList = new ArrayList<>();
        for (MCRecording track : tracksSum) {
            tracksList.add(track.getMap(isFull));
        }

        final Map<Object, Object> recordingMap = new HashMap<>();
        recordingMap.put(TRACKS_KEY, tracksList);
        if (isFull) {
            recordingMap.put("IsFull", isFull);
        }

        data.put(RECORDING_KEY, recordingMap);
    }

    /**
     * Puts an empty list under each of the 14 type keys, so a lookup by any of those keys finds a
     * list and never null.
     */
    private Map createGraphicPuppetsMap() {
        Map result = new HashMap();

        final List<Class<? extends IGraphicPuppet>> keys = getGraphicPuppetsMapKeys();
        for (Class key : keys) {
            final List<IGraphicPuppet> puppetsList = new ArrayList<>(0);
            result.put(key, puppetsList);
        }

        return result;
    }

    /**
     * All three layers get the same IGraphicPuppet.class list, and each layer chooses its own
     * puppets from it (the foreground layer keeps unloaded puppets that are not laser pointers).
     * The order of the adds sets the layer index constants.
     */
    private void createLayers() {
        final MCBackgroundLayer backgroundLayer = new MCBackgroundLayer(mAllGraphicPuppets.get(IGraphicPuppet.class));
        final MCForegroundLayer foregroundLayer = new MCForegroundLayer(mAllGraphicPuppets.get(IGraphicPuppet.class));
        final MCPointerPuppetLayer pointerPuppetsLayer = new MCPointerPuppetLayer(mAllGraphicPuppets.get(IGraphicPuppet.class));

        addPuppetFamily(backgroundLayer);
        addPuppetFamily(foregroundLayer);
        addPuppetFamily(pointerPuppetsLayer);
    }

    /**
     * Compares by identity, not equals, and checks the background, foreground and pointer puppet
     * lists in that order. The first match decides the layer, and a puppet found in none of them
     * gives null.
     */
    private UUID getLayerUniqueID(IGraphicPuppet puppet) {
        for (IGraphicPuppet bgPuppet : getBackgroundLayerPuppets()) {
            if (bgPuppet == puppet) {
                return trackManager2CanvasGetBackgroundLayerUUID();
            }
        }

        for (IGraphicPuppet fgPuppet : getForegroundLayerPuppets()) {
            if (fgPuppet == puppet) {
                return trackManager2CanvasGetForegroundLayerUUID();
            }
        }

        for (IGraphicPuppet ptPuppet : getPointerLayerPuppets()) {
            if (ptPuppet == puppet) {
                return trackManager2CanvasGetPointerLayerUUID();
            }
        }

        return null;
    }

    /**
     * Both notifiers pass the same matrix and action to each registered listener, in the order the
     * listeners were added.
     */
    private void notifyCameraZoomListener(EE4AMatrix zoomMatrix, ITrackManager.TouchAction actionType) {
        if (mZoomChangeListeners != null) {
            for (IZoomChangeListener l : mZoomChangeListeners) {
                l.onCameraZoomChanged(zoomMatrix, actionType);
            }
        }
    }

    private void notifyZoomListener(EE4AMatrix zoomMatrix, ITrackManager.TouchAction actionType) {
        if (mZoomChangeListeners != null) {
            for (IZoomChangeListener l : mZoomChangeListeners) {
                l.onZoomChanged(zoomMatrix, actionType);
            }
        }
    }

    /**
     * Runs on a z-position change. It reads the current position from the slide held by
     * ActivityInterfaceProvider rather than from mSlide, seeks the hierarchy track manager to that
     * time and deletes its frame there. Returns at once when no hierarchy track manager exists.
     */
    private void onZPositionUpdate() {
        if (mHierarchyTrackManager == null) {
            return;
        }

        final long currentTime = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).recordingService.getCurrentPosition();

        mHierarchyTrackManager.isTimeRecorded(currentTime);
        mHierarchyTrackManager.seekToTime(currentTime);
        mHierarchyTrackManager.deleteFrame(currentTime);
    }

    /**
     * Hands the per-type index to the puppet, which fills the lists itself.
     */
    public void addPuppetToMap(IGraphicPuppet puppet) {
        puppet.collectPuppets(0, mAllGraphicPuppets);
    }

    @Override
    public void addZoomChangeListener(IZoomChangeListener listener) {
        // A listener added twice stays in the list once and so is notified once per change.
        if (!mZoomChangeListeners.contains(listener)) {
            mZoomChangeListeners.add(listener);
        }
    }

    @Override
    public void cleanZoomChangeListeners() {
        mZoomChangeListeners.clear();
    }

    @Override
    public Map<Class<? extends IGraphicPuppet>, List<IGraphicPuppet>> getAllGraphicPuppets() {
        return mAllGraphicPuppets;
    }

    @Override
    public MCPuppetFamily getBackgroundLayer() {
        return mPuppetsFamilies.get(BACKGROUND_LAYER_INDEX);
    }

    @Override
    public List<IGraphicPuppet> getBackgroundLayerPuppets() {
        // Returns a new list holding only the loaded puppets of the background layer. The list is
        // empty when no layers exist.
        final List<IGraphicPuppet> backgroundPuppetsList = new ArrayList<>();

        if (mPuppetsFamilies != null && mPuppetsFamilies.size() > 0) {
            final List<IGraphicPuppet> backgroundLayer = mPuppetsFamilies.get(BACKGROUND_LAYER_INDEX).getPuppetsList();

            if (backgroundLayer != null && backgroundLayer.size() > 0) {
                for (IGraphicPuppet puppet: backgroundLayer) {
                    if (puppet.isLoaded()) {
                        backgroundPuppetsList.add(puppet);
                    }
                }
            }
        }

        return backgroundPuppetsList;
    }

    @Override
    public EE4AMatrix getCameraZoomMatrix() {
        return new EE4AMatrix(mCameraZoomMatrix);
    }

    @Override
    public MCHierarchyFrame getCanvasHierarchyFrame() {
        return mCanvasHierarchy;
    }

    @Override
    public MCPuppetFamily getForegroundLayer() {
        return mPuppetsFamilies.get(FOREGROUND_LAYER_INDEX);
    }

    @Override
    public List<IGraphicPuppet> getForegroundLayerPuppets() {
        // Keeps unloaded puppets that are not laser pointers, the same rule as
        // MCForegroundLayer.belongsToLayer. The result is a new list each call.
        final List<IGraphicPuppet> foregroundPuppetsList = new ArrayList<>();

        if (mPuppetsFamilies != null && mPuppetsFamilies.size() > 0) {
            final List<IGraphicPuppet> backgroundLayer = mPuppetsFamilies.get(FOREGROUND_LAYER_INDEX).getPuppetsList();

            if (backgroundLayer != null && backgroundLayer.size() > 0) {
                for (IGraphicPuppet puppet: backgroundLayer) {
                    if (!puppet.isLoaded() && !(puppet instanceof ILaserPointerPuppet)) {
                        foregroundPuppetsList.add(puppet);
                    }
                }
            }
        }

        return foregroundPuppetsList;
    }

    /**
     * A fixed order of type keys. createGraphicPuppetsMap and removeFromPuppetsLists both walk
     * them in this order. IGraphicPuppet.class is the list the layers are built on.
     */
    public List<Class<? extends IGraphicPuppet>> getGraphicPuppetsMapKeys() {
        List<Class<? extends IGraphicPuppet>> result = new ArrayList<Class<? extends IGraphicPuppet>>();

        result.add(IGraphicPuppet.class);
        result.add(IImagePuppet.class);
        result.add(ITextPuppet.class);
        result.add(IShapePuppet.class);
        result.add(IVideoPuppet.class);
        result.add(IWebPuppet.class);
        result.add(IDrawingPuppet.class);
        result.add(IEraserPuppet.class);
        result.add(ILaserPointerPuppet.class);
        result.add(IDocumentPuppet.class);
        result.add(IGraphicAudioPuppet.class);
        result.add(IEquationPuppet.class);
        result.add(IPlaceholderPuppet.class);
        result.add(IModel3DPuppet.class);

        return result;
    }

    @Override
    public MCHierarchyTrackManager getHierarchyTrackManager() {
        return mHierarchyTrackManager;
    }

    @Override
    public Map<Object, Object> getMap(boolean full) {
        // Precondition: setModelScreenListener must have been called first, because the zoom
        // transform joins the camera zoom matrix with that listener's transform and projection
        // matrices.
        Map<Object, Object> result = super.getMap(full);
        EE4AMatrix combinedMatrix = ScreenTransformUtility.concatMatrices(new EE4AMatrix(mCameraZoomMatrix), mModelScreenListener.getTransformMatrix(), mModelScreenListener.getProjectionMatrix());
        Map zoomTransformData = MatrixUtility.toTransform(combinedMatrix).getMap(full);
        result.put(ZOOM_TRANSFORM_KEY, zoomTransformData);

        // Builds the hierarchy frame from the track manager again on every call and caches it, so
        // writing the map also replaces mCanvasHierarchy. Only the frame's h entry is stored.
        mCanvasHierarchy = mHierarchyTrackManager.buildCurrentFrame();
        Map<Object, Object> canvasHierarchy = mCanvasHierarchy.getMap(full);
        Object tracks = canvasHierarchy.get("h");
        result.put(CANVAS_HIERARCHIES_KEY, tracks);

        // Runs after the hierarchy entry is written, so the Recording entry sits next to it in the
        // same map.
        addTracksDataToJSON(result, full);

        return result;
    }

    @Override
    public List<IGraphicPuppet> getPointerLayerPuppets() {
        // Returns a new list of the unloaded laser pointer puppets in the pointers layer, or an
        // empty list when no layers exist.
        final List<IGraphicPuppet> pointerPuppetsList = new ArrayList<>();

        if (mPuppetsFamilies != null && mPuppetsFamilies.size() > 0) {
            final List<IGraphicPuppet> backgroundLayer = mPuppetsFamilies.get(POINTERS_LAYER_INDEX).getPuppetsList();

            if (backgroundLayer != null && backgroundLayer.size() > 0) {
                for (IGraphicPuppet puppet: backgroundLayer) {
                    if (!puppet.isLoaded() && puppet instanceof ILaserPointerPuppet) {
                        pointerPuppetsList.add(puppet);
                    }
                }
            }
        }

        return pointerPuppetsList;
    }

    @Override
    public MCPuppetFamily getPointersLayer() {
        return mPuppetsFamilies.get(POINTERS_LAYER_INDEX);
    }

    @Override
    public EE4AMatrix getZoomMatrix() {
        return new EE4AMatrix(mZoomMatrix);
    }

    @Override
    public ZoomTrackManager getZoomTrackManager() {
        return mZoomTrackManager;
    }

    @Override
    public boolean isInGraphicPuppetMap(IGraphicPuppet puppet, Class<? extends IGraphicPuppet> mapType) {
        // Returns false when the type has no list in the index or the puppet is null. Otherwise it
        // checks whether that type's list contains the puppet.
        List<IGraphicPuppet> list = mAllGraphicPuppets.get(mapType);
        if (list == null || puppet == null) {
            return false;
        }
        return list.contains(puppet);
    }

    /**
     * Removes the puppet from every per-type list while holding that list's lock. When
     * includeSubPuppetList is set, a puppet with content has its eraser snapshots released, and
     * otherwise a selected puppet is detached from its root. This runs inside the loop, once for
     * each non-empty list. onRemoved is called once at the end, even if the puppet was in no list.
     */
    public void removeFromPuppetsLists(IGraphicPuppet puppet, boolean includeSubPuppetList) {
        final List<Class<? extends IGraphicPuppet>> keys = getGraphicPuppetsMapKeys();

        for (Class<? extends IGraphicPuppet> key : keys) {
            final List<IGraphicPuppet> puppetsList = mAllGraphicPuppets.get(key);

            // Relies on every key having a list, which createGraphicPuppetsMap ensures. Empty
            // lists are skipped inside the lock.
            synchronized (puppetsList) {
                if (puppetsList.size() == 0) {
                    continue;
                }
                if (includeSubPuppetList) {
                    if (puppet.hasContent()) {
                        PuppetsUtility.releaseEraserSnapshots(puppet);
                    } else if (puppet.isSelected()) {
                        PuppetsUtility.detachFromRoot(puppet);
                    }
                }
                puppetsList.remove(puppet);
            }
        }
        puppet.onRemoved();
    }

    @Override
    public void removeZoomChangeListener(IZoomChangeListener listener) {
        mZoomChangeListeners.remove(listener);
    }

    @Override
    public void setCameraZoomMatrix(EE4AMatrix cameraMatrix) {
        // Uses action None with puppet transforms on, so the puppets and listeners update but
        // nothing is recorded.
        setCameraZoomMatrix(cameraMatrix, ITrackManager.TouchAction.None);
    }

    @Override
    public void setZoomMatrix(EE4AMatrix zoomMatrix) {
        // Uses action None with puppet transforms on.
        setZoomMatrix(zoomMatrix, ITrackManager.TouchAction.None, true);
    }

    @Override
    public void setZoomMatrix(EE4AMatrix zoomMatrix, ITrackManager.TouchAction actionType, boolean useTransformPuppets) {
        if (zoomMatrix != null) {
            mZoomMatrix = zoomMatrix;
        }

        if (useTransformPuppets) {
            SlideUtility.transformPuppets(mSlide, ScreenTransformUtility.toScreenMatrix(mZoomMatrix), ScreenTransformUtility.toScreenMatrix(mCameraZoomMatrix), !mSlide.isValid());
        }

        notifyZoomListener(ZoomUtils.Companion.computeZoomMatrix(mZoomMatrix, mCameraZoomMatrix, mSlide.isValid()), actionType);
    }

    @Override
    public void setCameraZoomMatrix(EE4AMatrix cameraMatrix, ITrackManager.TouchAction actionType) {
        this.setCameraZoomMatrix(cameraMatrix, actionType, true);
    }

    @Override
    public void setCameraZoomMatrix(EE4AMatrix cameraMatrix, ITrackManager.TouchAction actionType, boolean useTransformPuppets) {
        if (cameraMatrix != null) {
            mCameraZoomMatrix = cameraMatrix;
        }

        if (useTransformPuppets) {
            // A valid slide transforms all puppets in one call. Otherwise only loaded puppets,
            // including the mask canvas puppets, get their transform updated one by one.
            if(mSlide.isValid()) {
                SlideUtility.transformPuppets(mSlide, ScreenTransformUtility.toScreenMatrix(mZoomMatrix), ScreenTransformUtility.toScreenMatrix(mCameraZoomMatrix), false);
            } else {
                ScreenTransformUtility.toScreenMatrix(mZoomMatrix);
                ScreenTransformUtility.toScreenMatrix(mCameraZoomMatrix);
                final List<IGraphicPuppet> puppets = new ArrayList<IGraphicPuppet>(mSlide.getCanvasPuppets());
                // The mask canvas puppets are appended to this copy of the slide's puppets.
                puppets.addAll(mSlide.getMaskCanvasPuppets());
                for (IGraphicPuppet puppet : puppets) {
                    if (!puppet.isLoaded()) {
                        continue;
                    }
                    SlideUtility.applyZoomMatrix(mSlide, puppet);
                }
            }
        }

        notifyCameraZoomListener(ZoomUtils.Companion.computeZoomMatrix(mZoomMatrix, mCameraZoomMatrix, mSlide.isValid()), actionType);

        // Only Start and End change the recording state, and only while the slide recording
        // service is recording. Any other action that is not None just sets the animation name.
        // For example, Start at position 1200 calls startRecording(1200) and then marks the
        // manager active.
        if (mZoomTrackManager != null) {
            if (actionType != ITrackManager.TouchAction.None) {
                mZoomTrackManager.setAnimationName(ZOOM_TRANSFORM_KEY);

                ZoomTrackManager zoomTrackManager = mZoomTrackManager;
                if (((SlideRecordingService) zoomTrackManager.getSlideRecordingService()).isRecording()) {
                    final long time = ((SlideRecordingService) zoomTrackManager.getSlideRecordingService()).getCurrentPosition();
                    final TrackRecorder recorder = zoomTrackManager.recorder;

                    // On Start the recorder is called before the manager is set active. On End
                    // it is set inactive before the recorder is called.
                    if (actionType == ITrackManager.TouchAction.Start) {
                        recorder.startRecording(time);
                        zoomTrackManager.active = true;
                    }
                    else if (actionType == ITrackManager.TouchAction.End) {
                        zoomTrackManager.active = false;
                        recorder.stop(time);
                    }
                }
            }
        }
    }

    @Override
    public void setCanvasHierarchy(MCIFrame canvasHierarchy) {
        // Throws ClassCastException for any frame that is not an MCHierarchyFrame.
        mCanvasHierarchy = (MCHierarchyFrame) canvasHierarchy;
    }

    public void setModelScreenListener(IModelScreenListener modelScreenListener) {
        mModelScreenListener = modelScreenListener;
    }

    /**
     * Marks the puppets of the first layer ready and all others not ready, then sorts puppetList
     * by the frame. For example, layers [A, B] and [C] leave A and B ready and C not ready. UUIDs
     * not found in puppetList are skipped. A null frame, null layers or a layer with a null puppet
     * list ends the method before sorting.
     */
    public void setPrsHierarchyFrame(MCIFrame hierarchyFrame, List<IGraphicPuppet> puppetList) {
        MCHierarchyFrame hFrame = (MCHierarchyFrame) hierarchyFrame;
        if (hFrame == null || hFrame.getLayers() == null) {
            return;
        }

        int layerIndex = 0;
        for (MCHierarchyFrameLayer layer : hFrame.getLayers()) {
            List<UUID> puppets = layer.getPuppets();
            if(puppets == null) {
                return;
            }
            for (UUID puppetID : puppets) {
                if (layer.getPuppets() == null) {
                    return;
                }

                final IGraphicPuppet puppet = PuppetsUtility.findPuppetByUuid((List) puppetList, puppetID);
                if (puppet == null) {
                    continue;
                }
                // only puppets of the first layer are marked as ready
                if (layerIndex == 0) {
                    puppet.setReady(true);
                } else {
                    puppet.setReady(false);
                }
            }
            layerIndex++;
        }

        SlideUtility.sortPuppetsByFrame(hFrame, puppetList);
    }

    @Override
    public List<IGraphicPuppet> trackManager2CanvasGetBackgroundLayerPuppets() {
        return getBackgroundLayerPuppets();
    }

    @Override
    public UUID trackManager2CanvasGetBackgroundLayerUUID() {
        // Returns null when no layer exists at that index. The same pattern is used for the
        // foreground and pointer UUIDs.
        return getLayer(BACKGROUND_LAYER_INDEX) != null ? getLayer(BACKGROUND_LAYER_INDEX).getUniqueID() : null;
    }

    @Override
    public List<IGraphicPuppet> trackManager2CanvasGetForegroundLayerPuppets() {
        return getForegroundLayerPuppets();
    }

    @Override
    public UUID trackManager2CanvasGetForegroundLayerUUID() {
        return getLayer(FOREGROUND_LAYER_INDEX) != null ? getLayer(FOREGROUND_LAYER_INDEX).getUniqueID() : null;
    }

    @Override
    public UUID trackManager2CanvasGetLayerUUID(IGraphicPuppet puppet) {
        return getLayerUniqueID(puppet);
    }

    @Override
    public List<IGraphicPuppet> trackManager2CanvasGetPointerLayerPuppets() {
        return getPointerLayerPuppets();
    }

    @Override
    public UUID trackManager2CanvasGetPointerLayerUUID() {
        return getLayer(POINTERS_LAYER_INDEX) != null ? getLayer(POINTERS_LAYER_INDEX).getUniqueID() : null;
    }

    @Override
    public void trackManager2CanvasUpdateHierarchyFrame(MCHierarchyFrame hierarchyFrame) {
        // Lets the hierarchy track manager replace the cached frame directly.
        mCanvasHierarchy = hierarchyFrame;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MCZPositionChangeObservable) {
            onZPositionUpdate();
        }
    }

    /**
     * The order of steps matters. The type index must exist before createLayers reads its
     * IGraphicPuppet list, and the track managers receive this only once the layers they query are
     * in place.
     */
    public MCCanvas(ISlide slide, boolean includePuppetsFamilies) {
        super();

        mSlide = slide;
        mAllGraphicPuppets = createGraphicPuppetsMap();
        createLayers();
        setType(JSON_OBJECT_TYPE);
        mHierarchyTrackManager = new MCHierarchyTrackManager(slide, this);
        mZoomTrackManager = new ZoomTrackManager(slide, this);
    }
}
