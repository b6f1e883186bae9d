/*
 * Adds a size track to the graphic track manager for a shape puppet. sizeTrackRecorder writes size
 * frames, sizeTrackPlayer replays them, sizeTrack2 holds the committed frames and mixSizeTrack
 * collects frames recorded in mix mode. Most overrides run the base behaviour and then apply the
 * same step to the size track, choosing what to do from the "Size" entry in the shared
 * animationModes map. Mix subtracks reach sizeTrack2 in setFrameEnabled, and in insert mode in
 * onRangeChanged. This class never assigns the recorder, the player or mixSizeTrack, so they must
 * be set before the methods that dereference them run.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCShapePuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCSize;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.TracksUtility;

import java.util.Map;

public class MCShapePuppetTrackManager extends MCGraphicTrackManager implements IMCShapePuppetTrackManager, ISizeFromTouchDownToUpRecording, ISizeRecordableTrackManager
{
    /**
     * Its recording flag decides whether seekToTime, setShapeBounds and startRecording act.
     */
    public SizeTrackRecorder sizeTrackRecorder;
    public SizeTrackPlayer sizeTrackPlayer;
    /**
     * The committed size track, published under TrackNameSize by getSettings and getProperties.
     */
    public MCITrack sizeTrack2;
    /**
     * Receives mix-recorded subtracks, is returned by getRecordingTrack, and is only null-checked
     * in removeFramesAfter.
     */
    public MCTrack mixSizeTrack;
    public MCShapePuppetTrackManager(IGraphicPuppet iGraphicPuppet) {
        super(iGraphicPuppet);
    }
    @Override
    public final void setSizeTrack2(MCITrack mCITrack) {
        this.sizeTrack2 = mCITrack;
    }
    @Override
    public final boolean isTimeRecorded(long currentFrame) {
        // The base result is ignored, and this override always reports true.
        super.isTimeRecorded(currentFrame);
        // The base tracks are recorded first, so the size track is sampled at the same time currentFrame as
        // the rest.
        recordIfActive(this.sizeTrackRecorder, "Size", currentFrame);
        // In insert mode the size track is split at currentFrame and one frame is recorded into the gap, so
        // it never overwrites existing frames.
        splitAndRecord(this.sizeTrackRecorder, this.sizeTrack2, "Size", currentFrame);
        return true;
    }
    @Override
    public final void seekToTime(long frame) {
        // A running size recorder is given frame before the base seek moves the other tracks.
        if (this.sizeTrackRecorder.recording.get()) {
            this.sizeTrackRecorder.appendIfRecording(frame);
        }
        super.seekToTime(frame);
    }
    @Override
    public final void setFrameFlag(long currentFrame, boolean forward) {
        applyPlayback(currentFrame, forward);
        // A missing "Size" mode counts as playing, because isPlayingMode reads null as
        // AnimationModeInvalid.
        if (isPlayingMode("Size")) {
            this.sizeTrackPlayer.update(currentFrame, forward);
        }
    }
    @Override
    public final Map getSettings() {
        // The base getFrameList skips null values, so a null sizeTrack2 yields no size recording
        // there.
        Map settings = super.getSettings();
        settings.put(TrackName.TrackNameSize, this.sizeTrack2);
        settings.put(TrackName.TrackNameSnapshotIndex, this.indexTrack);
        return settings;
    }
    @Override
    public final void setAnimationMode(AnimationModeType animationModeType) {
        super.setAnimationMode(animationModeType);
        // The frame before the current position is compared with a frame the recorder builds at
        // that position.
        MCFrameLocation findFrameLocation = TracksUtility.findFrameLocation(this.sizeTrack2, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before);
        // Switch to mix recording when the puppet's size no longer matches the recorded frame
        if (animationModeType == AnimationModeType.AnimationModePlayingDuringMixRecording && !TracksUtility.isSizeFrameEqual((MCSizeFrame) findFrameLocation.getFrame(), (MCSizeFrame) this.sizeTrackRecorder.createFrame(null, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition()))) {
            animationModeType = AnimationModeType.AnimationModeMixRecording;
        }
        // The size mode, possibly changed to mix recording, is stored after the base call and
        // replaces whatever was there.
        this.animationModes.put("Size", animationModeType);
        // With enabled set to false, a mix-mode merge runs but mixSizeTrack keeps its subtracks.
        setFrameEnabled(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), false);
    }
    @Override
    public final void clearFrames() {
        super.clearFrames();
        this.sizeTrackRecorder.resetInitialFrame();
    }
    @Override
    public final void setShapeBounds(long start, long end) {
        // A missing "Size" entry gives null here, which matches neither mode, so no recording
        // starts.
        AnimationModeType parseAnimationMode = parseAnimationMode("Size");
        // Recording starts only when no mode is set or the mode is plain recording, the recorder
        // is idle, and either recording began at touch down or end is at the end of the track.
        if ((parseAnimationMode == AnimationModeType.AnimationModeInvalid || parseAnimationMode == AnimationModeType.AnimationModeRecording) && !this.sizeTrackRecorder.recording.get() && (recording || (!recording && isAtTrackEnd(end)))) {
            // Recording starts at start only when the puppet's zoom is exactly 0.0f.
            if (((IGraphicPuppet) this.puppet).getZoom() == 0.0f) {
                this.sizeTrackRecorder.startRecording(start);
            }
        }
    }
    @Override
    public final void removeSizeTrack(MCITrack mCITrack) {
        // The recorder's track and the player's track are pointed at the given track, and the
        // recorder's mcTrack at mixSizeTrack; nothing is removed from sizeTrack2 here.
        SizeTrackRecorder sizeTrackRecorder = this.sizeTrackRecorder;
        MCTrack mCTrack = this.mixSizeTrack;
        sizeTrackRecorder.track = mCITrack;
        sizeTrackRecorder.mcTrack = mCTrack;
        SizeTrackPlayer sizeTrackPlayer = this.sizeTrackPlayer;
        sizeTrackPlayer.track = mCITrack;
    }
    @Override
    public final boolean isRecording() {
        boolean isRecording = super.isRecording();
        TrackPlayer trackPlayer = this.sizeTrackPlayer;
        // Reading the flag also clears it, so a player change is reported by one call only and a
        // second call returns just the base result.
        boolean frameChanged = trackPlayer.frameChanged;
        trackPlayer.frameChanged = false;
        return isRecording || frameChanged;
    }
    @Override
    public final void removeFramesAfter(long currentFrame) {
        super.removeFramesAfter(currentFrame);
        MCTrack mCTrack = this.mixSizeTrack;
        // mixSizeTrack is handed to extractSubtracksFrom only when it is non-null.
        if (mCTrack != null) {
            TracksUtility.extractSubtracksFrom(mCTrack, currentFrame);
        }
    }
    @Override
    public final MCITrack getSizeTrack2() {
        return this.sizeTrack2;
    }
    @Override
    public final void setKeyFrame(long currentFrame, boolean forward) {
        super.setKeyFrame(currentFrame, forward);
        // After the base key-frame step, the size player seeks to currentFrame in the same
        // direction.
        this.sizeTrackPlayer.seek(currentFrame, forward);
    }
    @Override
    public final void setFrameVisible(long currentFrame, boolean visible) {
        super.setFrameVisible(currentFrame, visible);
        this.sizeTrackPlayer.start(currentFrame);
    }
    @Override
    public final void setFrameEnabled(long currentFrame, boolean enabled) {
        super.setFrameEnabled(currentFrame, enabled);
        // The mode is read straight from the map, so a missing entry skips the merge.
        if (this.animationModes.get("Size") == AnimationModeType.AnimationModeMixRecording) {
            // Merge the mix-recorded subtracks into the size track
            MCTrack mCTrack = new MCTrack(this.mixSizeTrack);
            if (mCTrack.getSubtracksCount() > 0) {
                // The removed range runs from the first mix subtrack's offset up to currentFrame. For
                // example, offset 100 and currentFrame 250 clear 150 units of the size track before the mix
                // subtracks are copied in.
                MCRange mCRange = new MCRange(mCTrack.getSubtrack(0).getRange().getOffset(), (int) (currentFrame - ((long) mCTrack.getSubtrack(0).getRange().getOffset())));
                this.sizeTrack2.removeRange(mCRange);
                for (MCSubtrack mCSubtrack : mCTrack.getSubtrackList()) {
                    // Each mix subtrack is placed by its range order rather than appended.
                    this.sizeTrack2.addSubtrackWithRangeOrder(mCSubtrack);
                }
            }
            // The initial frame moves to sizeTrack2 and is then nulled in the mix track, so a
            // later merge does not set it again.
            if (mCTrack.getInitialFrame() != null) {
                this.sizeTrack2.setInitialFrame(mCTrack.getInitialFrame());
                this.mixSizeTrack.setInitialFrame(null);
            }
        }
        // With enabled true the mix subtracks are dropped after any merge; otherwise they stay for a
        // later call.
        if (enabled) {
            this.mixSizeTrack.removeAllSubtracks();
        }
    }
    @Override
    public final MCITrack getRecordingTrack() {
        return this.mixSizeTrack;
    }
    @Override
    public final void onRangeChanged(MCRange mCRange) {
        super.onRangeChanged(mCRange);
        // In insert mode, with range location 10 and length 5, addFrameSubtrack checks for a
        // subtrack after 8, copies the frame before 8 and inserts it at 14. The mix subtracks are
        // then copied in and cleared.
        if (isInsertMode("Size")) {
            this.sizeTrack2.moveSubtracks(mCRange);
            MCITrack mCITrack = this.sizeTrack2;
            int location = mCRange.getLocation() - 2;
            MCTrackManager.addFrameSubtrack(mCITrack, location, (mCRange.getLocation() + mCRange.getLength()) - 1);
            MCTrackManager.copySubtracks(this.sizeTrack2, this.mixSizeTrack);
            this.mixSizeTrack.removeAllSubtracks();
        }
    }
    @Override
    public final void updateTransformMix(long currentFrame, boolean cleanMixTracks, Map map) {
        super.updateTransformMix(currentFrame, cleanMixTracks, map);
        // Without a size entry in map, only the base update runs.
        if (map.get(TrackName.TrackNameSize) == null) {
            return;
        }
        if (cleanMixTracks) {
            // currentFrame is narrowed to int for the lookup.
            MCFrameLocation findFrameLocation = TracksUtility.findFrameLocation(this.sizeTrack2, (int) currentFrame, MCTrackManager.FrameBeforeOrAfter.Before);
            MCSize size = ((IGraphicPuppet) this.puppet).getSize();
            // A new size frame is recorded only when the width or height differs from the frame
            // before currentFrame by more than 0.001.
            if (!MathUtility.isCloseTo(size.mWidth, ((MCSizeFrame) findFrameLocation.getFrame()).getWidth(), 0.001f) || !MathUtility.isCloseTo(size.mHeight, ((MCSizeFrame) findFrameLocation.getFrame()).getHeight(), 0.001f)) {
                // With a stored width of 10.0, a puppet width of 10.0005 records nothing, while
                // 10.002 records a frame at currentFrame.
                MCGraphicTrackManager.recordAtFrame(currentFrame, this.sizeTrackRecorder);
            }
        }
    }
    @Override
    public final void startRecording() {
        // With recording set but the size recorder idle, cancelRecording may switch "Size" to mix
        // and starts the recorder at the current position; the base startRecording is not called.
        if (recording && !this.sizeTrackRecorder.recording.get()) {
            cancelRecording();
        }
    }
    @Override
    public final void insertFrame(long currentFrame) {
        super.insertFrame(currentFrame);
        MCITrack mCITrack = this.sizeTrack2;
        if (mCITrack != null) {
            TracksUtility.extractSubtracksFrom(mCITrack, currentFrame);
        }
    }
    @Override
    public final void deleteFrame(long currentFrame) {
        super.deleteFrame(currentFrame);
        // After the base deletion, the size recorder stops at currentFrame.
        this.sizeTrackRecorder.stop(currentFrame);
    }
    @Override
    public final void setFrameActive(long currentFrame, boolean active) {
        super.setFrameActive(currentFrame, active);
        // After the base update, the size player stops at currentFrame.
        this.sizeTrackPlayer.stop(currentFrame);
    }
    @Override
    public final boolean isPaused() {
        // Any subtrack left in sizeTrack2 makes this report paused, even when the base does not.
        return super.isPaused() || this.sizeTrack2.getSubtracksCount() != 0;
    }
    @Override
    public final void stopRecording() {
        if (recording) {
            // This needs an attached slide, since getSlideRecordingService returns null without
            // one.
            this.sizeTrackRecorder.stop(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }
    @Override
    public final void resetTrack() {
        super.resetTrack();
        // After the base reset, the size recorder's initialize step runs.
        this.sizeTrackRecorder.initializeActive();
    }
    @Override
    public final Map getProperties() {
        Map properties = super.getProperties();
        // The base setSettings calls this setter with a new MCTrack built from the supplied size
        // track.
        properties.put(TrackName.TrackNameSize, new TrackModifier(() -> getSizeTrack2(), track -> setSizeTrack2(track)));
        return properties;
    }
    @Override
    public final void cancelRecording() {
        // May switch "Size" to mix recording before the recorder restarts at the current position.
        setAnimationName("Size");
        if (recording) {
            this.sizeTrackRecorder.startRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }
}
