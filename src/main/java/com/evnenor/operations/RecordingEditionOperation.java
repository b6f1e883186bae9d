/*
 * Applies one recording edit to the recorded tracks of one object on a slide, and turns that edit
 * into a map for sending. The edit is a split, a deletion within a time range, or a
 * set-initial-frame edit that clears frames and then deletes a range. The payload carries the edit
 * info, its type and the track names to edit. doPrepare resolves the target and its slide, fills
 * in every track of the object when none were named, and registers an undo action. doExecute then
 * walks the tracks and applies the edit through the timeline editor classes; after a drawing-track
 * change it also rewrites the visibility track of drawing or eraser puppets. doCancel swaps the
 * undo action for a fresh one used on redo.
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.operations.recordedition.RecordEditionInfoFactory;
import com.evnenor.operations.recordedition.SetInitialFrameFromCurrentStateEditionInfo;
import com.evnenor.operations.recordedition.SplitEditionInfo;
import com.evnenor.tools.timelinetool.timelineeditor.TimelineDeleteRangeEditor;
import com.evnenor.tools.timelinetool.timelineeditor.TimelineEditor;
import com.evnenor.tools.timelinetool.timelineeditor.TimelineEditorObjectFactory;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoRecordingEditionOperation;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class RecordingEditionOperation extends OperationAtomic<RecordingEditionOperation.Payload>
{

    /**
     * Payload
     */
    public static class Payload extends Operation.Payload
    {
        /**
         * Edit to apply; its concrete class picks which branch doExecute takes for every track.
         */
        public IRecordEditionInfo editionInfo;
        /**
         * Type code written under "et"; when parsing, it also chooses how the factory rebuilds
         * editionInfo from its map.
         */
        public RecordingEditionType editionType;

        /**
         * Track names (TrackName values) to edit; an empty list means every track of the target,
         * and doPrepare fills it in place, so the same filled list is later seen by doExecute and
         * by the undo action.
         */
        public List tracks;

        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {
        }

        /**
         * Derives editionType from the info, so info must not be null here.
         */
        public Payload(List tracks, IRecordEditionInfo info)
        {
            super();
            this.tracks = tracks;
            this.editionInfo = info;
            this.editionType = this.editionInfo.getType();
        }

        /**
         * Writes track names under "ct", the type code under "et" and the edit info's own map
         * under "ei"; tracks, editionType and editionInfo are each dereferenced, so all three must
         * be set before this is called.
         */
        @Override
        public final Map getMap(boolean includeOptionals)
        {
            Map dictionary = new HashMap();

            ArrayList trackList = new ArrayList();

            Iterator it = tracks.iterator();
            while (it.hasNext())
            {
                TrackName trackName = (TrackName)it.next();
                trackList.add(trackName.getValue());
            }
            dictionary.put("ct", trackList);
            dictionary.put("et", this.editionType.getValue());
            dictionary.put("ei", this.editionInfo.getMap(includeOptionals));

            return dictionary;
        }
    }

    /**
     * Target object of the edition.
     */
    public IMCObject target;

    /**
     * Set when a drawing track was changed during execution.
     */
    public boolean drawingChanged;

    /**
     * Cached reference to the slide for this object.
     */
    public ISlide slide;

    // Constructor from serialized data
    public RecordingEditionOperation(Map dictionary, byte[] bson, OperationType type)
    {
        super(dictionary, bson, type);
    }

    public RecordingEditionOperation(IMCObject targetObject, boolean local)
    {
        this(targetObject, local, true);
    }

    public RecordingEditionOperation(IMCObject targetObject, boolean local, boolean includeInCollaboration)
    {
        super(OperationType.RecordingEdition, local, includeInCollaboration);
        drawingChanged = false;
        slide = null;

        setTargetObject(targetObject);
    }

    /**
     * Parse payload map into operation-specific Payload object
     *
     * @param value source value
     * @return Payload object
     */
    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        // Starts from an empty track list, so a missing or empty map yields a payload with no
        // tracks and with null editionInfo and editionType.
        Payload p = new Payload();

        p.tracks = new ArrayList<TrackName>();

        if(Payload.isNonEmptyMap(value))
        {

            Map<Value, Value> dictionary = value.asMapValue().map();

            // The "ct", "et" and "ei" keys are read without null checks, so a non-empty map has to
            // hold all three.
            Value[] tracksArray = MapValueLookup.WorkspaceManager.lookup("ct", dictionary).asArrayValue().list().toArray(new Value[0]);

            for (Value trackValue : tracksArray)
            {

                String trackName = trackValue.asStringValue().asString();

                TrackName tName = TrackName.fromValue(trackName);
                // The snapshot index track is dropped here, so it is never edited even when the
                // data names it.
                if (tName != TrackName.TrackNameSnapshotIndex)
                {
                    p.tracks.add(tName);
                }
            }

            p.editionType = RecordingEditionType.fromValue(MapValueLookup.WorkspaceManager.lookup("et", dictionary).asIntegerValue().asInt());

            Map eiMap = MapValueLookup.WorkspaceManager.lookup("ei", dictionary).asMapValue().map();

            // The edit info is rebuilt from its own map by the factory, using the type parsed just
            // above.
            p.editionInfo = RecordEditionInfoFactory.create(p.editionType, eiMap);
        }

        return p;
    }

    @Override
    public boolean doPrepare()
    {
        // tracks aliases payload.tracks, so filling it below also changes the list that doExecute
        // iterates and that the undo action receives.
        List tracks = payload.tracks;
        target = getTargetObject();
        // The slide is cached on the operation because doExecute reads it for the timeline editor
        // and the recording position, and doCancel passes it to the redo action.
        slide = ProjectUtility.findSlideWithObject(project, target.getUniqueID());

        // Fall back to looking the slide up by the object's own id
        if (slide == null)
        {
            slide = ProjectUtility.findSlideByUniqueId(project, target.getUniqueID());
        }

        // if tracks for recording are not specified add all tracks
        if (tracks.isEmpty())
        {
            // A target that is not a puppet is cast to MCCanvas; for a canvas the track names come
            // from both its hierarchy and its zoom track managers.
            if (target instanceof IPuppet)
            {
                IPuppet puppet = (IPuppet)target;
                // Every key of the track manager's settings map is taken as a track name to edit.
                tracks.addAll(puppet.getTrackManager().getSettings().keySet());
            }
            else
            {
                MCCanvas canvas = (MCCanvas)target;
                if (canvas != null)
                {
                    tracks.addAll(canvas.getHierarchyTrackManager().getSettings().keySet());
                    tracks.addAll(canvas.getZoomTrackManager().getSettings().keySet());
                }
            }
        }

        // create undo action
        this.undoAction = new UndoRecordingEditionOperation(target, slide, payload.tracks);

        // Returning false when still no track is listed means there is nothing to edit.
        return !tracks.isEmpty();
    }

    @Override
    public boolean doExecute()
    {

        // The track owner is looked up again by id below, in the project returned by
        // ActivityInterfaceProvider rather than in the operation's project field used by
        // doPrepare.
        IMCObject target = getTargetObject();

        // Apply changes
        for (Iterator it = payload.tracks.iterator(); it.hasNext(); ) {

            // The per-track undo action is a local value; in this method it only serves to detect
            // that a drawing track was actually edited.
            IUndoAction undoAction = null;

            TrackName track = (TrackName) it.next();
            // The metadata constructor throws IllegalArgumentException when the track name is
            // TrackNameUnknown, which stops the whole loop.
            RecordingEditionOperationMetadata metadata = new RecordingEditionOperationMetadata(track,
                    payload.editionInfo,
                    target.getUniqueID());

            // A new TimelineEditor is built for each track; of it, only rangeDeleter is used
            // below.
            TimelineEditor editor = new TimelineEditor(slide);
            IProject project = ActivityInterfaceProvider.getInstance().getProject();
            IMCObject trackOwnerObject = ProjectUtility.findObjectByUniqueId(project, metadata.objectId);
            IRecordEditionInfo editionInfo = metadata.info;

            // The branch is chosen by the runtime class of the edit info; an info of any other
            // class edits nothing and leaves the track's undo null.
            if (editionInfo instanceof SplitEditionInfo)
            {

                // The factory may return null, in which case no undo is produced and the track
                // does not count as changed.
                ITimelineEditorOperation splitOperation = TimelineEditorObjectFactory.createSubtrackSplitter(trackOwnerObject, metadata);
                if (null != splitOperation)
                {
                    undoAction = splitOperation.createUndoAction();
                }
            }
            else if (editionInfo instanceof SetInitialFrameFromCurrentStateEditionInfo)
            {
                TimelineDeleteRangeEditor rangeDeleter = editor.rangeDeleter;

                ITrackManager trackManager = null;

                // first clear all frames
                if (trackOwnerObject instanceof MCCanvas)
                {
                    // A canvas has two managers: the transform track maps to the zoom manager and
                    // the hierarchy track to the hierarchy manager; for any other canvas track no
                    // manager is found.
                    if (metadata.trackName == TrackName.TrackNameTransform)
                    {
                        trackManager = ((MCCanvas) trackOwnerObject).getZoomTrackManager();
                    }
                    else if (metadata.trackName == TrackName.TrackNameHierarchy)
                    {
                        trackManager = ((MCCanvas) trackOwnerObject).getHierarchyTrackManager();
                    }
                }
                else if (trackOwnerObject instanceof IPuppet)
                {
                    IPuppet puppet = (IPuppet)trackOwnerObject;
                    trackManager = puppet.getTrackManager();
                }
                // With no matching manager nothing is cleared, but the range delete below still
                // runs for the track.
                if (null != trackManager)
                {
                    trackManager.clearFrames();
                }

                // delete range
                undoAction = rangeDeleter.createDeleteRangeAction(trackOwnerObject, metadata);
            }
            else if (editionInfo instanceof DeleteInTimeRangeEditionInfo)
            {
                TimelineDeleteRangeEditor rangeDeleter = editor.rangeDeleter;

                // create undo as group
                GroupUndoAction undoGroupAction = new GroupUndoAction();

                // split tracks
                GroupUndoAction splittersUndo = new GroupUndoAction();
                // The range comes from the edit info; the two splits below cut the subtracks at
                // both ends of it before the range is deleted.
                DeleteInTimeRangeEditionInfo info = (DeleteInTimeRangeEditionInfo)editionInfo;
                MCTimeRange range = info.timeRange;

                // split at the start of the range
                int offset = range.getOffset() + 1;
                // Each cut is placed one frame past its end of the range: for offset 10 and
                // duration 5 the first cut falls at 11 and the second at 16.
                SplitEditionInfo splitInfo = new SplitEditionInfo(offset);

                RecordingEditionOperationMetadata splitMetadata = new RecordingEditionOperationMetadata(metadata.trackName,
                        splitInfo,
                        metadata.objectId);

                ITimelineEditorOperation operation = TimelineEditorObjectFactory.createSubtrackSplitter(trackOwnerObject, splitMetadata);
                // A null splitter is skipped, so the split group ends up holding zero, one or two
                // undo actions.
                IUndoAction action = operation != null ? operation.createUndoAction() : null;

                if (action != null)
                {
                    splittersUndo.addAction(action);
                }

                // split at the end of the range
                offset = range.getOffset() + range.getDuration() + 1;
                splitInfo = new SplitEditionInfo(offset);

                splitMetadata = new RecordingEditionOperationMetadata(metadata.trackName,
                        splitInfo,
                        metadata.objectId);

                operation = TimelineEditorObjectFactory.createSubtrackSplitter(trackOwnerObject, splitMetadata);
                action = operation != null ? operation.createUndoAction() : null;

                if (action != null)
                {
                    splittersUndo.addAction(action);
                }

                // add to group
                splittersUndo = splittersUndo.actions.size() > 0 ? splittersUndo : null;
                // splittersUndo is null here when neither split produced an undo; the delete undo
                // is added after it, so the group keeps split-then-delete order.
                undoGroupAction.addAction(splittersUndo);

                // delete range
                undoGroupAction.addAction(rangeDeleter.createDeleteRangeAction(trackOwnerObject, metadata));

                // keep the group only if it holds any action
                undoAction = undoGroupAction.actions.size() > 0 ? undoGroupAction : null;
            }

            // if some undo is created
            if (undoAction != null)
            {
                // Only a drawing track whose edit produced an undo sets drawingChanged; within
                // this method the flag is only ever set, never cleared.
                if (track == TrackName.TrackNameDrawing)
                {
                    drawingChanged = true;
                }
            }
        }

        // If some drawing track was changed we need to update Visibility Puppet State according to current Frame
        if ( drawingChanged) {
            // This block is reached only after a drawing track was edited; the target is cast to
            // IPuppet and the two cases below are told apart by the string from getType.
            IPuppet puppet = (IPuppet)getTargetObject();
            if (puppet != null) {
                // SPECIAL CASE for MCDrawingPuppets
                if( puppet.getType().equals("MCDrawingPuppet")) {
                    IRecordEditionInfo editionInfo = payload.editionInfo;
                    MCITrack drawingTrack = ((IDrawingPuppetTrackManager) puppet.getTrackManager()).getDrawingTrack();
                    // The same track manager is cast both to the drawing interface, to reach its
                    // drawing track, and to MCDrawingPuppetTrackManager, to reach its visibility
                    // track.
                    MCITrack visibilityTrack = ((MCDrawingPuppetTrackManager) puppet.getTrackManager()).visibilityManager.visibilityTrack;

                    // Only range deletions adjust visibility here; split and set-initial-frame
                    // edits leave the visibility track as it is.
                    if (editionInfo instanceof DeleteInTimeRangeEditionInfo) {
                        if (drawingTrack.getSubtracksCount() > 0) {
                            DeleteInTimeRangeEditionInfo info = (DeleteInTimeRangeEditionInfo) editionInfo;
                            boolean cropDeletion = info.cropRange;
                            int deletionBeginFrame = 0;
                            if ( cropDeletion) {
                                // When cropping, start at the beginning of the deleted range
                                deletionBeginFrame = info.timeRange.getOffset();
                            } else {
                                // Otherwise start at the end of the deleted range
                                deletionBeginFrame = info.timeRange.getOffset() + info.timeRange.getDuration();
                            }

                            // addSet becomes true only when the drawing still has content ending
                            // after deletionBeginFrame.
                            boolean addSet = false;
                            MCSubtrack drawingTrackLastSubtrack = drawingTrack.getLastSubtrack();
                            if (drawingTrackLastSubtrack != null) {
                                // A subtrack ends at offset plus duration: for a deletion from 10
                                // for 5 frames without crop, deletionBeginFrame is 15; a last
                                // subtrack at 20 for 4 frames ends at 24, past 15, so a key is
                                // added, moved to the first subtrack's offset, for example 3.
                                if (drawingTrackLastSubtrack.getRange().getOffset() + drawingTrackLastSubtrack.getRange().getDuration() > deletionBeginFrame) {
                                    addSet = true;
                                    // Drawing still exists past that frame: place the visibility key at the drawing's first subtrack
                                    MCSubtrack drawingTrackFirstSubtrack = drawingTrack.getSubtrack(0);
                                    if (drawingTrackFirstSubtrack != null) {
                                        deletionBeginFrame = drawingTrackFirstSubtrack.getRange().getOffset();
                                    }

                                }
                            }
                            if (addSet) {

                                // First delete the existing one (if any exists).
                                MCSubtrack subtrackAtCurrentFrame = TracksUtility.findSubtrackAt(visibilityTrack,deletionBeginFrame);
                                // Any visibility subtrack already covering that frame is removed
                                // first, so the new key replaces it instead of overlapping it.
                                if (subtrackAtCurrentFrame != null) visibilityTrack.removeSubtrack(subtrackAtCurrentFrame);

                                // The key is a one-frame float subtrack holding 1, inserted into
                                // the visibility track in range order.
                                MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(), new MCTimeRange(deletionBeginFrame, 1));
                                subtrack.addFrame(new MCFloatFrame(1f)); // 'Visible'
                                visibilityTrack.addSubtrackWithRangeOrder(subtrack);

                                if ( cropDeletion) {
                                    // When cropping, make the puppet visible
                                    ((IGraphicPuppet) puppet).setVisibilityState(Visibility.Visible);
                                }

                                // ensure and set visibility state according to record frame (current will be deleted so find frameBefore)
                                Visibility newVisibilityState = Visibility.FromInteger( (int)((MCFloatFrame) TracksUtility.findFrameLocation(visibilityTrack, slide.getRecordingService().getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before).getFrame()).getValue());
                                ((IDrawingPuppet) puppet).setVisibilityState(newVisibilityState);
                            }
                        }
                    }
                } // CHECK IF DRAWING PUPPET

                // SPECIAL CASE FOR ERASER PUPPETS
                else  if( puppet.getType().equals("MCEraserPuppet")) {
                    // Eraser puppets use the same two casts on their track manager as drawing
                    // puppets do.
                    IRecordEditionInfo editionInfo = payload.editionInfo;
                    MCITrack drawingTrack = ((IDrawingPuppetTrackManager) puppet.getTrackManager()).getDrawingTrack();
                    MCITrack visibilityTrack = ((MCDrawingPuppetTrackManager) puppet.getTrackManager()).visibilityManager.visibilityTrack;

                    if (editionInfo instanceof DeleteInTimeRangeEditionInfo) {
                        if (drawingTrack.getSubtracksCount() > 0) {
                            // Here the bounds come from the remaining drawing, not from the
                            // deleted range: the offset of the first subtrack and the last frame
                            // of the last subtrack.
                            int deletionBeginFrame = 0;
                            int deletionEndFrame = 0;

                             if (drawingTrack.getSubtracksCount() > 0) {
                                 MCSubtrack firstSubtrack = drawingTrack.getSubtrack(0);
                                 MCSubtrack lastSubtrack = drawingTrack.getLastSubtrack();
                                 deletionBeginFrame = firstSubtrack.getRange().getOffset();
                                 deletionEndFrame = lastSubtrack.getRange().getLastFrameLocation();

                                // A drawing reduced to one subtrack whose first and last frames
                                // coincide gets no visibility keys.
                                if ( (firstSubtrack != lastSubtrack) || (deletionBeginFrame != deletionEndFrame) )
                                 {
                                     MCFloatFrame visibleFloat =  new MCFloatFrame(1f);

                                     // A visible key is added at the start only if the value found
                                     // before that frame is not already 1, such as when the eraser
                                     // was hidden before the drawing's first frame.
                                     MCFloatFrame floatValBeforeStart = (MCFloatFrame) TracksUtility.findFrameLocation(visibilityTrack,deletionBeginFrame, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
                                     if(!TracksUtility.isFloatValueEqual(visibleFloat,floatValBeforeStart)) {
                                         MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(), new MCTimeRange(deletionBeginFrame, 1));
                                         subtrack.addFrame(visibleFloat); // 'Visible'
                                         visibilityTrack.addSubtrackWithRangeOrder(subtrack);
                                     }

                                     MCFloatFrame invisibleFloat =  new MCFloatFrame(0f);

                                     MCFloatFrame floatValBeforeEnd = (MCFloatFrame) TracksUtility.findFrameLocation(visibilityTrack,deletionEndFrame, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
                                     MCFloatFrame floatValAfterEnd = (MCFloatFrame) TracksUtility.findFrameLocation(visibilityTrack,deletionEndFrame, MCTrackManager.FrameBeforeOrAfter.After).getFrame();

                                     // An invisible key is added at the end only when neither the
                                     // value before nor the value after that frame is already 0;
                                     // for a drawing spanning 5 to 40 the key lands at frame 40.
                                     if(!TracksUtility.isFloatValueEqual(invisibleFloat,floatValBeforeEnd) && !TracksUtility.isFloatValueEqual(invisibleFloat,floatValAfterEnd)) {
                                         MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(), new MCTimeRange(deletionEndFrame, 1));
                                         subtrack.addFrame(invisibleFloat);
                                         visibilityTrack.addSubtrackWithRangeOrder(subtrack);
                                     }

                                     // ensure and set visibility state according to record frame (current will be deleted so find frameBefore)
                                     Visibility newVisibilityState = Visibility.FromInteger((int) ((MCFloatFrame) TracksUtility.findFrameLocation(visibilityTrack, slide.getRecordingService().getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before).getFrame()).getValue());
                                     ((IGraphicPuppet) puppet).setVisibilityState(newVisibilityState);
                                 }
                             }
                        }

                    }
                } // CHECK FOR ERASER PUPPET
            }
        }


        // Always reports success, even when a branch produced no undo for any track.
        return true;
    }

    @Override
    public boolean doCancel()
    {
        // doPrepare assigns undoAction on every call; the replacement is built from the target,
        // slide and tracks it cached, and the old action is released before it is dropped.
        if (this.undoAction != null)
        {
            // put new undo action when redo
            IUndoAction redoAction = new UndoRecordingEditionOperation(target,
                    slide,
                    payload.tracks);

            this.undoAction.release();
            this.undoAction = redoAction;

            return true;
        }

        return false;
    }

    /**
     * Metadata about one edited track of an object.
     */
    public static class RecordingEditionOperationMetadata
    {
        /**
         * Edit information.
         */
        public final IRecordEditionInfo info;

        /**
         * Id of the edited object.
         */
        public final UUID objectId;

        /**
         * Track being edited; never TrackNameUnknown, since the constructor rejects that value.
         */
        public final TrackName trackName;

        /**
         * Rejects TrackNameUnknown with IllegalArgumentException; info and id are stored without
         * any check.
         */
        public RecordingEditionOperationMetadata(TrackName trackName, IRecordEditionInfo info, UUID id)
        {
            if (trackName == TrackName.TrackNameUnknown)
            {
                throw new IllegalArgumentException("Track type cannot be unknown");
            }
            this.info = info;
            this.objectId = id;
            this.trackName = trackName;
        }
    }
}
