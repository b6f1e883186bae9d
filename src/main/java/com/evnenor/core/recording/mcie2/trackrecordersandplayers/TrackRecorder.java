/*
 * Samples a puppet into a track as one-frame subtracks, with subclass hooks for frame creation,
 * comparison and continuous recording. record, recordActive and recordAtTime build a frame with
 * createFrame and look up the frame already in effect with getFrameAt. Only when that frame is
 * missing or differs by isSameFrame do they clear the one-unit range and insert a new subtrack.
 * getActiveTrack chooses between track and mcTrack from the manager's animation mode. The atomic
 * recording flag gates startRecording, appendIfRecording and stop, so startSubtrack and
 * stopRecording run once per state change.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCVersion;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.TracksUtility;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TrackRecorder implements ITrackRecorder
{
    /**
     * Puppet from which tracks will be recording
     */
    public final IGraphicPuppet puppet;
    /**
     * Track used in mix recording and insert modes
     */
    public MCTrack mcTrack;
    /**
     * Track, on which will be recorded
     */
    public MCITrack track;
    /**
     * Boolean indicating, if the puppet is started to record
     */
    public final AtomicBoolean recording = new AtomicBoolean(false);

    /**
     * Provides the animation mode used to choose the active track
     */
    public final MCTrackManager trackManager;

    public TrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet, MCTrackManager trackManager)
    {
        this.track = track;
        this.mcTrack = mcTrack;
        this.puppet = puppet;
        this.trackManager = trackManager;
    }

    /**
     * Writes to the given track, not necessarily the active one; only a call at time 0 runs
     * initialize first.
     */
    @Override
    public final MCSubtrack record(MCITrack track, long time)
    {
        // Set the initial frame at the start of the track
        if (time == 0L)
        {
            initialize(track);
        }

        // The frame is built before the comparison; some createFrame implementations read the
        // track itself.
        MCIFrame newFrame = createFrame(track, time);

        // Only record a new frame if it's different from the frame already at that time
        // or if there is no frame
        int intTime = (int) time;
        // The comparison frame is read from the track parameter, the same track being written.
        MCIFrame trackFrameAtTime = getFrameAt(track, intTime);
        // Stays null when the sampled frame matches what the track already shows at that time.
        MCSubtrack addedSubtrack = null;
        if (trackFrameAtTime == null || !isSameFrame(trackFrameAtTime, newFrame)) {
            // Insert the new frame as a new subtrack
            track.removeRange(new MCRange(intTime, 1));
            // Clearing the one-unit range first lets the new subtrack take that time slot.
            addedSubtrack = createSubtrack(track, intTime, newFrame);
        }

        return addedSubtrack;
    }

    @Override
    public final MCITrack getTrack()
    {
        return track;
    }

    public abstract boolean isSameFrame(MCIFrame old, MCIFrame current);

    /**
     * Builds a subtrack of getFrameType starting at startTime with duration 1 and a single frame,
     * then inserts it by range order.
     */
    public MCSubtrack createSubtrack(MCITrack track, int startTime, MCIFrame current)
    {
        MCSubtrack curve = new MCSubtrack(getFrameType(), MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), null);
        curve.setRange(new MCTimeRange(startTime, 1));
        curve.addFrame(current);
        track.addSubtrackWithRangeOrder(curve);
        return curve;
    }

    public MCIFrame getFrameAt(MCITrack track, int time)
    {
        // Returns the frame at or before the time; the null check in record and recordActive
        // covers an empty result.
        return TracksUtility.findFrameLocation(track, time, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
    }

    public abstract MCIFrame createFrame(MCITrack track, long time);

    public abstract MCFrameType getFrameType();

    /**
     * mcTrack is returned only in mix recording or insert mode and only when it is non-null; every
     * other mode yields track.
     */
    public final MCITrack getActiveTrack()
    {
        IAnimationDeviceManager.AnimationModeType mode = trackManager.getAnimationMode();
        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid)
        {
            Objects.toString(mode);
            return track;
        }
        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording)
        {
            Objects.toString(mode);
            return track;
        }
        if ((mode != IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording
                && mode != IAnimationDeviceManager.AnimationModeType.AnimationModeInsert) || mcTrack == null)
        {
            mode.toString();
            if (puppet.getType().equals("MCWebPuppet"))
            {
                mode.toString();
            }
            else
            {
                ApplicationPreferences.getInstance().getClass();
                Objects.toString(ApplicationPreferences.getInstance().getRecordingMode());
            }
            return track;
        }
        Objects.toString(mode);
        return mcTrack;
    }

    public final void appendIfRecording(long time)
    {
        // compareAndSet(true, true) acts as an atomic read, so frames are appended only while
        // recording.
        if (recording.compareAndSet(true, true))
        {
            appendSubtrack(time);
        }
    }

    public abstract void appendSubtrack(long time);

    public final void resetInitialFrame()
    {
        // Unlike initialize, this replaces the initial frame even when the track already has
        // subtracks.
        MCIFrame initialFrame = createFrame(getActiveTrack(), 0);
        getActiveTrack().setInitialFrame(initialFrame);
    }

    /**
     * Same as record but without initializing at time 0. The comparison frame comes from the
     * active track.
     */
    public final MCSubtrack recordActive(long time)
    {
        // Unlike record, there is no initialize at time 0, and the comparison frame comes from the
        // active track.
        MCITrack trackToEdit = getActiveTrack();
        MCIFrame newFrame = createFrame(trackToEdit, time);
        int intTime = (int) time;
        MCIFrame trackFrameAtTime = getFrameAt(trackToEdit, intTime);
        MCSubtrack addedSubtrack = null;
        if (trackFrameAtTime == null || !isSameFrame(trackFrameAtTime, newFrame))
        {
            trackToEdit.removeRange(new MCRange(intTime, 1));
            addedSubtrack = createSubtrack(trackToEdit, intTime, newFrame);
        }
        return addedSubtrack;
    }

    public final void initializeActive()
    {
        initialize(getActiveTrack());
    }

    public void initialize(MCITrack track)
    {
        // The initial frame is only set on an empty track, so existing recordings keep theirs.
        if (track.getSubtracksCount() == 0)
        {
            track.setInitialFrame(createFrame(track, 0));
        }
    }

    public final void startRecording(long time)
    {
        // Only the call that flips the flag from false to true starts a subtrack; repeated starts
        // are no-ops.
        if (recording.compareAndSet(false, true))
        {
            startSubtrack(time);
        }
    }

    public abstract void startSubtrack(long time);

    public final void stop(long time)
    {
        // Only the call that flips the flag back to false runs stopRecording.
        if (recording.compareAndSet(true, false))
        {
            stopRecording(time);
        }
    }

    public abstract void stopRecording(long time);

    public final MCSubtrack recordAtTime(long time)
    {
        // Goes through record, so time 0 also initializes the active track.
        return record(getActiveTrack(), time);
    }
}
