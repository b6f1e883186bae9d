/*
 * Records and replays the back-to-front order of puppets in the canvas's background, foreground
 * and pointer layers as hierarchy frames on a track. While recording, each call snapshots the
 * canvas order into a one-frame subtrack at the given time, unless it matches the frame already in
 * effect there. In playback, the frame found before a time is turned into z indexes on the slide,
 * and the canvas is told of the new frame. Mix recording and insert modes write into a separate
 * mix track, whose subtracks setFrameEnabled merges into the hierarchy track. The recording and
 * active flags gate seekToTime and setFrameFlag, and currentFrame keeps an unchanged frame from
 * being applied twice.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;


import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.utility.TracksUtility;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * MCHierarchyTrackManager is a track manager for hierarchy
 */
public class MCHierarchyTrackManager extends MCTrackManager
{
    /**
     * Supplies the layer puppet lists, the layer UUIDs and the hierarchy-frame notifications, and
     * receives the z-order changes the slide applies.
     */
    public final MCCanvas canvas;

    /**
     * Not final because the TrackModifier in getProperties can swap in a different track object.
     */
    public MCITrack hierarchyTrack ;
    /**
     * Staging track for frames recorded in mix recording and insert modes; it is emptied on range
     * changes and on replacing enables.
     */
    public final MCTrack mixTrack;

    /**
     * Set by isTimeRecorded and cleared by deleteFrame; seekToTime records only while it is true.
     */
    public boolean recording = false;
    /**
     * Set by setFrameVisible and cleared by setFrameActive; setFrameFlag applies frames only while
     * it is true.
     */
    public boolean active = false;
    /**
     * Result of the last applyCanvasChanges call made by applyFrameToCanvas.
     */
    public boolean changed = false;
    /**
     * Last frame handed to the canvas or looked up from the track; it is compared against so that
     * an unchanged order is not reapplied.
     */
    public MCHierarchyFrame currentFrame = null;

    /**
     * Both tracks start with no subtracks, the hierarchy frame type, no settings and the default
     * version.
     */
    public MCHierarchyTrackManager(ISlide slide, MCCanvas canvas)
    {
        super(slide);

        this.canvas = canvas;

        this.hierarchyTrack = new MCTrack(MCFrameType.MCFrameStructTypeHierarchy, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        mixTrack = new MCTrack(MCFrameType.MCFrameStructTypeHierarchy, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
    }

//region Phases
    @Override
    public final boolean isEnabled()
    {
        // Reports the recording flag, so it is true from the first isTimeRecorded call until
        // deleteFrame.
        return this.recording;
    }

    /**
     * Reports the active flag rather than any track state.
     */
    @Override
    public final boolean isPlaying()
    {
        return this.active;
    }

    /**
     * True once the hierarchy track holds recorded subtracks, as the graphic track managers count them.
     */
    @Override
    public final boolean isPaused()
    {
        return this.hierarchyTrack.getSubtracksCount() != 0;
    }

//endregion

//region Frames
    @Override
    public final boolean isTimeRecorded(final long time)
    {
        // Sets the flag first so that later seekToTime calls keep appending frames.
        this.recording = true;

        // Remove existing subtrack at given position
        {
            MCSubtrack subtrack = TracksUtility.findSubtrackAt(this.hierarchyTrack, time);

            if(subtrack != null)
            {
                this.hierarchyTrack.removeSubtrack(subtrack);
            }
        }

        splitIfInsert(time, this.hierarchyTrack, "Hierarchy");
        // The time is cast to int, so values past the int range wrap. The snapshot is skipped if
        // it equals the frame already in effect at that time.
        this.addFrameSubtrack(this.hierarchyTrack, (int) time);

        return true;
    }

    @Override
    public final void setKeyFrame(final long time, final boolean replace)
    {
        // Uses the frame found before the time. When none is held yet or the layers differ, that
        // frame is applied, and currentFrame and the canvas are updated even if the lookup found
        // no frame.
        final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, (int)time, MCTrackManager.FrameBeforeOrAfter.Before);

        if((this.currentFrame == null) || !TracksUtility.areHierarchyLayersEqual(this.currentFrame, (MCHierarchyFrame)location.getFrame()))
        {
            if(location.getFrame() != null)
            {
                this.applyFrameToCanvas((MCHierarchyFrame)location.getFrame());
            }

            this.currentFrame = (MCHierarchyFrame)location.getFrame();
            this.canvas.trackManager2CanvasUpdateHierarchyFrame(this.currentFrame);
        }
    }

    @Override
    public final void setFrameActive(final long time, final boolean replace)
    {
        // Turning the flag off stops setFrameFlag from applying frames.
        this.active = false;
    }

    @Override
    public final void seekToTime(final long time)
    {
        if(this.recording)
        {
            // Invalid and plain recording modes write straight to hierarchyTrack; every other mode
            // writes to mixTrack, which is merged later by setFrameEnabled.
            MCITrack targetTrack = null;

            final AnimationModeType animationMode = this.getAnimationMode();

            if(animationMode == AnimationModeType.AnimationModeInvalid)
            {
                targetTrack = this.hierarchyTrack;
            }
            else if(animationMode == AnimationModeType.AnimationModeRecording)
            {
                targetTrack = this.hierarchyTrack;
            }
            else if(animationMode == AnimationModeType.AnimationModeMixRecording || animationMode == AnimationModeType.AnimationModeInsert)
            {
                targetTrack = this.mixTrack;
            }
            else
            {
                targetTrack = this.mixTrack;
            }

            this.addFrameSubtrack(targetTrack, (int) time);
        }
    }

    @Override
    public final void setFrameVisible(final long time, final boolean replace)
    {
        // Turning the flag on lets setFrameFlag apply frames.
        this.active = true;
    }

    @Override
    public final void setFrameFlag(final long time, final boolean replace)
    {
        if(this.active)
        {
            // Repeats the setKeyFrame lookup and apply, but only while active.
            final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, (int) time, MCTrackManager.FrameBeforeOrAfter.Before);

            if((this.currentFrame == null) || !TracksUtility.areHierarchyLayersEqual(this.currentFrame, (MCHierarchyFrame)location.getFrame()))
            {
                if(location.getFrame() != null)
                {
                    this.applyFrameToCanvas((MCHierarchyFrame)location.getFrame());
                }

                this.currentFrame = (MCHierarchyFrame)location.getFrame();
                this.canvas.trackManager2CanvasUpdateHierarchyFrame(this.currentFrame);
            }
        }
    }

    @Override
    public final void setFrameEnabled(final long time, final boolean replace)
    {
        // Merging happens only in mix recording mode. Example: if the mix track's first subtrack
        // has offset 120, extractSubtracksFrom is run on hierarchyTrack at 120, and then every mix
        // subtrack is added to it in range order.
        if(this.animationModes.get("Hierarchy") == AnimationModeType.AnimationModeMixRecording)
        {
            MCITrack track = new MCTrack(this.mixTrack);

            if(track.getSubtracksCount() > 0)
            {
                MCSubtrack subtrack = track.getSubtrack(0);

                final int offset = subtrack.getRange().getOffset();

                // Extract subtracks from recording track
                TracksUtility.extractSubtracksFrom(this.hierarchyTrack, offset);

                for(MCSubtrack subtrackToAdd : track.getSubtrackList())
                {
                    this.hierarchyTrack.addSubtrackWithRangeOrder(subtrackToAdd);
                }
            }

            final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, (int) time, MCTrackManager.FrameBeforeOrAfter.Before);
            // currentFrame is re-read from the merged track but is not applied to the canvas here.
            this.currentFrame = (MCHierarchyFrame)location.getFrame();
        }

        if(replace)
        {
            // Without replace the mix subtracks stay and are merged again on the next enable.
            this.mixTrack.removeAllSubtracks();
        }
    }
//endregion

//region Animation Mode
    @Override
    public final void setAnimationMode(final AnimationModeType mode)
    {
        // The mode is stored under the "Hierarchy" key, which setFrameEnabled and isInsertMode
        // read.
        this.animationModes.put("Hierarchy", mode);

        // If the recorded hierarchy at the current position differs from the canvas, switch back to mix recording
        if(mode == AnimationModeType.AnimationModePlayingDuringMixRecording)
        {
            // The cast needs the recording service to be a SlideRecordingService; any other type
            // throws ClassCastException.
            final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, ((SlideRecordingService)(this.getSlideRecordingService())).getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before);

            if(!TracksUtility.areHierarchyLayersEqual((MCHierarchyFrame) location.getFrame(), this.buildCurrentFrame()))
            {
                this.animationModes.put("Hierarchy", AnimationModeType.AnimationModeMixRecording);
            }
        }
    }
//endregion

//region MCTrack Manager State Changes
    @Override
    public final void onRangeChanged(final MCRange range)
    {
        if(this.isInsertMode("Hierarchy"))
        {
            // In insert mode the recorded subtracks are shifted by the range before the covering
            // frame subtrack is added.
            this.hierarchyTrack.moveSubtracks(range);

            // The frame subtrack spans from two before the range start and ends at its last index, for
            // example location 10 and length 5 gives 8 to 14.
            int location = range.getLocation() - 2;
            MCTrackManager.addFrameSubtrack(this.hierarchyTrack, location, (range.getLocation() + range.getLength() - 1));

            MCTrackManager.copySubtracks(this.hierarchyTrack, this.mixTrack);
        }

        // The lookup time is location plus length, the first index past the range: 15 for location
        // 10 and length 5.
        final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, range.getLocation() + range.getLength(), MCTrackManager.FrameBeforeOrAfter.Before);
        this.currentFrame = (MCHierarchyFrame)location.getFrame();
        this.mixTrack.removeAllSubtracks();
    }

    @Override
    public final void clearFrames()
    {
        // Frames are cleared only by rebuilding the initial frames from the canvas; the subtracks
        // are not touched here.
        this.resetInitialFrame();
    }

    @Override
    public final void removeFramesAfter(final long milliseconds)
    {

    }

    @Override
    public final void insertFrame(final long currentTime)
    {
        if(this.hierarchyTrack != null)
        {
            // Cuts the hierarchy track at the current time; the mix track is left unchanged.
            TracksUtility.truncateTrackAt(this.hierarchyTrack, currentTime);
        }
    }

    @Override
    public final void deleteFrame(final long currentTime)
    {
        // Ends recording and re-reads currentFrame without applying it to the canvas.
        this.recording = false;
        final MCFrameLocation location = TracksUtility.findFrameLocation(this.hierarchyTrack, (int) currentTime, MCTrackManager.FrameBeforeOrAfter.Before);
        this.currentFrame = (MCHierarchyFrame)location.getFrame();
    }

    @Override
    public final Map getProperties()
    {
        Map properties = super.getProperties();
        // The getter and setter lambdas read and assign the field, so a track set through this
        // entry replaces hierarchyTrack.
        properties.put(TrackName.TrackNameHierarchy, new TrackModifier(() -> hierarchyTrack, track -> hierarchyTrack = track));

        return properties;
    }

    @Override
    public final Map getSettings()
    {
        Map<TrackName, MCITrack> map = super.getSettings();

        // Stores the track object current at call time; a later replacement through getProperties
        // does not update a map already returned.
        map.put(TrackName.TrackNameHierarchy, this.hierarchyTrack);

        return map;
    }
//endregion

//region Helpers
    public static ArrayList<UUID> getPuppetUUIDs(List<IGraphicPuppet> puppets)
    {
        // Keeps the list order; an empty list gives an empty result.
        ArrayList<UUID> puppetsIds = new ArrayList<UUID>();

        for(IGraphicPuppet puppet : puppets)
        {
            puppetsIds.add(puppet.getUniqueID());
        }

        return puppetsIds;
    }

    public final MCHierarchyFrame buildCurrentFrame()
    {
        // Assigning the field to this interface type requires MCCanvas to implement it.
        IOnZPositionManager2CanvasListener canvas = this.canvas;

        List<IGraphicPuppet> puppets = canvas.trackManager2CanvasGetBackgroundLayerPuppets();

        // Reverses the returned list in place, so the stored order is the opposite of the order
        // the canvas returns; each layer also records its puppet count.
        Collections.reverse(puppets);

        MCHierarchyFrameLayer background = new MCHierarchyFrameLayer(canvas.trackManager2CanvasGetBackgroundLayerUUID(), getPuppetUUIDs(puppets), puppets.size());

        final List<IGraphicPuppet> foregroundPuppets = canvas.trackManager2CanvasGetForegroundLayerPuppets();
        Collections.reverse(foregroundPuppets);

        MCHierarchyFrameLayer foreground = new MCHierarchyFrameLayer(canvas.trackManager2CanvasGetForegroundLayerUUID(),
                                                            getPuppetUUIDs(foregroundPuppets), foregroundPuppets.size()
        );

        final List<IGraphicPuppet> pointerPuppets = canvas.trackManager2CanvasGetPointerLayerPuppets();
        Collections.reverse(pointerPuppets);

        MCHierarchyFrameLayer pointer = new MCHierarchyFrameLayer(canvas.trackManager2CanvasGetPointerLayerUUID(),
                                                         getPuppetUUIDs(pointerPuppets), pointerPuppets.size()
        );

        // Layers are stored as background, foreground, pointer, the order in which
        // applyFrameToCanvas assigns z indexes.
        MCHierarchyFrame current = new MCHierarchyFrame(background, foreground, pointer);

        return current;
    }

    public final void addFrameSubtrack(MCITrack track, int time)
    {
        // The snapshot is always built, even when the track is null and nothing is added.
        MCHierarchyFrame frameToUse = this.buildCurrentFrame();

        if(track != null)
        {
            // An empty track always gets the frame, because only existing subtracks are compared.
            // Otherwise a frame equal to the one before the time is dropped, so runs of identical
            // orders store one subtrack.
            if(track.getLastSubtrack() != null)
            {
                final MCFrameLocation currentFrameLocation = TracksUtility.findFrameLocation(track, time, MCTrackManager.FrameBeforeOrAfter.Before);
                MCHierarchyFrame currentFrameInTrack = (MCHierarchyFrame) currentFrameLocation.getFrame();

                if((currentFrameInTrack != null) && TracksUtility.areHierarchyLayersEqual(frameToUse, currentFrameInTrack))
                {
                    frameToUse = null;
                }
            }

            if(frameToUse != null)
            {
                // Each snapshot is its own subtrack, starting at the time with length 1 and
                // version 0.1.
                MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameStructTypeHierarchy, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0,1), new MCTimeRange(time,1));
                subtrack.addFrame(frameToUse);

                track.addSubtrackWithRangeOrder(subtrack);
            }
        }
    }

    public final void applyFrameToCanvas(MCHierarchyFrame hierarchyFrame)
    {
        // One z counter runs across all layers. Example: two found background puppets get 0 and 1,
        // and the first foreground puppet gets 2. Puppets that are missing or fail isReady2 are
        // skipped and use no index.
        int zIndex = 0; // bottom of Z-order

        int layerIndex = 0;

        final HashMap<IGraphicPuppet, Integer> puppetsZ = new HashMap<>();

        for(MCHierarchyFrameLayer layer : hierarchyFrame.getLayers())
        {
            for(UUID puppetId : layer.getPuppets())
            {
                final IGraphicPuppet puppet = this.slide.findPuppet(puppetId);
                if (puppet != null && puppet.isReady2())
                {
                    // only puppets of the first layer are marked ready
                    puppet.setReady(layerIndex == 0);

                    puppetsZ.put(puppet, zIndex);
                    ++zIndex;
                }
            }

            ++layerIndex;
        }

        // Every z index is sent in one call, with false as the last argument.
        this.changed = this.slide.applyCanvasChanges(canvas, puppetsZ, false);
    }

    public final void addPuppetAtIndex(MCITrack track, IGraphicPuppet puppet, int index)
    {
        // A puppet on no layer, or a track without subtracks, leaves everything unchanged. The
        // initial frame and each subtrack frame must hold the layer, or getLayer's result is
        // dereferenced as null.
        UUID layerId = this.canvas.trackManager2CanvasGetLayerUUID(puppet);

        if((layerId != null) && track != null && track.getSubtrackList() != null)
        {
            MCHierarchyFrame initialFrame = (MCHierarchyFrame) track.getInitialFrame();
            MCHierarchyFrameLayer layer = initialFrame.getLayer(layerId);

            int count = layer.getPuppetCount();

            // An index past the end is clamped to the count. The clamped value carries on to later
            // frames, so it only shrinks: index 5 with counts 3 then 2 inserts at 3, then at 2.
            if(index > count)
            {
                index = count;
            }

            layer.addPuppetUUIDAtIndex(puppet.getUniqueID(), index);

            for(MCSubtrack subtrack : track.getSubtrackList())
            {
                MCHierarchyFrame frame = (MCHierarchyFrame) subtrack.getFrame(0);
                layer = frame.getLayer(layerId);

                count = layer.getPuppetCount();

                if(index > count)
                {
                    index = count;
                }
                layer.addPuppetUUIDAtIndex(puppet.getUniqueID(), index);
            }
        }
    }

    public final void removePuppetFromLayers(MCITrack track, IGraphicPuppet puppet)
    {
        UUID layerId = this.canvas.trackManager2CanvasGetLayerUUID(puppet);

        // The track must be non-null. A missing initial frame or layer is tolerated, but each
        // subtrack must have a frame at index 0.
        MCHierarchyFrame initialFrame = (MCHierarchyFrame) track.getInitialFrame();

        if((initialFrame !=null) && (layerId != null))
        {
            MCHierarchyFrameLayer layer = initialFrame.getLayer(layerId);

            if(layer != null)
            {
                layer.remove(puppet.getUniqueID());
            }
        }

        if((layerId != null) && (track.getSubtrackList() != null))
        {
            for(MCSubtrack subtrack : track.getSubtrackList())
            {
                MCHierarchyFrame frame = (MCHierarchyFrame) subtrack.getFrame(0);
                MCHierarchyFrameLayer layer = frame.getLayer(layerId);

                if(layer != null)
                {
                    layer.remove(puppet.getUniqueID());
                }
            }
        }
    }

    public final void resetInitialFrame()
    {
        // The canvas's current order becomes the initial frame of both tracks, and the canvas is
        // notified of it.
        MCHierarchyFrame initialFrame = this.buildCurrentFrame();
        this.hierarchyTrack.setInitialFrame(initialFrame);

        // Reset copy in mixTrack
        MCHierarchyFrame mixFrame = new MCHierarchyFrame(initialFrame);
        this.mixTrack.setInitialFrame(mixFrame);

        this.canvas.trackManager2CanvasUpdateHierarchyFrame(initialFrame);
    }

//endregion

    public interface IOnZPositionManager2CanvasListener
    {
        /**
         * These three pairs feed buildCurrentFrame, which reverses each returned list in place.
         */
        List<IGraphicPuppet> trackManager2CanvasGetBackgroundLayerPuppets();
        UUID                 trackManager2CanvasGetBackgroundLayerUUID();

        List<IGraphicPuppet> trackManager2CanvasGetForegroundLayerPuppets();
        UUID                 trackManager2CanvasGetForegroundLayerUUID();

        List<IGraphicPuppet> trackManager2CanvasGetPointerLayerPuppets();
        UUID                 trackManager2CanvasGetPointerLayerUUID();

        /**
         * Tells add and remove operations which layer of each frame holds the puppet; null means
         * the puppet is on no layer.
         */
        UUID                 trackManager2CanvasGetLayerUUID(IGraphicPuppet graphicPuppet);

        /**
         * May receive null when a lookup in setKeyFrame or setFrameFlag finds no frame.
         */
        void                 trackManager2CanvasUpdateHierarchyFrame(MCHierarchyFrame frame);
    }
}
