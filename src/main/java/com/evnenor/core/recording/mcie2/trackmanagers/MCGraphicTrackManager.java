/*
 * Drives recording and playback of a graphic puppet's transform, scroll offset and snapshot index,
 * and hands visibility to a VisibilityTrackManager. Each of the three properties has a main track,
 * a mix track that holds frames taken during mix recording, a recorder that writes to both, and a
 * player that reads the main track. isTimeRecorded opens a recording session and setFrameEnabled
 * folds the mix tracks back into the main tracks. onFrameChanged records a correcting frame when
 * the puppet no longer matches its last recorded frame. Playback runs from setFrameVisible through
 * setFrameFlag or setKeyFrame to setFrameActive, and the recording and playbackActive flags hold
 * the session state.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import android.os.Bundle;

import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.mcie2.MCVisibilityChangeObservable;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IScrolloffsetRecordingFromStartToStop;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVisibilityTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.ScrollOffsetTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.ScrollOffsetTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SnapshotIndexTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SnapshotIndexTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TransformTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TransformTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.TracksUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a visibility observer of its puppet. onVisibilityChanged2 responds only during mix
 * recording of a scaled puppet.
 */
public class MCGraphicTrackManager extends MCTrackManager implements
        IMCGraphicTrackManager, ITransformFromTouchDownToUpRecording, IScrolloffsetRecordingFromStartToStop, IGraphicPuppetVisibilityObserver {

    /**
     * Main snapshot index track. addTrack replaces only this field, while attachTrack repoints the
     * recorder and the player, which got their own reference in the constructor.
     */
    public MCITrack indexTrack;
    /**
     * Collects index frames during mix recording; setFrameEnabled merges them into the main index
     * track.
     */
    public final MCTrack indexMixTrack;
    public final SnapshotIndexTrackRecorder snapshotIndexRecorder;
    public final SnapshotIndexTrackPlayer snapshotIndexPlayer;
    public ScrollOffsetTrackPlayer scrollOffsetPlayer = null;
    /**
     * Holds the scroll offset as size frames. removeTrack replaces this field, and setSizeTrack
     * separately repoints the scroll offset recorder and player.
     */
    public MCITrack sizeTrack = null;
    public TransformTrackPlayer transformPlayer = null;
    /**
     * Replaced by setOpacityTrack. detachTrack repoints the transform recorder and player.
     */
    public MCITrack transformTrack = null;
    public VisibilityTrackManager visibilityManager = null;
    /**
     * setVisibilityAt publishes visibility changes through this observable, and the constructor
     * subscribes the visibility manager to it.
     */
    public MCVisibilityChangeObservable visibilityObservable = null;
    public MCTrack transformMixTrack = null;
    public MCTrack sizeMixTrack = null;
    public TransformTrackRecorder transformRecorder = null;
    public ScrollOffsetTrackRecorder scrollOffsetRecorder = null;
    /**
     * Session flag. isTimeRecorded sets it, deleteFrame clears it, and isEnabled returns it.
     * cancelTransform and stopScrollRecording restart their recorder only while it is set.
     */
    public boolean recording = false;
    /**
     * True from setFrameVisible until setFrameActive; isPlaying returns it.
     */
    public boolean playbackActive = false;

    /**
     * Order matters here. The visibility manager must exist before the observable subscribes it,
     * and each track must exist before the recorder and player built on it. The main tracks get
     * default initial frames, and the mix tracks are left without one.
     */
    public MCGraphicTrackManager(IGraphicPuppet puppet) {

        super(puppet);

        createVisibilityManager((IGraphicPuppet) this.puppet);

        visibilityObservable = new MCVisibilityChangeObservable();
        visibilityObservable.addObserver(visibilityManager);

        transformTrack = new MCTrack(MCFrameType.MCFrameTypeTransform, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        transformTrack.setInitialFrame(new MCTransformFrame());

        sizeTrack = new MCTrack(MCFrameType.MCFrameTypeSize, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        sizeTrack.setInitialFrame(new MCSizeFrame());

        transformMixTrack = new MCTrack(MCFrameType.MCFrameTypeTransform, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        sizeMixTrack = new MCTrack(MCFrameType.MCFrameTypeSize, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);

        // A recorder receives both the main and the mix track plus this manager. A player receives
        // only the main track.
        transformRecorder = new TransformTrackRecorder(transformTrack, transformMixTrack, puppet, this);
        transformPlayer = new TransformTrackPlayer(transformTrack, puppet);

        indexTrack = new MCTrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        indexTrack.setInitialFrame(new MCIndexFrame());

        indexMixTrack = new MCTrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        snapshotIndexRecorder = new SnapshotIndexTrackRecorder(indexTrack, indexMixTrack, puppet, this);
        snapshotIndexPlayer = new SnapshotIndexTrackPlayer(indexTrack, puppet);

        scrollOffsetRecorder = new ScrollOffsetTrackRecorder(sizeTrack, sizeMixTrack, puppet, this);
        scrollOffsetPlayer = new ScrollOffsetTrackPlayer(sizeTrack, puppet);
    }

    /**
     * Records into whatever track the recorder currently points at, so it follows any later
     * setSizeTrack, attachTrack or detachTrack.
     */
    public static void recordAtFrame(long currentFrame, TrackRecorder trackRecorder) {
        trackRecorder.record(trackRecorder.track, currentFrame);
    }

    /**
     * Opens a recording session. It marks recording, pushes the puppet's visibility, and picks how
     * transform and scroll offset start. It then runs splitAndRecord on all three properties and
     * returns true once it completes.
     */
    @Override
    public boolean isTimeRecorded(long currentFrame) {
        recording = true;

        visibilityManager.isTimeRecorded(currentFrame);
        // Sends the puppet's current visibility state to the observable at the current position.
        syncVisibility();

        IGraphicPuppet graphicPuppet = (IGraphicPuppet) puppet;
        TrackRecorder trackRecorder;

        // With a non-zero zoom (compared exactly), the transform recorder of every clean eraser
        // snapshot and of this puppet, if clean, starts at once. With zero zoom it is handed to
        // recordIfActive instead.
        if (graphicPuppet.getZoom() != 0.0f) {
            // Each snapshot's track manager must be an IMCGraphicTrackManager for the casts below.
            List<IGraphicPuppet> snapshotObjects = (List<IGraphicPuppet>) graphicPuppet.getEraserSnapshots(true);
            for (IGraphicPuppet graphicPuppetSnapshot : snapshotObjects) {
                // Dirty snapshots are skipped and keep their current recorder state.
                if (!graphicPuppetSnapshot.isDirty()) {
                    graphicPuppetSnapshot.getTrackManager().setAnimationName("Transform");
                    ((IMCGraphicTrackManager) graphicPuppetSnapshot.getTrackManager()).getTransformRecorder().startRecording(currentFrame);
                }
            }

            if (!graphicPuppet.isDirty()) {
                setAnimationName("Transform");
                trackRecorder = transformRecorder;
                trackRecorder.startRecording(currentFrame);
            }
        } else {
            trackRecorder = transformRecorder;
            recordIfActive(trackRecorder, "Transform", currentFrame);
        }

        // The same choice as for the transform, keyed on a non-zero relative position and applied
        // to the scroll offset recorders.
        if (!graphicPuppet.getRelativePosition().isZero()) {
            List<IGraphicPuppet> snapshotObjects = (List<IGraphicPuppet>) graphicPuppet.getEraserSnapshots(true);
            for (IGraphicPuppet graphicPuppetSnapshot : snapshotObjects) {
                if (!graphicPuppetSnapshot.isDirty()) {
                    graphicPuppetSnapshot.getTrackManager().setAnimationName("ScrollOffset");
                    ((IMCGraphicTrackManager) graphicPuppetSnapshot.getTrackManager()).getScrollOffsetRecorder().startRecording(currentFrame);
                }
            }

            if (!graphicPuppet.isDirty()) {
                setAnimationName("ScrollOffset");
                trackRecorder = scrollOffsetRecorder;
                trackRecorder.startRecording(currentFrame);
            }
        } else {
            trackRecorder = scrollOffsetRecorder;
            recordIfActive(trackRecorder, "ScrollOffset", currentFrame);
        }

        // The snapshot index has no immediate-start branch and always goes through recordIfActive.
        trackRecorder = snapshotIndexRecorder;
        recordIfActive(trackRecorder, "SnapshotIndex", currentFrame);

        // Each recorder is paired with its own main track and name for splitAndRecord.
        trackRecorder = transformRecorder;
        splitAndRecord(trackRecorder, transformTrack, "Transform", currentFrame);

        trackRecorder = snapshotIndexRecorder;
        splitAndRecord(trackRecorder, indexTrack, "SnapshotIndex", currentFrame);

        trackRecorder = scrollOffsetRecorder;
        splitAndRecord(trackRecorder, sizeTrack, "ScrollOffset", currentFrame);

        return true;
    }

    /**
     * Appends only for transform and scroll offset; seekTo does the same for the snapshot index.
     */
    @Override
    public void seekToTime(long frame) {
        transformRecorder.appendIfRecording(frame);
        scrollOffsetRecorder.appendIfRecording(frame);
    }

    @Override
    public final MCITrack getSizeTrack() {
        return sizeTrack;
    }

    /**
     * Acts only in mix recording when isScaled holds. On Visible, the puppet is detached and the
     * transform restarts, through startTransform if a session is open and otherwise through a full
     * isTimeRecorded. Any other visibility calls deleteFrame, which stops the recorders and ends
     * the session.
     */
    @Override
    public final void onVisibilityChanged2(Visibility visibility) {
        if (getAnimationMode() == AnimationModeType.AnimationModeMixRecording && isScaled()) {
            long currentFrame = ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition();

            if (visibility == Visibility.Visible) {
                IPuppet graphicPuppet = puppet;
                ((IGraphicPuppet) graphicPuppet).onDetached();

                graphicPuppet.getTrackManager().setAnimationName("Transform");

                if (recording) {
                    startTransform();
                } else {
                    isTimeRecorded(currentFrame);
                }
            } else {
                deleteFrame(currentFrame);
            }
        }
    }

    /**
     * Trace: when recording is true and the transform recorder is idle, isTransformActive is true.
     * cancelTransform then has nothing to stop, sets the name and starts the recorder at the
     * current position. In effect this starts an idle transform recorder.
     */
    @Override
    public final void startTransform() {
        if (isTransformActive())
            cancelTransform();
    }

    @Override
    public final MCITrack getPositionTrack() {
        return transformTrack;
    }

    /**
     * The observer reads the three Bundle keys. The frame is narrowed to int, so positions above
     * Integer.MAX_VALUE wrap. Without an observable the call does nothing.
     */
    @Override
    public final void setVisibilityAt(Visibility visibility, boolean instantly, long frame) {
        if (visibilityObservable != null) {
            Bundle bundle = new Bundle();

            bundle.putInt("VisibilityChangeKey", visibility.getValue());
            bundle.putBoolean("VisibilityChangeForceAddKey", instantly);
            bundle.putInt("VisibilityChangeCurrentFrameKey", (int) frame);

            visibilityObservable.notifyObservers(bundle);
        }
    }

    /**
     * Updates visibility first, then decides whether the puppet's transform may be checked against
     * its recorded frames, and finally corrects the snapshot index.
     */
    @Override
    public void onFrameChanged(long currentFrame, Map tracks) {
        updateVisibility(currentFrame, tracks);

        IGraphicPuppet graphicPuppet = (IGraphicPuppet) puppet;

        boolean cleanedMixTracks = false;

        // cleanedMixTracks becomes true only for a puppet that is not Invisible, in one of three
        // cases. The last visibility frame before currentFrame is 0, or the subtrack containing
        // currentFrame starts at 1, or currentFrame is 0 and the track's initial value is 1.
        // Example: at frame 0 with no earlier frame and no subtrack, an initial value of 1 gives
        // true.
        if (graphicPuppet.getVisibility() != Visibility.Invisible) {
            MCITrack track = ((IMCGraphicTrackManager) graphicPuppet.getTrackManager()).getVisibilityManager().getVisibilityTrack();

            MCFrameLocation frameLocation = TracksUtility.findFrameLocation(track, currentFrame, FrameBeforeOrAfter.Before);
            MCFloatFrame frame = (MCFloatFrame) frameLocation.getFrame();

            if (frame != null && frame.getValue() == 0.0f) {
                cleanedMixTracks = true;
            } else {
                MCSubtrack subtrack = TracksUtility.findSubtrackForTime(track, currentFrame);

                frame = subtrack != null ? (MCFloatFrame) subtrack.getFrame(0) : null;
                if (frame != null && frame.getValue() == 1.0f) {
                    cleanedMixTracks = true;
                } else if (currentFrame == 0) {
                    frame = (MCFloatFrame) track.getInitialFrame();
                    if (frame != null && frame.getValue() == 1.0f) {
                        cleanedMixTracks = true;
                    }
                }
            }
        }

        // updateTransformMix does nothing unless cleanedMixTracks is true.
        updateTransformMix(currentFrame, cleanedMixTracks, tracks);

        // When the snapshot index track is among the given tracks and the puppet's index differs
        // from the last recorded index before currentFrame, a frame is recorded at currentFrame.
        if (tracks.get(TrackName.TrackNameSnapshotIndex) != null) {
            MCFrameLocation frameLocation = TracksUtility.findFrameLocation(indexTrack, (int) currentFrame, FrameBeforeOrAfter.Before);
            MCIndexFrame indexFrame = (MCIndexFrame) frameLocation.getFrame();

            if (graphicPuppet.getIndex() != indexFrame.getValue()) {
                recordAtFrame(currentFrame, snapshotIndexRecorder);
            }
        }
    }

    /**
     * Stops the scroll recorder if it is running, then restarts it at the same position while the
     * session is open, so the current segment is closed and a new one opened.
     */
    @Override
    public final void stopScrollRecording() {
        TrackRecorder trackRecorder = scrollOffsetRecorder;
        if (trackRecorder.recording.get()) {
            trackRecorder.stopRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }

        setAnimationName("ScrollOffset");

        if (recording) {
            trackRecorder.startRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }

    /**
     * True only while a session is open but the transform recorder is idle.
     */
    @Override
    public final boolean isTransformActive() {
        return recording && !transformRecorder.recording.get();
    }

    /**
     * The parameter shadows the field. The recorder and player move to the given track and keep
     * sizeMixTrack as the mix track, but the sizeTrack field itself is left unchanged.
     */
    @Override
    public final void setSizeTrack(MCITrack sizeTrack) {
        TrackRecorder trackRecorder = scrollOffsetRecorder;
        MCTrack track = sizeMixTrack;

        trackRecorder.track = sizeTrack;
        trackRecorder.mcTrack = track;
        scrollOffsetPlayer.track = sizeTrack;
    }

    /**
     * Replaces only the sizeTrack field and acts as the scroll offset setter in getProperties; the
     * recorder and player keep their old track.
     */
    @Override
    public final void removeTrack(MCITrack track) {
        sizeTrack = track;
    }

    @Override
    public void setFrameFlag(long currentFrame, boolean forward) {
        applyPlayback(currentFrame, forward);
    }

    /**
     * Adds the transform and visibility tracks to the superclass map; the scroll offset and index
     * tracks are not added here.
     */
    @Override
    public Map<TrackName, MCITrack> getSettings() {
        Map<TrackName, MCITrack> settings = super.getSettings();
        settings.put(TrackName.TrackNameTransform, transformTrack);
        settings.putAll(visibilityManager.getSettings());
        return settings;
    }

    /**
     * Applies one mode to all three names. Under PlayingDuringMixRecording, each property compares
     * its last recorded frame before the current position with the frame its recorder would create
     * now. Any property that differs switches to MixRecording while the others keep playing. The
     * call ends by merging the mix tracks without clearing them.
     */
    @Override
    public void setAnimationMode(AnimationModeType mode) {
        // The keys are the same three names passed to setAnimationName, isPlayingMode and
        // isInsertMode in this class.
        HashMap<String, AnimationModeType> hashMap = animationModes;
        hashMap.put("Transform", mode);
        hashMap.put("ScrollOffset", mode);

        hashMap.put("SnapshotIndex", mode);

        if (mode == AnimationModeType.AnimationModePlayingDuringMixRecording) {
            MCFrameLocation before = TracksUtility.findFrameLocation(sizeTrack,
                    ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), FrameBeforeOrAfter.Before);

            if (!TracksUtility.isSizeFrameEqual((MCSizeFrame) before.getFrame(),
                    (MCSizeFrame) scrollOffsetRecorder.createFrame(null, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition()))) {
                hashMap.put("ScrollOffset", AnimationModeType.AnimationModeMixRecording);
            }

            before = TracksUtility.findFrameLocation(transformTrack,
                    ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), FrameBeforeOrAfter.Before);

            // Transforms count as equal within a tolerance of 0.005, while size and index frames
            // must match exactly.
            if (!TracksUtility.isTransformWithinTolerance((MCTransformFrame) before.getFrame(),
                    (MCTransformFrame) transformRecorder.createFrame(null, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition()), 0.005f)) {
                hashMap.put("Transform", AnimationModeType.AnimationModeMixRecording);
            }

            before = TracksUtility.findFrameLocation(indexTrack,
                    ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), FrameBeforeOrAfter.Before);

            if (!TracksUtility.isIndexValueEqual((MCIndexFrame) before.getFrame(),
                    (MCIndexFrame) snapshotIndexRecorder.createFrame(null, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition()))) {
                hashMap.put("SnapshotIndex", AnimationModeType.AnimationModeMixRecording);
            }
        }

        visibilityManager.setAnimationMode(mode);
        // Passing false merges the mix tracks but keeps their subtracks.
        setFrameEnabled(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), false);
    }

    @Override
    public final TransformTrackRecorder getTransformRecorder() {
        return transformRecorder;
    }

    /**
     * Shares the slide with the visibility manager so both work on the same slide.
     */
    @Override
    public final void attachSlide(ISlide slide) {
        this.slide = slide;
        MCTrackManager mcTrackManager = visibilityManager;
        if (mcTrackManager != null) {
            mcTrackManager.slide = slide;
        }
    }

    @Override
    public final void endTransform() {
        // The recorder stops only for an exactly zero zoom, so a scaled puppet keeps recording its
        // transform.
        if (recording && ((IGraphicPuppet) puppet).getZoom() == 0.0f) {
            transformRecorder.stopRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }

    /**
     * Only the snapshot index recorder; seekToTime covers the other two.
     */
    @Override
    public final void seekTo(long frame) {
        snapshotIndexRecorder.appendIfRecording(frame);
    }

    @Override
    public final MCITrack getRotationTrack() {
        return indexTrack;
    }

    @Override
    public void attachProject(IProject project) {
        // The cast requires a Project, which is also handed to the visibility manager.
        this.project = (Project) project;

        VisibilityTrackManager visibilityTrackManager = visibilityManager;
        if (visibilityTrackManager != null) {
            visibilityTrackManager.project = this.project;
        }
    }

    /**
     * Resets the initial frame of each of the three recorders and clears the visibility frames.
     */
    @Override
    public void clearFrames() {
        transformRecorder.resetInitialFrame();
        scrollOffsetRecorder.resetInitialFrame();
        visibilityManager.clearFrames();
        snapshotIndexRecorder.resetInitialFrame();
    }

    @Override
    public final MCTrack getTrack() {
        return transformMixTrack;
    }

    /**
     * Called from the constructor before the observable subscribes the result.
     */
    public void createVisibilityManager(IGraphicPuppet puppet) {
        visibilityManager = new VisibilityTrackManager(puppet);
    }

    /**
     * Reads and clears the change flags of the three players and the visibility manager, then
     * returns true if any was set. The flags are consumed, so an immediate second call returns
     * false unless a player sets its flag again.
     */
    @Override
    public boolean isRecording() {
        TrackPlayer transformPlayer = this.transformPlayer;
        boolean dirty = transformPlayer.frameChanged;
        transformPlayer.frameChanged = false;

        TrackPlayer scrollOffsetPlayer = this.scrollOffsetPlayer;
        boolean dirty2 = scrollOffsetPlayer.frameChanged;
        scrollOffsetPlayer.frameChanged = false;

        VisibilityTrackManager visibilityManager = this.visibilityManager;
        boolean visibilityChanged = visibilityManager.visibilityChanged;
        visibilityManager.visibilityChanged = false;

        TrackPlayer snapshotIndexPlayer = this.snapshotIndexPlayer;
        boolean dirty3 = snapshotIndexPlayer.frameChanged;
        snapshotIndexPlayer.frameChanged = false;

        visibilityManager.visibilityChanged = false;

        return dirty | dirty2 | visibilityChanged | dirty3;
    }

    /**
     * Works on the mix tracks, while insertFrame applies the same helper to the main tracks.
     */
    @Override
    public void removeFramesAfter(long currentFrame) {
        MCTrack track = this.transformMixTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        track = this.indexMixTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        track = this.sizeMixTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        VisibilityTrackManager visibilityTrackManager = this.visibilityManager;
        if (visibilityTrackManager != null) {
            visibilityTrackManager.removeFramesAfter(currentFrame);
        }
    }

    /**
     * Visibility always updates. Each player updates only for a name that isPlayingMode accepts.
     */
    public final void applyPlayback(long currentFrame, boolean forward) {
        visibilityManager.setFrameFlag(currentFrame, forward);

        if (isPlayingMode("Transform")) {
            transformPlayer.update(currentFrame, forward);
        }

        if (isPlayingMode("SnapshotIndex")) {
            snapshotIndexPlayer.update(currentFrame, forward);
        }

        if (isPlayingMode("ScrollOffset")) {
            scrollOffsetPlayer.update(currentFrame, forward);
        }
    }

    @Override
    public final boolean isEnabled() {
        return recording;
    }

    public void syncVisibility() {
        setVisibility(((IGraphicPuppet) puppet).getVisibilityState(), false);
    }

    /**
     * Visibility is applied first, then transform, index and scroll are sought in that order. An
     * exception is printed and swallowed, which skips the players after the one that failed.
     */
    @Override
    public void setKeyFrame(long currentFrame, boolean forward) {
        try {
            visibilityManager.applyVisibilityFrame(currentFrame);
            transformPlayer.seek(currentFrame, forward);
            snapshotIndexPlayer.seek(currentFrame, forward);
            scrollOffsetPlayer.seek(currentFrame, forward);
        } catch (Exception exception) {
            exception.printStackTrace();
            exception.getMessage();
        }
    }

    /**
     * Example: a zoom of 0.0005 lies within 0.001 of zero and counts as unscaled, while 0.002
     * counts as scaled.
     */
    public final boolean isScaled() {
        IGraphicPuppet lodGraphicPuppet = (IGraphicPuppet) puppet;
        boolean scaled = !MathUtility.isCloseTo(lodGraphicPuppet.getZoom(), 0.0f, 0.001f);

        // a selected puppet follows its root puppet's zoom
        if (lodGraphicPuppet.isSelected()) {
            scaled = !MathUtility.isCloseTo(lodGraphicPuppet.getRootPuppet().getZoom(), 0.0f, 0.001f);
        }

        return scaled;
    }

    @Override
    public final void release() {

    }

    /**
     * Starts playback. In Playing mode for Transform, the puppet is refreshed and made read-only
     * until setFrameActive undoes it. All players then start at currentFrame.
     */
    @Override
    public void setFrameVisible(long currentFrame, boolean visible) {
        if (parseAnimationMode("Transform") == AnimationModeType.AnimationModePlaying) {
            IGraphicPuppet lodGraphicPuppet = (IGraphicPuppet) puppet;

            lodGraphicPuppet.refresh();
            lodGraphicPuppet.setReadOnly(true);
        }

        transformPlayer.start(currentFrame);
        snapshotIndexPlayer.start(currentFrame);
        scrollOffsetPlayer.start(currentFrame);

        visibilityManager.setFrameVisible(currentFrame, visible);

        playbackActive = true;
    }

    /**
     * Each mix track is merged into its main track at currentFrame, and with enabled true the mix
     * subtracks are then cleared. An exception is logged through logMixError. Merges already done
     * stay in place, and the later merges and the visibility update are skipped.
     */
    @Override
    public void setFrameEnabled(long currentFrame, boolean enabled) {
        try {
            MCITrack track = transformTrack;
            MCTrack track2 = transformMixTrack;
            mergeMixTrack(track, track2, currentFrame);

            track = sizeTrack;
            track2 = sizeMixTrack;
            mergeMixTrack(track, track2, currentFrame);

            track = indexTrack;
            track2 = indexMixTrack;
            mergeMixTrack(track, track2, currentFrame);

            if (enabled) {
                transformMixTrack.removeAllSubtracks();
                sizeMixTrack.removeAllSubtracks();
                indexMixTrack.removeAllSubtracks();
            }

            visibilityManager.setFrameEnabled(currentFrame, enabled);
        } catch (Exception exception) {
            logMixError(currentFrame, enabled, exception);
        }
    }

    // Replaces the range covered by the mix track in the main track with the mix track's subtracks.
    public static void mergeMixTrack(MCITrack track, MCTrack mixTrack, long currentFrame) {
        // Example: the first mix subtrack begins at 40 and currentFrame is 100. The range at
        // offset 40 with length 60 is removed from the main track, and the mix subtracks are
        // inserted in range order. A mix initial frame moves to the main track and is then cleared
        // on the mix track, so it transfers once.
        MCITrack mixTrackCopy = new MCTrack(mixTrack);

        if (mixTrackCopy.getSubtracksCount() > 0) {
            MCSubtrack firstSubtrack = mixTrackCopy.getSubtrack(0);
            int firstIndex = firstSubtrack.getRange().getOffset();

            track.removeRange(new MCRange(firstIndex, (int) (currentFrame - firstIndex)));

            for (MCSubtrack subtrack : mixTrackCopy.getSubtrackList()) {
                track.addSubtrackWithRangeOrder(subtrack);
            }
        }

        if (mixTrackCopy.getInitialFrame() != null) {
            track.setInitialFrame(mixTrackCopy.getInitialFrame());
            mixTrack.setInitialFrame(null);
        }
    }

    /**
     * Collects the frame, the flag, two device-manager values, the slide time, the transform mix
     * track and the exception message into one message for Crashlytics. Only the message text of
     * the original exception is carried over.
     */
    public final void logMixError(long currentFrame, boolean cleanMixTracks, Exception exception) {
        String exceptionMessage = "currentFrame: " + currentFrame +
                ", cleanMixTracks: " + cleanMixTracks +
                "; getSlideRecordingSerivce().getAnimationDeviceManager().getCurrentFrame(): " + ((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager().getDuration3() +
                "; getSlideRecordingSerivce().getAnimationDeviceManager().getRecordLength(): " + ((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager().getCurrentTime() +
                "; " +
                "getSlide().getRecordingTime(): " + slide.getTime() +
                "; ";
        exceptionMessage = exceptionMessage + transformMixTrack.toString() + "; ";
        exceptionMessage = exceptionMessage + exception.getMessage();

        Exception wrapperException = new Exception(exceptionMessage);
        CrashlyticsUtility.logException(wrapperException);
        wrapperException.toString();
    }

    // Whether the puppet first becomes visible one frame before the given frame.
    public final boolean isAtTrackEnd(long currentFrame) {
        // Stays at -1 when no visible start is found. Example: with no subtracks, true is returned
        // only for currentFrame 0. An initial value of 1 gives offset 0, so frame 1 matches, and a
        // first visible subtrack at 30 matches frame 31.
        long offset = -1;

        VisibilityTrackManager visibilityManager = this.visibilityManager;
        MCITrack track = visibilityManager.visibilityTrack;
        if (track != null && track.getSubtracksCount() != 0) {
            MCFloatFrame frame = (MCFloatFrame) visibilityManager.visibilityTrack.getInitialFrame();

            if (frame.getValue() != 1.0f) {
                for (MCSubtrack subtrack : visibilityManager.visibilityTrack.getSubtrackList()) {
                    if (subtrack.getFramesCount() > 0) {
                        frame = (MCFloatFrame) subtrack.getFrame(0);

                        if (frame.getValue() == 1.0f) {
                            offset = subtrack.getRange().getOffset();
                            break;
                        }
                    }
                }
            } else {
                offset = 0;
            }
        }

        return offset == currentFrame - 1 ? true : false;
    }

    /**
     * True as soon as any main track or the visibility track holds a subtrack.
     */
    @Override
    public boolean isPaused() {
        return transformTrack.getSubtracksCount() != 0 ||
                sizeTrack.getSubtracksCount() != 0 ||
                visibilityManager.visibilityTrack.getSubtracksCount() != 0 ||
                indexTrack.getSubtracksCount() != 0;
    }

    /**
     * Returns the index mix track, which is also the track attachTrack pairs with the index
     * recorder.
     */
    @Override
    public final MCTrack getRootTrack() {
        return indexMixTrack;
    }

    @Override
    public final void addTrack(MCITrack track) {
        indexTrack = track;
    }

    /**
     * Visibility always receives the range, and the rest is skipped when the explanation
     * preference is disabled. In insert mode, each property shifts its main track subtracks, adds
     * a frame subtrack spanning range location minus 2 to location plus length minus 1, and copies
     * it into the mix track. Example: location 10 with length 5 spans 8 to 14.
     */
    @Override
    public void onRangeChanged(MCRange range) {
        visibilityManager.onRangeChanged(range);

        boolean explanationDisabled = ApplicationPreferences.getInstance().isExplanationDisabled();

        if (!explanationDisabled) {
            try {
                MCITrack transformTrack;
                MCTrack mixTrack;

                boolean insertMode = isInsertMode("Transform");
                mixTrack = this.transformMixTrack;

                if (insertMode) {
                    transformTrack = this.transformTrack;
                    transformTrack.moveSubtracks(range);
                    MCTrackManager.addFrameSubtrack(transformTrack, range.getLocation() - 2, range.getLocation() + range.getLength() - 1);
                    MCTrackManager.copySubtracks(transformTrack, mixTrack);
                }

                insertMode = isInsertMode("ScrollOffset");
                mixTrack = this.sizeMixTrack;

                if (insertMode) {
                    transformTrack = this.sizeTrack;
                    transformTrack.moveSubtracks(range);
                    MCTrackManager.addFrameSubtrack(transformTrack, range.getLocation() - 2, range.getLocation() + range.getLength() - 1);
                    MCTrackManager.copySubtracks(transformTrack, mixTrack);
                }

                insertMode = isInsertMode("SnapshotIndex");
                mixTrack = indexMixTrack;

                if (insertMode) {
                    transformTrack = indexTrack;
                    transformTrack.moveSubtracks(range);
                    MCTrackManager.addFrameSubtrack(transformTrack, range.getLocation() - 2, range.getLocation() + range.getLength() - 1);
                    MCTrackManager.copySubtracks(transformTrack, mixTrack);
                }

                this.transformMixTrack.removeAllSubtracks();
                this.sizeMixTrack.removeAllSubtracks();
                // mixTrack still holds indexMixTrack from its last assignment, so all three mix
                // tracks end up empty.
                mixTrack.removeAllSubtracks();

            } catch (Exception e) {
                logMixError(range.getLocation(), true, e);
            }
        }
    }

    public void updateVisibility(long currentFrame, Map tracks) {
        visibilityManager.onFrameChanged(currentFrame, tracks);
    }

    @Override
    public final IVisibilityTrackManager getVisibilityManager() {
        return visibilityManager;
    }

    /**
     * Acts only when the transform track is among the given tracks, cleanMixTracks is true and the
     * puppet is unscaled. The last transform frame before currentFrame becomes a matrix
     * post-concatenated with the inverted screen matrix. A frame is recorded when equals finds it
     * differs from the puppet's PRS matrix.
     */
    public void updateTransformMix(long currentFrame, boolean cleanMixTracks, Map<TrackName, MCITrack> tracks) {

        if (tracks.get(TrackName.TrackNameTransform) == null || !cleanMixTracks || isScaled())
            return;

        MCFrameLocation frameLocation = TracksUtility.findFrameLocation(transformTrack, (int) currentFrame, FrameBeforeOrAfter.Before);
        IGraphicPuppet graphicPuppet = (IGraphicPuppet) puppet;

        EE4AMatrix puppetPosition = graphicPuppet.getPrsMatrix();
        EE4AMatrix transformFrameMatrix = MatrixUtility.toMatrix(((MCTransformFrame) frameLocation.getFrame()).getTransform());
        transformFrameMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());

        if (!puppetPosition.equals(transformFrameMatrix)) {
            recordAtFrame(currentFrame, transformRecorder);
            graphicPuppet.getZoom();
        }
    }

    /**
     * Replaces only the transformTrack field. getOpacityTrack and getPositionTrack both return it,
     * and the recorder and player move only through detachTrack.
     */
    @Override
    public final void setOpacityTrack(MCITrack track) {
        transformTrack = track;
    }

    @Override
    public final MCITrack getOpacityTrack() {
        return transformTrack;
    }

    @Override
    public final void setVisibility(Visibility visibility, boolean instantly) {
        // The current position is narrowed to int before setVisibilityAt.
        setVisibilityAt(visibility, instantly, (int) ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
    }

    /**
     * Points the index recorder and player at the given track and keeps indexMixTrack as the
     * recorder's mix track.
     */
    @Override
    public final void attachTrack(MCITrack track) {
        TrackRecorder trackRecorder = snapshotIndexRecorder;
        MCTrack mcTrack = indexMixTrack;

        trackRecorder.track = track;
        trackRecorder.mcTrack = mcTrack;

        snapshotIndexPlayer.track = track;
    }

    /**
     * Points the transform recorder and player at the given track and keeps transformMixTrack as
     * the mix track.
     */
    @Override
    public final void detachTrack(MCITrack track) {
        TrackRecorder trackRecorder = transformRecorder;
        MCTrack mcTrack = transformMixTrack;

        trackRecorder.track = track;
        trackRecorder.mcTrack = mcTrack;
        transformPlayer.track = track;
    }

    @Override
    public void insertFrame(long currentFrame) {
        MCITrack track = this.transformTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        track = this.indexTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        track = this.sizeTrack;
        if (track != null) {
            TracksUtility.extractSubtracksFrom(track, currentFrame);
        }

        VisibilityTrackManager visibilityTrackManager = this.visibilityManager;
        if (visibilityTrackManager != null) {
            visibilityTrackManager.insertFrame(currentFrame);
        }
    }

    @Override
    public final void cancelTransform() {
        TrackRecorder trackRecorder = transformRecorder;
        if (trackRecorder.recording.get()) {
            trackRecorder.stopRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }

        setAnimationName("Transform");

        if (recording) {
            trackRecorder.startRecording(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }

    /**
     * Stops the transform and scroll recorders at currentFrame and ends the session; the snapshot
     * index recorder is not stopped here.
     */
    @Override
    public void deleteFrame(long currentFrame) {
        visibilityManager.deleteFrame(currentFrame);

        transformRecorder.stopRecording(currentFrame);
        scrollOffsetRecorder.stopRecording(currentFrame);

        recording = false;
    }

    @Override
    public final boolean isPlaying() {
        return playbackActive;
    }

    /**
     * Ends playback. The puppet is detached and made editable again, the players stop, and the
     * visibility manager is disabled.
     */
    @Override
    public void setFrameActive(long currentFrame, boolean active) {
        IGraphicPuppet lodGraphicPuppet = (IGraphicPuppet) puppet;

        lodGraphicPuppet.onDetached();
        lodGraphicPuppet.setReadOnly(false);

        transformPlayer.stop(currentFrame);
        snapshotIndexPlayer.stop(currentFrame);
        scrollOffsetPlayer.stop(currentFrame);

        visibilityManager.enabled = false;

        playbackActive = false;
    }

    @Override
    public final void applyVisibility(Visibility visibility) {
        setVisibility(visibility, false);
    }

    /**
     * Reinitializes the three recorders and sets the visibility mode to Invisible.
     */
    @Override
    public void resetTrack() {
        transformRecorder.initializeActive();
        scrollOffsetRecorder.initializeActive();
        snapshotIndexRecorder.initializeActive();

        VisibilityTrackManager visibilityTrackManager = this.visibilityManager;
        visibilityTrackManager.applyVisibilityMode(Visibility.Invisible);
    }

    /**
     * Pairs each track name with a getter and setter taken from this class. The setters for scroll
     * offset and index are removeTrack and addTrack, which replace only the fields.
     */
    @Override
    public Map getProperties() {
        Map modifiers = super.getProperties();
        modifiers.put(TrackName.TrackNameTransform, new TrackModifier(this::getPositionTrack, this::setOpacityTrack));
        modifiers.put(TrackName.TrackNameScrollOffset, new TrackModifier(this::getSizeTrack, this::removeTrack));
        modifiers.put(TrackName.TrackNameSnapshotIndex, new TrackModifier(this::getRotationTrack, this::addTrack));
        modifiers.putAll(visibilityManager.getProperties());
        return modifiers;
    }

    @Override
    public final ScrollOffsetTrackRecorder getScrollOffsetRecorder() {
        return scrollOffsetRecorder;
    }

    /**
     * In Invalid or Recording mode for Transform, with the transform recorder idle and an exactly
     * zero zoom, it records from recordStartTime if a session is open or
     * isAtTrackEnd(recordStopTime) holds. Example: with no session, visibility starting at 30 and
     * a recordStopTime of 31, it records.
     */
    @Override
    public final void setRecordedRange(long recordStartTime, long recordStopTime) {

        AnimationModeType animationMode = parseAnimationMode("Transform");

        if (animationMode == AnimationModeType.AnimationModeInvalid
                || animationMode == AnimationModeType.AnimationModeRecording) {

            TransformTrackRecorder trackRecorder = transformRecorder;

            if (!trackRecorder.recording.get()) {
                if (recording || (!recording && isAtTrackEnd(recordStopTime))) {
                    if (((IGraphicPuppet) puppet).getZoom() == 0.0f) {
                        trackRecorder.recordActive(recordStartTime);
                    }
                }
            }
        }
    }

    /**
     * Forwards the name so the visibility manager keeps the same current name.
     */
    @Override
    public final void setAnimationName(String name) {
        super.setAnimationName(name);
        visibilityManager.setAnimationName(name);
    }
}
