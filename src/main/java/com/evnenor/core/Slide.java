/*
 * Models one slide as a main canvas, a mask canvas for eraser puppets and a soundtrack, all held
 * in one puppet family, along with the slide's time, template and recording service. Puppets are
 * routed to a canvas by their type string. Adding a puppet attaches the slide and the puppet's
 * track manager, places the puppet in the canvas lists and hierarchy tracks, then notifies the
 * added-observers; removal undoes this in reverse and notifies the removed-observers. The project
 * listener supplies the matrices and the open state, and receives attach, detach and edit
 * callbacks. clearSlide and release tear down puppets, views and recording resources.
 */
package com.evnenor.core;

import android.view.View;
import android.view.ViewGroup;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.interfaces.IModelScreenListener;
import com.evnenor.core.interfaces.IModifiable;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.interfaces.ITemplateChangedListener;
import com.evnenor.core.interfaces.Modifiable;
import com.evnenor.core.puppets.AddPuppetParams;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.conturs.EraserContoursApplier;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppetAddedObserver;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener;
import com.evnenor.core.puppets.interfaces.IPuppetAddedObserver;
import com.evnenor.core.puppets.interfaces.IPuppetRemovedObserver;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.MCZPositionChangeObservable;
import com.evnenor.core.recording.mcie2.trackmanagers.MCHierarchyTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.SoundTrackFamilyTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.core.types.puppetsfamilies.MaskCanvas;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.selecttool.SelectToolController;
import com.evnenor.tools.selecttool.interfaces.ISelectTool;
import com.evnenor.tools.undotool.UndoRedoManager;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.LayerZPosition;
import com.evnenor.utility.PuppetViewZPosition;
import com.evnenor.utility.SlideUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Acts as the screen listener for both canvases and as the slide listener for every puppet it
 * adds, so canvases and puppets call back into this object for matrices and change notices.
 */
public class Slide extends MCObject implements ISlide, IOnGraphicPuppet2SlideListener {
    /**
     * getTemplate and setTemplate both go through the MCTemplate copy constructor, so a template
     * passed in or handed out by them is not this instance.
     */
    public MCTemplate template;
    /**
     * Null until addSlideListener sets it; isValid, onDetached and onTransformChanged check for
     * null, but the matrix getters and onAttached call it directly and so need it set first.
     */
    public IOnSlide2ProjectListener projectListener;
    /**
     * Both canvases are registered in the constructor; setCanvas notifies them together.
     */
    public final MCZPositionChangeObservable zPositionObservable;
    /**
     * Copy-on-write sets let an observer add or remove observers while a notification loop runs
     * over a snapshot, and adding the same observer twice keeps one entry.
     */
    public final CopyOnWriteArraySet<IPuppetAddedObserver> puppetAddedObservers = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<IPuppetRemovedObserver> puppetRemovedObservers = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<IAudioPuppetAddedObserver> audioPuppetAddedObservers = new CopyOnWriteArraySet<>();
    /**
     * Raw list whose entries setTime casts to OnRecordingTimeChangedListener; both clearSlide and
     * release empty it.
     */
    public final ArrayList recordingTimeListeners = new ArrayList();
    public final CopyOnWriteArraySet<ITemplateChangedListener> templateChangedListeners = new CopyOnWriteArraySet<>();
    /**
     * After construction it holds the main canvas, the mask canvas and the soundtrack in that
     * order, and getMap serializes it under "PuppetFamily".
     */
    public MCPuppetFamily puppetFamily = null;
    public MCCanvas mainCanvas = null;
    public MaskCanvas maskCanvas = null;
    public MCSoundtrack soundtrack = null;
    public final Modifiable modifiable = new Modifiable();
    public final EraserContoursApplier eraserContoursApplier;
    /**
     * Null while no view is attached; isLocked2 reports whether it is set, and clearSlide always
     * resets it to null.
     */
    public SlideViewGroup viewGroup;
    public final SlideRecordingService recordingService;
    /**
     * Starts as an MCTime with a duration of 1; setTime replaces the whole object.
     */
    public MCTime slideTime;

    /**
     * The order matters: the soundtrack gets its track manager before it joins the family, both
     * canvases exist before the families are added, and the initial hierarchy frames are taken
     * from the still empty canvases.
     */
    public Slide() {
        super(0);
        setType("MCSlide");
        this.puppetFamily = new MCPuppetFamily();
        MCSoundtrack newSoundtrack = new MCSoundtrack(this);
        this.soundtrack = newSoundtrack;
        newSoundtrack.setItsTrackManager(new SoundTrackFamilyTrackManager(this, newSoundtrack));
        MCCanvas canvas = new MCCanvas(this, true);
        this.mainCanvas = canvas;
        canvas.setModelScreenListener(this);
        IOnSlide2ProjectListener listener = this.projectListener;
        MCMetadata metadata = listener != null ? listener.getMetadata() : null;
        // The mask canvas flag is true only when project metadata is available and reports a major
        // app version of 6 or more; otherwise it is false.
        this.maskCanvas = new MaskCanvas(this, metadata != null && metadata.mAppVersion.mMajor >= 6);
        this.maskCanvas.setModelScreenListener(this);
        this.puppetFamily.addPuppetFamily(this.mainCanvas);
        this.puppetFamily.addPuppetFamily(this.maskCanvas);
        this.puppetFamily.addPuppetFamily(this.soundtrack);
        this.mainCanvas.getHierarchyTrackManager().resetInitialFrame();
        this.maskCanvas.getHierarchyTrackManager().resetInitialFrame();
        this.slideTime = new MCTime();
        this.slideTime.getTimeRange().setDuration(1);
        MCZPositionChangeObservable observable = new MCZPositionChangeObservable();
        this.zPositionObservable = observable;
        // Both canvases observe z position changes, so setCanvas reaches the main
        // canvas and the mask canvas together.
        observable.addObserver(this.mainCanvas);
        this.zPositionObservable.addObserver(this.maskCanvas);
        this.template = new MCTemplate();
        // The recording service and the eraser applier are built last and receive this slide, so
        // they are created after the canvases and soundtrack they work with.
        this.recordingService = new SlideRecordingService(this);
        this.eraserContoursApplier = new EraserContoursApplier(this);
    }

    /**
     * Returns the first puppet whose canonical unique ID string equals uuid.toString(); returns
     * null when the canvas has no IGraphicPuppet list or no puppet matches.
     */
    public static IGraphicPuppet getPuppetByUniqueId(MCCanvas canvas, UUID uuid) {
        List<IGraphicPuppet> list = (List) canvas.getAllGraphicPuppets().get(IGraphicPuppet.class);
        if (list != null) {
            for (IGraphicPuppet puppet : list) {
                if (puppet.getCanonicalUniqueID().equals(uuid.toString())) {
                    return puppet;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public final void setTime(MCTime time) {
        this.slideTime = time;
        SlideRecordingService service = this.recordingService;
        if (service.getAnimationDeviceManager() != null) {
            ((AnimationDeviceManager) service.getAnimationDeviceManager()).setTime(time);
        }
        for (OnRecordingTimeChangedListener listener : (ArrayList<OnRecordingTimeChangedListener>) this.recordingTimeListeners) {
            listener.onTimeChanged(time);
        }
    }

    @Override
    public final MCTime getTime() {
        return this.slideTime;
    }

    @Override
    public final void addModifyCallback(IModifiable.IModifyCallback callback) {
        this.modifiable.addModifyCallback(callback);
    }

    @Override
    public final void addMCAudioPuppet(IAudioPuppet audioPuppet) {
        MCSoundtrack currentSoundtrack = this.soundtrack;
        if (currentSoundtrack != null) {
            currentSoundtrack.addMCAudioPuppet(audioPuppet);
            Iterator<IAudioPuppetAddedObserver> it = this.audioPuppetAddedObservers.iterator();
            while (it.hasNext()) {
                it.next().onAudioPuppetAdded(audioPuppet);
            }
        }
    }

    @Override
    public final boolean addPuppetWithParams(IGraphicPuppet puppet, AddPuppetParams params) {
        puppet.setVisibility(puppet.getVisibility());
        // The slide listener and track manager are attached before any check, so they stay
        // attached even when the method later throws or returns false.
        puppet.addSlideListener(this);
        puppet.getTrackManager().attachSlide(this);
        // Eraser puppets go to the mask canvas, and every other puppet goes to the main canvas.
        MCCanvas canvasForPuppet = getCanvasForPuppet(puppet);
        int layersCount = canvasForPuppet.getLayersCount();
        MCObject layer = null;
        for (int i = 0; i < layersCount; i++) {
            MCObject candidate = canvasForPuppet.getLayer(i);
            if (candidate != null && candidate.getUniqueID().equals(params.puppetId)) {
                layer = candidate;
                break;
            }
        }
        // When no layer matches, a NullPointerException with this message is thrown rather than
        // adding the puppet without a layer.
        if (layer == null) {
            throw new NullPointerException("Layer id is needed to add puppet");
        }
        int index = params.zIndex;
        // A zIndex of -1 counts as 0 only for the list position below; the track insertion further
        // down reads params.zIndex again and so still sees -1.
        if (index == -1) {
            index = 0;
        }
        LayerZPosition layerPosition = LayerZPosition.Creator.ofLayer(canvasForPuppet, layer.getUniqueID());
        // z position of the puppet inside the canvas' puppet list, derived from its layer's position
        int zPosition = (layerPosition.getZPosition() + index - ((List) canvasForPuppet.getAllGraphicPuppets().get(IGraphicPuppet.class)).size()) * -1;
        // For example, with a layer at z position 5, index 2 and 10 puppets, the slot is (5 + 2 -
        // 10) * -1 = 3. With a layer at 8, index 3 and 10 puppets it is -1, so the puppet is
        // reported and not added.
        if (zPosition > -1) {
            // Hands the computed slot and the canvas's class-keyed puppet map to the puppet.
            puppet.collectPuppets(zPosition, canvasForPuppet.getAllGraphicPuppets());
            EE4AMatrix matrix = params.matrix;
            if (matrix != null) {
                // Pointer puppets and loaded puppets come without the zoom (see
                // AddGraphicObjectOperation); their PRS matrix is then concatenated with the slide
                // zoom matrix.
                if (puppet.getType().equals("MCPointerPuppet") || puppet.isLoaded()) {
                    puppet.setTransformMatrix(matrix);
                    EE4AMatrix prsMatrix = puppet.getPrsMatrix();
                    prsMatrix.postConcat(SlideUtility.getSlideZoomMatrix(this));
                    puppet.setPrsMatrix(prsMatrix);
                } else {
                    // Other puppets take the matrix directly through setMatrix with a false flag,
                    // and no zoom concatenation happens.
                    puppet.setMatrix(matrix, false);
                }
            }
            // Invisible puppets are kept out of both tracks; visible ones go into the hierarchy
            // track and the mix track at the same index.
            if (params.visible) {
                MCHierarchyTrackManager hierarchyTrackManager = getCanvasForPuppet(puppet).getHierarchyTrackManager();
                int trackIndex = params.zIndex;
                // A laser pointer ignores zIndex and is placed at the last index of the canvas's
                // pointer-layer puppets, so with 3 such puppets it goes to index 2.
                if (puppet instanceof ILaserPointerPuppet) {
                    trackIndex = hierarchyTrackManager.canvas.trackManager2CanvasGetPointerLayerPuppets().size() - 1;
                }
                hierarchyTrackManager.addPuppetAtIndex(hierarchyTrackManager.hierarchyTrack, puppet, trackIndex);
                hierarchyTrackManager.addPuppetAtIndex(hierarchyTrackManager.mixTrack, puppet, trackIndex);
            }
            Iterator<IPuppetAddedObserver> it = this.puppetAddedObservers.iterator();
            while (it.hasNext()) {
                it.next().onPuppetAdded(puppet, this);
            }
            SlideRecordingService service = this.recordingService;
            // Every successful add resets the service's initial time to a copy of the device
            // manager's current time.
            service.initialTime = new MCTime(service.animationDeviceManager.mcTime);
            // While playback runs, a puppet already in insert mode stays in insert mode and any
            // other puppet switches to recording; the current time is then passed to
            // isTimeRecorded. When playback is stopped, the mode becomes invalid.
            if (((AnimationDeviceManager) service.getAnimationDeviceManager()).playing) {
                if (puppet.getTrackManager().getAnimationMode() == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert) {
                    puppet.getTrackManager().setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeInsert);
                } else {
                    puppet.getTrackManager().setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeRecording);
                }
                puppet.getTrackManager().isTimeRecorded(((AnimationDeviceManager) service.getAnimationDeviceManager()).currentTime);
            } else if (puppet.getTrackManager() != null) {
                puppet.getTrackManager().setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid);
            }
            return true;
        }
        DebugExceptionsUtility.reportException("", new IllegalStateException("Puppet: " + puppet.getCanonicalUniqueID() + " not added to list of puppet."));
        return false;
    }

    @Override
    public final void addPuppetAddedObserver(IPuppetAddedObserver observer) {
        // Null observers are ignored here, and a repeated observer is kept once by the set.
        if (observer != null) {
            this.puppetAddedObservers.add(observer);
        }
    }

    @Override
    public final void removeTemplateChangedListener(ITemplateChangedListener listener) {
        this.templateChangedListeners.remove(listener);
    }

    @Override
    public final void addSlideListener(IOnSlide2ProjectListener listener) {
        this.projectListener = listener;
    }

    @Override
    public final void addTemplateChangedListener(ITemplateChangedListener listener) {
        this.templateChangedListeners.add(listener);
    }

    public final void applyToAllPuppets(boolean editable) {
        // Only the main canvas's puppets are changed; eraser puppets on the mask canvas keep their
        // editable state.
        Iterator it = getPuppets().iterator();
        while (it.hasNext()) {
            ((IGraphicPuppet) it.next()).setEditable(editable);
        }
    }

    @Override
    public final boolean applyCanvasChanges(MCCanvas canvas, HashMap puppetMap, boolean shouldRecord) {
        boolean applied = SlideUtility.reorderPuppets(canvas, puppetMap);
        if (applied) {
            if (shouldRecord) {
                canvas.getHierarchyTrackManager().setAnimationName("Hierarchy");
                setCanvas(canvas);
            }
            HashMap zPositions = new HashMap();
            for (IGraphicPuppet puppet : (Set<IGraphicPuppet>) puppetMap.keySet()) {
                // Each puppet's target view index is computed once, after the reorder, so the view
                // moves below all use positions from the new order.
                zPositions.put(puppet, new PuppetViewZPosition.Creator().ofPuppet(this, puppet.getUniqueID()).getZPosition());
            }
            // Reorder the child views so every puppet's view sits at its z position
            for (Map.Entry entry : (Set<Map.Entry>) zPositions.entrySet()) {
                // The inner loop does the moving; the outer loop repeats the whole pass once for
                // each entry in the map.
                for (Map.Entry entry2 : (Set<Map.Entry>) zPositions.entrySet()) {
                    SlideViewGroup slideViewGroup = this.viewGroup;
                    View view = ((IGraphicPuppet) entry2.getKey()).getView();
                    int intValue = ((Integer) entry2.getValue()).intValue();
                    if (slideViewGroup != null && view != null) {
                        int indexOfChild = slideViewGroup.indexOfChild(view);
                        // Views missing from the group, negative targets and views already at
                        // their target are left where they are.
                        if (indexOfChild >= 0 && intValue >= 0 && indexOfChild != intValue) {
                            // Moving down, for example a view at 5 with target 2 among 8 children:
                            // the child at 2 goes to the front, then the children at 3, 4, 6 and 7
                            // follow in order. That leaves the moved view at index 2, with
                            // everything else in its old relative order.
                            if (indexOfChild > intValue) {
                                View childAt = slideViewGroup.getChildAt(intValue);
                                ArrayList viewsBetween = new ArrayList();
                                for (int i = intValue + 1; i <= indexOfChild - 1; i++) {
                                    viewsBetween.add(slideViewGroup.getChildAt(i));
                                }
                                ArrayList viewsAbove = new ArrayList();
                                for (int i = indexOfChild + 1; i <= slideViewGroup.getChildCount() - 1; i++) {
                                    viewsAbove.add(slideViewGroup.getChildAt(i));
                                }
                                slideViewGroup.bringChildToFront(childAt);
                                viewsBetween.addAll(viewsAbove);
                                Iterator it = viewsBetween.iterator();
                                while (it.hasNext()) {
                                    slideViewGroup.bringChildToFront((View) it.next());
                                }
                            } else {
                                // Moving up, for example a view at 2 with target 5 among 8
                                // children: the view goes to the front, then the children at 6 and
                                // 7 follow it, which leaves the view at index 5.
                                ArrayList viewsAbove = new ArrayList();
                                for (int i = intValue + 1; i <= slideViewGroup.getChildCount() - 1; i++) {
                                    viewsAbove.add(slideViewGroup.getChildAt(i));
                                }
                                slideViewGroup.bringChildToFront(view);
                                Iterator it = viewsAbove.iterator();
                                while (it.hasNext()) {
                                    slideViewGroup.bringChildToFront((View) it.next());
                                }
                            }
                        }
                        // Layout and redraw are requested for every puppet with a view in the
                        // group, even when its view did not move.
                        slideViewGroup.requestLayout();
                        slideViewGroup.invalidate();
                    }
                }
            }
        }
        return applied;
    }

    @Override
    public final void updateEraserContours() {
        // Delegates to the eraser contours applier, which was given this slide in the constructor.
        this.eraserContoursApplier.updateAll();
    }

    /**
     * The name under which ISlide's callers (the project builder, the convexes undo command)
     * update the eraser contours.
     */
    @Override
    public final void clearPuppets() {
        updateEraserContours();
    }

    /**
     * Releases main-canvas puppets, then mask-canvas puppets, then empties and recycles the view
     * group. With fullClear it also clears the shared undo history and the recording resources.
     * Added, removed and template observers stay registered, and only the time listeners are
     * dropped.
     */
    public final void clearSlide(boolean fullClear) {
        List<IGraphicPuppet> puppets = getPuppets();
        if (puppets != null) {
            for (IGraphicPuppet puppet : puppets) {
                puppet.release3();
            }
        }
        // getAllPuppets reads the mask canvas, so this loop releases the eraser puppets.
        List allPuppets = getAllPuppets();
        if (allPuppets != null) {
            Iterator it = allPuppets.iterator();
            while (it.hasNext()) {
                ((IGraphicPuppet) it.next()).release3();
            }
        }
        SlideViewGroup slideViewGroup = this.viewGroup;
        if (slideViewGroup != null) {
            slideViewGroup.removeAllViews();
            ViewUtility.recycle(this.viewGroup);
        }
        // Set to null even when no view group was attached, so isLocked2 is false afterwards.
        this.viewGroup = null;
        if (fullClear) {
            UndoRedoManager.getInstance().clear();
            SlideRecordingService service = this.recordingService;
            if (service != null) {
                service.releaseResources();
            }
        }
        this.recordingTimeListeners.clear();
    }

    @Override
    public final boolean containsPuppet(IGraphicPuppet puppet) {
        // Only looks in the mask canvas under IEraserPuppet, so any puppet held only by the main
        // canvas gives false.
        return this.maskCanvas.isInGraphicPuppetMap(puppet, IEraserPuppet.class);
    }

    @Override
    public final void hideLaserPointers() {
        // Expects the main canvas map to hold a list for ILaserPointerPuppet; only puppets whose
        // isReady2 is true are hidden.
        Iterator it = ((List) this.mainCanvas.getAllGraphicPuppets().get(ILaserPointerPuppet.class)).iterator();
        while (it.hasNext()) {
            IGraphicPuppet puppet = (IGraphicPuppet) it.next();
            if (puppet.isReady2()) {
                puppet.setVisibility(Visibility.Invisible);
            }
        }
    }

    @Override
    public final List getAllPuppets() {
        MCCanvas canvas = this.maskCanvas;
        if (canvas != null) {
            return (List) canvas.getAllGraphicPuppets().get(IGraphicPuppet.class);
        }
        return null;
    }

    @Override
    public final List getChildPuppets() {
        return (List) this.maskCanvas.getAllGraphicPuppets().get(IGraphicPuppet.class);
    }

    public final MCCanvas getCanvasForPuppet(IGraphicPuppet puppet) {
        // Routing depends only on the type string "MCEraserPuppet"; addPuppet uses the same rule.
        return puppet.getType().equals("MCEraserPuppet") ? this.maskCanvas : this.mainCanvas;
    }

    @Override
    public final MCCanvas getCanvas() {
        return this.mainCanvas;
    }

    @Override
    public final EE4AMatrix getZoomMatrix() {
        MCCanvas canvas = this.mainCanvas;
        return canvas != null ? canvas.getZoomMatrix() : new EE4AMatrix();
    }

    @Override
    public final EE4AMatrix getCameraZoomMatrix() {
        MCCanvas canvas = this.mainCanvas;
        return canvas != null ? canvas.getCameraZoomMatrix() : new EE4AMatrix();
    }

    @Override
    public final boolean isCameraSlide() {
        // A slide counts as a camera slide whenever the camera zoom differs from the identity.
        return !getCameraZoomMatrix().isIdentity();
    }

    @Override
    public final EE4AMatrix getScreenMatrix() {
        // Screen and view matrices are the same project transform and need a project listener to
        // be set.
        return this.projectListener.getTransformMatrix();
    }

    @Override
    public final EE4AMatrix getViewMatrix() {
        return this.projectListener.getTransformMatrix();
    }

    @Override
    public final MCPuppetFamily getMainPuppetFamily() {
        // The main puppet family is the main canvas's foreground layer, not the puppetFamily
        // field.
        return this.mainCanvas.getForegroundLayer();
    }

    @Override
    public final MaskCanvas getMaskCanvas() {
        return this.maskCanvas;
    }

    @Override
    public final MCSoundtrack getSoundtrack() {
        return this.soundtrack;
    }

    @Override
    public final MCPuppetFamily getPuppetFamily() {
        return this.puppetFamily;
    }

    @Override
    public final MCTemplate getTemplate() {
        return new MCTemplate(this.template);
    }

    @Override
    public final SlideRecordingService getRecordingService() {
        return this.recordingService;
    }

    @Override
    public final ViewGroup getViewGroup() {
        return this.viewGroup;
    }

    @Override
    public final long getRecordingPosition() {
        // Both this and getDuration assume the recording service's device manager is an
        // AnimationDeviceManager.
        return ((AnimationDeviceManager) this.recordingService.getAnimationDeviceManager()).currentTime;
    }

    @Override
    public final long getDuration() {
        return ((AnimationDeviceManager) this.recordingService.getAnimationDeviceManager()).duration;
    }

    @Override
    public final Map getMap(boolean deepcopy) {
        setLastChangeDate(TimeUtility.getCurrentUnixTime());
        Map map = super.getMap(deepcopy);
        Map<Object, Object> familyMap = this.puppetFamily.getMap(deepcopy);
        HashMap hashMap = (HashMap) map;
        hashMap.put("PuppetFamily", familyMap);
        hashMap.put("Title", "Random scene title");
        hashMap.put("Time", this.slideTime.getMap(deepcopy));
        hashMap.put("Template", this.template.getMap(deepcopy));
        return map;
    }

    @Override
    public final Map getPuppetMap() {
        return this.mainCanvas.getAllGraphicPuppets();
    }

    @Override
    public final ArrayList getPuppetList() {
        ArrayList list = new ArrayList(getPuppets());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((IGraphicPuppet) it.next()).isDirty()) {
                it.remove();
            }
        }
        return list;
    }

    @Override
    public final List<IGraphicPuppet> getPuppets() {
        // Main canvas only; null when the canvas map has no IGraphicPuppet entry.
        return (List) this.mainCanvas.getAllGraphicPuppets().get(IGraphicPuppet.class);
    }

    @Override
    public final IGraphicPuppet findPuppet(UUID uuid) {
        // Eraser puppets are searched first, so an ID present on both canvases resolves to the
        // mask canvas puppet.
        IGraphicPuppet puppet = getPuppetByUniqueId(this.maskCanvas, uuid);
        return puppet == null ? getPuppetByUniqueId(this.mainCanvas, uuid) : puppet;
    }

    /**
     * The same lookup as findPuppet: the mask canvas first, then the main canvas.
     */
    @Override
    public final IGraphicPuppet getPuppet(UUID puppetID) {
        return findPuppet(puppetID);
    }

    /**
     * The first selected puppet of the main canvas; null when none is selected.
     */
    @Override
    public final IGraphicPuppet getSelectedPuppet() {
        List<IGraphicPuppet> puppets = getPuppets();
        if (puppets != null) {
            for (IGraphicPuppet puppet : puppets) {
                if (puppet.isSelected()) {
                    return puppet;
                }
            }
        }
        return null;
    }

    @Override
    public final void setPuppetVisible(IGraphicPuppet puppet, boolean visible) {
        puppet.setVisibility(visible ? Visibility.Visible : Visibility.Invisible);
    }

    @Override
    public final IGraphicPuppet findPuppetByObjectId(UUID uuid) {
        List<IGraphicPuppet> list = (List) this.mainCanvas.getAllGraphicPuppets().get(IGraphicPuppet.class);
        if (list != null) {
            for (IGraphicPuppet puppet : list) {
                MCObject object = puppet.getMCObject();
                if (object != null && object.getUniqueID().equals(uuid)) {
                    return puppet;
                }
            }
        }
        return null;
    }

    @Override
    public final boolean hasPuppets() {
        // Expects both canvas maps to hold an IGraphicPuppet list; true when either list has an
        // entry.
        return !((List) this.mainCanvas.getAllGraphicPuppets().get(IGraphicPuppet.class)).isEmpty() || !((List) this.maskCanvas.getAllGraphicPuppets().get(IGraphicPuppet.class)).isEmpty();
    }

    public final void invalidateView() {
        // Needs an attached view group.
        this.viewGroup.invalidate();
    }

    @Override
    public final IEquationPuppet getEquationPuppet() {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) (List) this.mainCanvas.getAllGraphicPuppets().get(IEquationPuppet.class)) {
            if (puppet.isLocked3() && !puppet.isDirty()) {
                return (IEquationPuppet) puppet;
            }
        }
        return null;
    }

    /**
     * The given puppet is the only equation puppet left inactive, so getEquationPuppet returns it;
     * with null every equation puppet is active again.
     */
    @Override
    public final void setEquationPuppet(IEquationPuppet equationPuppet) {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) (List) this.mainCanvas.getAllGraphicPuppets().get(IEquationPuppet.class)) {
            // The comparison is by reference, so only that exact instance becomes inactive.
            puppet.setActive(puppet != equationPuppet);
        }
    }

    @Override
    public final IGraphicPuppet getTextPuppet() {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) (List) this.mainCanvas.getAllGraphicPuppets().get(ITextPuppet.class)) {
            if (puppet.isLocked3() && !puppet.isDirty()) {
                return puppet;
            }
        }
        return null;
    }

    @Override
    public final IDrawingPuppet getDrawingPuppet() {
        for (IGraphicPuppet puppet : new ArrayList<IGraphicPuppet>(getPuppetsOfType(IDrawingPuppet.class))) {
            if (puppet.isLocked3() && !puppet.isDirty()) {
                IDrawingPuppet drawingPuppet = (IDrawingPuppet) puppet;
                if (drawingPuppet.canUndo()) {
                    return drawingPuppet;
                }
            }
        }
        return null;
    }

    @Override
    public final int indexOfPuppet(IGraphicPuppet puppet) {
        // Returns -1 when the puppet is not on the main canvas.
        return getPuppets().indexOf(puppet);
    }

    @Override
    public final boolean isAnimated() {
        // Needs both SlideUtility's animation check and a non-negative animation duration from the
        // recording service.
        return SlideUtility.isAnimated(this) && this.recordingService.getAnimationDuration() >= 0;
    }

    @Override
    public final boolean isEmpty() {
        return (hasPuppets() || isInitialized()) ? false : true;
    }

    /**
     * The constructor takes the hierarchy tracks' initial frames from the still empty canvases;
     * once the slide holds its puppets they are taken again from the canvases as they are now.
     */
    @Override
    public final void init() {
        this.mainCanvas.getHierarchyTrackManager().resetInitialFrame();
        this.maskCanvas.getHierarchyTrackManager().resetInitialFrame();
    }

    /**
     * A puppet is being edited while it is taken out of interaction, the state the text and
     * equation puppet lookups read.
     */
    @Override
    public final boolean isEditingPuppetProperty() {
        for (IGraphicPuppet puppet : getPuppets()) {
            if (puppet.isLocked3()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the puppet to the select tool's selection or takes it out; without a select tool there
     * is no selection to change.
     */
    @Override
    public final void setPuppetSelected(IGraphicPuppet puppet, boolean selected) {
        SelectToolController controller = ((ToolsManager) ToolsManager.getInstance()).selectToolController;
        if (controller == null) {
            return;
        }
        ISelectTool selectTool = controller.getSelectTool();
        // Works on a copy of the selected keys, so the select tool's map is only changed through
        // updateSelection. Adding a puppet that is already selected leaves the list unchanged.
        List<IMCObject> objects = new ArrayList<>(selectTool.getSelectedItems().keySet());
        if (selected) {
            if (!objects.contains(puppet)) {
                objects.add(puppet);
            }
        } else {
            objects.remove(puppet);
        }
        selectTool.updateSelection(objects, true);
    }

    @Override
    public final boolean isInitialized() {
        // The slide time starts with a duration of 1, so a duration above 1 is what marks the
        // slide as initialized.
        return ((AnimationDeviceManager) this.recordingService.getAnimationDeviceManager()).duration > 1;
    }

    @Override
    public final boolean isLocked2() {
        // True exactly while a view group is attached.
        return this.viewGroup != null;
    }

    @Override
    public final boolean isModified() {
        return this.modifiable.isModified();
    }

    @Override
    public final boolean isMovable() {
        // Moving is allowed only while a project listener is set and reports its project as open.
        return isValid();
    }

    @Override
    public final boolean isPuppetOfType(IGraphicPuppet puppet, Class cls) {
        // Checks the main canvas map only.
        return this.mainCanvas.isInGraphicPuppetMap(puppet, cls);
    }

    @Override
    public final boolean isResizable() {
        return SlideUtility.isResizable(this);
    }

    /**
     * Puppets are rotated on the same terms as they are moved and resized.
     */
    @Override
    public final boolean isRotatable() {
        return isValid();
    }

    /**
     * The recording position, where a puppet's recorded range starts and its frame is deleted.
     */
    @Override
    public final long getSlideId() {
        return getRecordingPosition();
    }

    /**
     * The recording's duration, where a puppet's recorded range ends.
     */
    @Override
    public final long getParentSlideId() {
        return getDuration();
    }

    /**
     * The canvases' model screen: the project's transform.
     */
    @Override
    public final EE4AMatrix getTransformMatrix() {
        return this.projectListener.getTransformMatrix();
    }

    /**
     * The canvases' model screen: the project's projection.
     */
    @Override
    public final EE4AMatrix getProjectionMatrix() {
        return this.projectListener.getProjectionMatrix();
    }

    /**
     * The main canvas zoom, which puppets read when they have no slide listener.
     */
    @Override
    public final EE4AMatrix getTransformMatrix2() {
        return getZoomMatrix();
    }

    /**
     * The main canvas camera zoom, which puppets read when they have no slide listener.
     */
    @Override
    public final EE4AMatrix getInverseMatrix() {
        return getCameraZoomMatrix();
    }

    @Override
    public final boolean isRecording() {
        // Defers to the recording service.
        return this.recordingService.isRecording();
    }

    @Override
    public final boolean isSelectable() {
        // Selection follows the same test as isAnimated.
        return isAnimated();
    }

    @Override
    public final boolean isValid() {
        IOnSlide2ProjectListener listener = this.projectListener;
        return listener != null && listener.isProjectOpen();
    }

    @Override
    public final void onAttached() {
        // Called without a null check, so the project listener must be set before the slide is
        // attached.
        this.projectListener.onSlideChanged();
    }

    @Override
    public final void onDetached() {
        IOnSlide2ProjectListener listener = this.projectListener;
        if (listener != null) {
            listener.onSlideUpdated();
        }
    }

    @Override
    public final void onTransformChanged() {
        IOnSlide2ProjectListener listener = this.projectListener;
        if (listener != null) {
            listener.onSlideEdited();
        }
    }

    @Override
    public final void release() {
        List<IGraphicPuppet> puppets = getPuppets();
        if (puppets != null) {
            for (IGraphicPuppet puppet : puppets) {
                puppet.release3();
            }
        }
        List allPuppets = getAllPuppets();
        if (allPuppets != null) {
            Iterator it = allPuppets.iterator();
            while (it.hasNext()) {
                ((IGraphicPuppet) it.next()).release3();
            }
        }
        SlideViewGroup slideViewGroup = this.viewGroup;
        if (slideViewGroup != null) {
            slideViewGroup.removeAllViews();
            ViewUtility.recycle(this.viewGroup);
            this.viewGroup = null;
        }
        SlideRecordingService service = this.recordingService;
        if (service != null) {
            service.releaseResources();
        }
        this.mainCanvas.cleanZoomChangeListeners();
        this.puppetAddedObservers.clear();
        this.puppetRemovedObservers.clear();
        this.audioPuppetAddedObservers.clear();
        this.recordingTimeListeners.clear();
    }

    public final void resetAllPuppets() {
        // Resets transforms of main-canvas puppets only.
        for (IGraphicPuppet puppet : getPuppets()) {
            puppet.resetTransform();
        }
    }

    @Override
    public final void setCanvas(MCCanvas canvas) {
        MCZPositionChangeObservable observable = this.zPositionObservable;
        if (observable != null) {
            observable.notifyObservers();
        }
        if (this.recordingService.getCurrentPosition() == 0) {
            canvas.getHierarchyTrackManager().resetInitialFrame();
        }
    }

    @Override
    public final void addAudioPuppetAddedObserver(IAudioPuppetAddedObserver listener) {
        this.audioPuppetAddedObservers.add(listener);
    }

    @Override
    public final void setModified(boolean modified) {
        this.modifiable.setModified(modified);
    }

    @Override
    public final void removePuppet(IGraphicPuppet puppet, boolean includeSubPuppetList) {
        if (puppet != null) {
            DebugExceptionsUtility.assertOnMainThread();
            MCCanvas canvasForPuppet = getCanvasForPuppet(puppet);
            MCHierarchyTrackManager hierarchyTrackManager = canvasForPuppet.getHierarchyTrackManager();
            hierarchyTrackManager.removePuppetFromLayers(hierarchyTrackManager.hierarchyTrack, puppet);
            hierarchyTrackManager.removePuppetFromLayers(hierarchyTrackManager.mixTrack, puppet);
            canvasForPuppet.removeFromPuppetsLists(puppet, includeSubPuppetList);
            Iterator<IPuppetRemovedObserver> it = this.puppetRemovedObservers.iterator();
            while (it.hasNext()) {
                it.next().onPuppetRemoved(puppet, this);
            }
        }
    }

    /**
     * Removes every puppet of the given type, with its view, from the slide.
     */
    public final void clearPuppets(Class cls) {
        // Iterates over a copy because each removal changes the canvas's list for that type.
        for (IGraphicPuppet puppet : new ArrayList<IGraphicPuppet>(getPuppetsOfType(cls))) {
            removePuppetAndView(puppet, true);
        }
    }

    @Override
    public final void removePuppetAndView(IGraphicPuppet puppet, boolean includeSubPuppetList) {
        // The puppet is deactivated and its view is taken out of the group before the model
        // removal in removePuppet.
        puppet.setActive(false);
        if (this.viewGroup != null) {
            View view = puppet.getView();
            if (view != null) {
                this.viewGroup.removeView(view);
            }
        }
        removePuppet(puppet, includeSubPuppetList);
    }

    @Override
    public final void setTemplate(MCTemplate newTemplate) {
        // Listeners receive the slide's own copy, the same object later copies are made from.
        this.template = new MCTemplate(newTemplate);
        Iterator<ITemplateChangedListener> it = this.templateChangedListeners.iterator();
        while (it.hasNext()) {
            it.next().onTemplateChanged(this.template);
        }
    }

    @Override
    public final void setViewGroup(SlideViewGroup slideViewGroup) {
        this.viewGroup = slideViewGroup;
    }

    public final void sortPuppetsByZPosition(List list) {
        // Sorts the given list in place by puppet z position, with the comparator's flag set to
        // false.
        Collections.sort(list, new Comparators.PuppetZPositionComparator(this, false));
    }

    @Override
    public final List getPuppetsOfType(Class cls) {
        return (List) this.mainCanvas.getAllGraphicPuppets().get(cls);
    }

    @Override
    public final void removePuppetAddedObserver(IPuppetAddedObserver listener) {
        this.puppetAddedObservers.remove(listener);
    }

    public final void addPuppet(IGraphicPuppet puppet) {
        // Registers the puppet without the layer lookup, track insertion, matrix or animation mode
        // that addPuppetWithParams applies, but still attaches the slide and notifies the
        // added-observers.
        if (puppet != null) {
            if (puppet.getType().equals("MCEraserPuppet")) {
                this.maskCanvas.addPuppetToMap(puppet);
            } else {
                this.mainCanvas.addPuppetToMap(puppet);
            }
            puppet.addSlideListener(this);
            puppet.getTrackManager().attachSlide(this);
            Iterator<IPuppetAddedObserver> it = this.puppetAddedObservers.iterator();
            while (it.hasNext()) {
                it.next().onPuppetAdded(puppet, this);
            }
        }
    }

    /**
     * The link from a slide to its project: the model screen matrices from IModelScreenListener,
     * plus metadata, the open state and the slide lifecycle callbacks.
     */
    public interface IOnSlide2ProjectListener extends IModelScreenListener {
        void onSlideUpdated();

        void onSlideChanged();

        void onSlideLoaded();

        MCMetadata getMetadata();

        void onSlideEdited();

        boolean isProjectOpen();

        void onSlideClosed();

        void onSlideReleased();

        void onPlaybackStopped();
    }
}
