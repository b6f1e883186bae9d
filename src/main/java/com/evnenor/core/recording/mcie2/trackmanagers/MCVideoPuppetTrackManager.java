/*
 * Records and replays two tracks for a multimedia puppet: a multimedia track of MCMultimediaFrame
 * values (a float taken from the puppet's getDuration plus a MultimediaState) and a float volume
 * track, each paired with a mix track that stands in for it in mix-recording and insert modes.
 * While recording, isTimeRecorded adds a one-frame subtrack only when the state or value has
 * changed, and seekToTime extends or splits the last subtrack of the active track depending on how
 * the last stored state compares with playbackState, which onStateChanged keeps current. During
 * playback, setFrameFlag, setFrameVisible, setKeyFrame and skipFrame look up the frame at or
 * before a time and push its values back into the puppet. setFrameEnabled and onRangeChanged fold
 * the mix tracks back into the main tracks and empty them. setAnimationMode writes the same mode
 * under both the "Multimedia" and "Volume" keys, so the two tracks always switch modes together.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetStateChangedListener;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetVolumeSeekListener;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.gui.VideoPuppetCameraControlView;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.TracksUtility;

import trackmodifiers.RunnableCommandWrapper;
import trackmodifiers.TrackSetterWrapper;

import java.util.Map;
import java.util.Objects;

/**
 * Implements the puppet's state and volume-seek listener interfaces so the puppet can report
 * playback state through onStateChanged and bracket seeks with onSeekStart and onSeekEnd.
 */
public class MCVideoPuppetTrackManager extends MCGraphicTrackManager implements IVideoPuppetTrackManager, IOnVideoPuppetStateChangedListener, IOnVideoPuppetVolumeSeekListener
{

    /**
     * Float track of values read through getVolume; its initial frame is 1.0 unless the track
     * already has one.
     */
    public MCITrack       volumeTrack;
    /**
     * Used in place of volumeTrack while the "Volume" mode is MixRecording or Insert (see
     * getActiveVolumeTrack); mergeVolumeMix folds it into volumeTrack, and setFrameEnabled(true)
     * and onRangeChanged empty it.
     */
    public final MCTrack volumeMixTrack;
    /**
     * Main multimedia track, returned by getCurrentTrack and getSettings; setRootTrack can replace
     * it, while the mix track stays the same object.
     */
    public       MCITrack       multimediaTrack;
    /**
     * Counterpart of multimediaTrack for MixRecording and Insert modes; splitSubtrack and
     * deleteFrame also remove emptied subtracks from it.
     */
    public final MCTrack multimediaMixTrack;
    /**
     * Last state reported through onStateChanged, starting as Pause; every new MCMultimediaFrame
     * built here is stamped with it unless a branch passes Pause explicitly.
     */
    public       MultimediaState playbackState;
    /**
     * The same object as the superclass puppet, cast once in the constructor; the puppet must
     * implement IMultimediaGraphicPuppet or the constructor throws ClassCastException.
     */
    public       IMultimediaGraphicPuppet     multimediaPuppet;
    /**
     * Frame at or before the time last passed to setFrameFlag; null when the lookup finds no
     * frame.
     */
    public       MCMultimediaFrame            currentMultimediaFrame;
    /**
     * True from onSeekEnd until the next onSeekStart; while it is set, each seekToTime call
     * appends a volume frame to the last volume subtrack.
     */
    public       boolean                      subtrackPending;
    /**
     * Last time passed to isTimeRecorded, seekToTime, setFrameFlag, setFrameActive,
     * setFrameVisible or deleteFrame; onSeekEnd starts its new volume subtrack here.
     */
    public       long                         currentTime;
    /**
     * Set when a loaded project is present at construction or attachProject, cleared by
     * deleteFrame; the camera setup in isTimeRecorded only runs while it is false.
     */
    public       boolean                      hasProject;
    /**
     * Subtrack index that skipFrame last seeked the video to; -1 guarantees that the next
     * skipFrame seeks, whatever index it finds.
     */
    public       int lastSubtrackIndex;
    /**
     * Frame object that skipFrame last redrew for, compared by identity so the redraw loop runs
     * once per distinct frame.
     */
    public MCMultimediaFrame lastRenderedFrame;

    /**
     * Builds a float subtrack at startFrame holding one frame with value, sets its duration to 1
     * so the range matches the single frame, and appends it to the end of track; e.g. startFrame
     * 40 yields offset 40, duration 1.
     */
    public static MCSubtrack createFloatSubtrack(int startFrame, MCITrack track, float value)
    {
        MCSubtrack subtrack = new MCSubtrack(
                MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                new MCVersion(),
                new MCTimeRange(startFrame, 0));

        MCFloatFrame frame = new MCFloatFrame(value);
        subtrack.addFrame(frame);
        subtrack.getRange().setDuration(1);
        track.addSubtrackAtEnd(subtrack);

        return subtrack;
    }

    @Override
    public final boolean isTimeRecorded(long time)
    {
        // The superclass records its own tracks first; its result is ignored, and this method
        // returns true on every path.
        super.isTimeRecorded(time);
        currentTime = time;
        // A playing state or a camera source names the animation "Multimedia" before the tracks
        // are split and written.
        if (playbackState == MultimediaState.MultimediaStatePlaying || ((IMultimediaGraphicPuppet) puppet).getSource() == MultimediaPuppetSource.MultimediaPuppetSourceCamera)
        {
            setAnimationName("Multimedia");
        }
        // splitIfInsert runs on both tracks before any frame is written at this time.
        splitIfInsert(time, multimediaTrack, "Multimedia");
        splitIfInsert(time, volumeTrack, "Volume");
        // In insert mode both frames go one frame later, at time + 1. Otherwise the one-frame
        // range at time is removed first so the new value replaces it; e.g. re-recording frame 12
        // clears the range (12, 1) and then records at 12. If the new value then matches the frame
        // before, nothing is written back.
        if (parseAnimationMode("Multimedia") == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
        {
            recordMultimediaFrame(time + 1);
            recordVolumeFrame(time + 1);
        }
        else
        {
            MCITrack track = multimediaTrack;
            if (track != null)
                track.removeRange(new MCRange((int) time, 1));

            recordMultimediaFrame(time);
            MCITrack track2 = volumeTrack;
            if (track2 != null)
                track2.removeRange(new MCRange((int) time, 1));

            recordVolumeFrame(time);
        }

        // Camera setup runs only for a visible, paused, camera-sourced puppet with no loaded
        // project. Its video view is cast to VideoPuppetCameraControlView and registered as both
        // camera view and record-state listener. Recording is enabled only while the animation
        // device manager is not playing.
        if (multimediaPuppet.getVisibilityState() == Visibility.Visible && !hasProject && playbackState == MultimediaState.MultimediaStatePause && multimediaPuppet.getSource().equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera))
        {
            multimediaPuppet.setCameraView((VideoPuppetCameraControlView) multimediaPuppet.getVideoView());
            multimediaPuppet.addRecordStateListener((VideoPuppetCameraControlView) multimediaPuppet.getVideoView());
            setAnimationName("Multimedia");
            multimediaPuppet.setRecordingEnabled(!((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager().isPlaying());
        }

        return true;
    }

    /**
     * Extends the active multimedia track according to the pair (last stored state,
     * playbackState). Recording→Pause, Playing→Pause and Seeking→Pause append a Pause frame.
     * Pause→Playing, any non-Seeking→Seeking and any non-Recording→Recording start a new subtrack
     * at time through splitSubtrack. Seeking→Playing first closes with a Pause frame and then
     * splits. Playing with Playing may append or split. Seeking→Seeking appends.
     * Recording→Recording appends. Pause→Pause writes nothing. When no mode records multimedia,
     * the active track is null and only the volume part runs.
     */
    @Override
    public final void seekToTime(long time)
    {
        super.seekToTime(time);
        currentTime = time;
        MCITrack track = getActiveMultimediaTrack();
        MultimediaState state;
        if (track != null)
        {
            MCSubtrack lastSubtrack = track.getLastSubtrack();
            if (lastSubtrack == null)
            {
                // An empty active track gets a one-frame subtrack at time holding playbackState,
                // so the comparisons below run against that frame and see an unchanged state.
                lastSubtrack = createMultimediaSubtrack((int) time, track, this.multimediaPuppet.getDuration());
            }

            MCMultimediaFrame lastFrame = (MCMultimediaFrame) lastSubtrack.getLastFrame();
            Objects.toString(lastFrame.getState());

            state = lastFrame.getState();
            MultimediaState state2 = MultimediaState.MultimediaStateRecording;
            if (state == state2 && playbackState == MultimediaState.MultimediaStatePause)
            {
                lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), playbackState));
                // After each append, the range duration is reset to the frame count so the
                // subtrack spans one frame per step; e.g. offset 10 with 5 frames covers frames 10
                // through 14.
                lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
            }
            else
            {
                state = lastFrame.getState();
                MultimediaState state3 = MultimediaState.MultimediaStatePause;
                if (state == state3 && playbackState == MultimediaState.MultimediaStatePlaying)
                {
                    splitSubtrack(lastSubtrack, time, this.multimediaPuppet.getDuration());
                }
                else
                {
                    state = lastFrame.getState();
                    state3 = MultimediaState.MultimediaStateSeeking;
                    if (state == state3 && playbackState == MultimediaState.MultimediaStatePlaying)
                    {
                        lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), MultimediaState.MultimediaStatePause));
                        splitSubtrack(lastSubtrack, time, this.multimediaPuppet.getDuration());
                    }
                    else
                    {
                        state = lastFrame.getState();
                        state3 = MultimediaState.MultimediaStatePlaying;
                        if (state == state3 && playbackState == MultimediaState.MultimediaStatePause)
                        {
                            lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), MultimediaState.MultimediaStatePause));
                            lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                        }
                        else if (lastFrame.getState() == MultimediaState.MultimediaStateSeeking && playbackState == MultimediaState.MultimediaStatePause)
                        {
                            lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), MultimediaState.MultimediaStatePause));
                            lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                        }
                        else if (!lastFrame.getState().equals(MultimediaState.MultimediaStateSeeking) && playbackState.equals(MultimediaState.MultimediaStateSeeking))
                        {
                            splitSubtrack(lastSubtrack, time, this.multimediaPuppet.getDuration());
                        }
                        else if (!lastFrame.getState().equals(MultimediaState.MultimediaStateRecording) && playbackState.equals(MultimediaState.MultimediaStateRecording))
                        {
                            splitSubtrack(lastSubtrack, time, this.multimediaPuppet.getDuration());
                        }
                        else if (playbackState.equals(MultimediaState.MultimediaStatePlaying))
                        {
                            MCMultimediaFrame localFrame = (MCMultimediaFrame) lastSubtrack.getLastFrame();
                            float duration1 = this.multimediaPuppet.getElapsedTime();

                            // With elapsed time 20, this splits only when the last frame's stored
                            // value is within 2 of 20 and getDuration is below 2, and the new
                            // subtrack starts with value 0; otherwise a Playing frame is appended.
                            // An elapsed time of 0 or less never splits.
                            if (Math.abs(duration1 - localFrame.getCurrentTime()) < duration1 * 0.1f
                                    && this.multimediaPuppet.getDuration() < duration1 * 0.1f)
                            {
                                splitSubtrack(lastSubtrack, time, 0);
                            }
                            else
                            {
                                lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), playbackState));
                                lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                            }
                        }
                        else if (lastFrame.getState().equals(MultimediaState.MultimediaStateSeeking))
                        {
                            lastSubtrack.addFrame(new MCMultimediaFrame(this.multimediaPuppet.getDuration(), playbackState));
                            lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                        }
                        else if (lastFrame.getState().equals(MultimediaState.MultimediaStateRecording))
                        {
                            // A Recording frame is appended only when getDuration is greater than
                            // -1; otherwise the subtrack and its range are left unchanged.
                            final float duration2 = this.multimediaPuppet.getDuration();
                            if (duration2 > -1)
                            {
                                lastSubtrack.addFrame(new MCMultimediaFrame(duration2, playbackState));
                                lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                            }
                        }
                    }
                }
            }
        }
        // Volume handling runs whether or not a multimedia track is active. An empty active volume
        // track first gets a one-frame subtrack holding getVolume. Frames are appended only while
        // subtrackPending is set. The range duration is not touched here; onSeekStart and
        // deleteFrame set it from the frame count.
        MCITrack track2 = getActiveVolumeTrack();
        if (track2 != null)
        {
            final MCSubtrack lastSubtrackVolumeTrack = track2.getLastSubtrack();
            MCSubtrack volumeSubtrack = lastSubtrackVolumeTrack == null ? createFloatSubtrack((int) time, track2, getVolume()) : lastSubtrackVolumeTrack;
            if (subtrackPending)
            {
                volumeSubtrack.addFrame(new MCFloatFrame(getVolume()));
            }
        }
    }

    @Override
    public final MCITrack getCurrentTrack()
    {
        return multimediaTrack;
    }

    /**
     * Same layout as createFloatSubtrack, but the single frame holds the given value together with
     * playbackState as it is at the call. The parameter currentTime hides the field of that name.
     */
    public final MCSubtrack createMultimediaSubtrack(int startFrame, MCITrack track, float currentTime)
    {
        MCSubtrack subtrack = new MCSubtrack(
                MCFrameType.MCFrameStructTypeMultimedia,
                MCSettingsType.MCSettingsStructTypeNone,
                new MCVersion(),
                new MCTimeRange(startFrame, 0));

        subtrack.addFrame(new MCMultimediaFrame(currentTime, playbackState));
        subtrack.getRange().setDuration(1);
        track.addSubtrackAtEnd(subtrack);

        return subtrack;
    }

    /**
     * Unless skip is set, restores the puppet from the main tracks (not the mix tracks) at or
     * before time. A multimedia frame pauses a non-paused puppet, passes its stored value to
     * setVolume and shows the control panel if one exists. A volume frame's value goes to
     * setProgress.
     */
    @Override
    public final void setKeyFrame(long time, boolean skip)
    {
        super.setKeyFrame(time, skip);
        if (!skip)
        {
            MCMultimediaFrame frame = (MCMultimediaFrame) TracksUtility.findFrameLocation(multimediaTrack, time, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
            if (frame != null)
            {
                if (playbackState != MultimediaState.MultimediaStatePause)
                    multimediaPuppet.pause();
                multimediaPuppet.setVolume(frame.getCurrentTime());
                final IMultimediaPuppetWithControlPanel controlPanel3 = multimediaPuppet.getControlPanel();
                if (controlPanel3 != null)
                    controlPanel3.showPanel();
            }

            MCFloatFrame volumeFrame = (MCFloatFrame) TracksUtility.findFrameLocation(volumeTrack, time, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
            if (volumeFrame != null)
            {
                multimediaPuppet.setProgress(volumeFrame.getValue());
            }

        }
    }

    /**
     * Cuts subtrack so it ends just before time, then starts a new one there. For example, offset
     * 10 with 8 frames and time 15 gives toremove = 8 + 10 - 15 = 3, which leaves frames 10 to 14.
     * When time is at or past the end, nothing is removed. Callers must ensure
     * getActiveMultimediaTrack is non-null, because the new subtrack is appended to it.
     */
    public final void splitSubtrack(MCSubtrack subtrack, long time, float duration)
    {
        subtrack.getRange().setDuration(subtrack.getFramesCount());
        int i = subtrack.getRange().getOffset();
        final int toremove = (int) (subtrack.getRange().getDuration() + i - time);
        if (toremove > 0)
        {
            subtrack.removeLastFrames(toremove);
        }
        subtrack.getRange().setDuration(subtrack.getFramesCount());
        TracksUtility.pauseSubtrackMultimedia(subtrack);
        // A subtrack left with no frames is removed from both the main and the mix multimedia
        // track, whichever of the two holds it.
        if (subtrack.getFramesCount() <= 0)
        {
            multimediaTrack.removeSubtrack(subtrack);
            multimediaMixTrack.removeSubtrack(subtrack);
        }
        // The parameter is reused for the new subtrack, which starts at time with one frame
        // holding duration and playbackState.
        subtrack = new MCSubtrack(
                MCFrameType.MCFrameStructTypeMultimedia,
                MCSettingsType.MCSettingsStructTypeNone,
                new MCVersion(),
                new MCTimeRange((int) time, 0));

        final MCMultimediaFrame frame = new MCMultimediaFrame(duration, playbackState);

        getActiveMultimediaTrack().addSubtrackAtEnd(subtrack);
        subtrack.addFrame(frame);
        subtrack.getRange().setDuration(subtrack.getFramesCount());
    }

    /**
     * Marks the frame through the superclass as skipped. Camera-sourced puppets stop there, and so
     * does a Seeking frame. When the located subtrack index differs from the last one, the video
     * seeks to the frame's stored value times 1000 as an int (2.5 becomes 2500) and one redraw
     * pass is forced.
     */
    @Override
    public final void skipFrame(long time)
    {
        super.setKeyFrame(time, true);
        final IMultimediaGraphicPuppet multimediaPuppet = this.multimediaPuppet;
        if (multimediaPuppet.getSource() == MultimediaPuppetSource.MultimediaPuppetSourceCamera)
        {
            return;
        }
        MCFrameLocation location = TracksUtility.findFrameLocation(multimediaTrack, time,
                MCTrackManager.FrameBeforeOrAfter.Before);
        MCMultimediaFrame lastRenderedFrame = (MCMultimediaFrame) location.getFrame();
        if (lastRenderedFrame.getState() == MultimediaState.MultimediaStateSeeking)
        {
            return;
        }
        boolean forceUpdate;
        if (lastSubtrackIndex != location.getSubtrackIndex())
        {
            ((IVideoPuppet) multimediaPuppet).seekTo((int) (lastRenderedFrame.getCurrentTime() * 1000));
            lastSubtrackIndex = location.getSubtrackIndex();
            forceUpdate = true;
        }
        else
        {
            forceUpdate = false;
        }
        // The redraw loop below runs at most once for each distinct frame object returned by the
        // lookup.
        if (lastRenderedFrame != this.lastRenderedFrame)
        {
            // Keep redrawing while the fetched video bitmap has not passed the frame's time
            for (long puppetPosition = BitmapUtilsNativeWrapper.getLastFetchedBitmapPosition(multimediaPuppet.getCanonicalUniqueID());
                 puppetPosition != -1 && puppetPosition <= 1000 * lastRenderedFrame.getCurrentTime() || forceUpdate;
                 puppetPosition = BitmapUtilsNativeWrapper.getLastFetchedBitmapPosition(multimediaPuppet.getCanonicalUniqueID()), forceUpdate = false)
            {
                // In the loop condition && binds tighter than ||, so a pass runs when the fetched
                // position is known and at most value × 1000, or when forceUpdate is set;
                // forceUpdate is cleared after each pass. Each pass flags the three players as
                // changed, and the loop breaks as soon as isPlaying2 returns false, so a paused
                // video gets at most one pass.
                transformPlayer.frameChanged = true;
                scrollOffsetPlayer.frameChanged = true;
                snapshotIndexPlayer.frameChanged = true;
                if (!((IVideoPuppet) multimediaPuppet).isPlaying2())
                {
                    break;
                }
            }

            // Stored after the loop so later skipFrame calls that find the same frame object skip
            // the redraw.
            this.lastRenderedFrame = lastRenderedFrame;
        }
    }

    /**
     * Writes to multimediaTrack only, never to the mix track, at time truncated to int. A previous
     * frame with the same state and a value within 0.001 stops the write. For example, a previous
     * Playing 3.2000 against a new Playing 3.2004 is skipped, while 3.21 adds a one-frame
     * subtrack. With no previous frame, a subtrack is always added.
     */
    public final void recordMultimediaFrame(long time)
    {
        IMultimediaGraphicPuppet puppet = multimediaPuppet;
        MCMultimediaFrame frame = new MCMultimediaFrame(puppet.getDuration(), playbackState);
        int frameIndex = (int) time;
        MCMultimediaFrame previousFrame = (MCMultimediaFrame) TracksUtility.findFrameLocation(multimediaTrack, frameIndex,
                MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
        if (previousFrame != null)
        {
            // Nothing to record when neither the state nor the time changed
            if (previousFrame.getState() == frame.getState()
                    && MathUtility.isCloseTo(previousFrame.getCurrentTime(), frame.getCurrentTime(), 0.001f))
            {
                return;
            }
        }
        // The subtrack stores the same duration value that the comparison above uses.
        createMultimediaSubtrack(frameIndex, multimediaTrack, puppet.getDuration());
    }

    /**
     * Adds two TrackModifier entries to the superclass properties, each pairing a
     * RunnableCommandWrapper and a TrackSetterWrapper bound to this manager: index 0 under
     * TrackNameMultimedia and index 1 under TrackNameVolume.
     */
    @Override
    public final Map getProperties()
    {
        Map settings = super.getProperties();

        TrackModifier multimedia = new TrackModifier(new RunnableCommandWrapper(this, 0),
                new TrackSetterWrapper(this, 0));
        settings.put(TrackName.TrackNameMultimedia, multimedia);

        TrackModifier volume = new TrackModifier(new RunnableCommandWrapper(this, 1),
                new TrackSetterWrapper(this, 1));
        settings.put(TrackName.TrackNameVolume, volume);

        return settings;
    }

    /**
     * After applyPlayback, the frame at or before time is cached. The puppet is driven only in
     * "Multimedia" playing mode, when the frame's state differs from playbackState, and not for a
     * Recording frame while the puppet plays. Pause pauses, Playing and Recording call prepare,
     * and all four states then pass the stored value to setVolume. A volume frame whose value
     * differs exactly from getCurrentTime is sent to setProgress.
     */
    @Override
    public void setFrameFlag(long time, boolean showControls)
    {
        applyPlayback(time, showControls);
        currentTime = time;
        MCITrack multimediaTrack = this.multimediaTrack;
        currentMultimediaFrame = (MCMultimediaFrame) TracksUtility.findFrameLocation(multimediaTrack,
                time, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
        if (isPlayingMode("Multimedia")
                && currentMultimediaFrame != null
                && !currentMultimediaFrame.getState().equals(playbackState)
                && (currentMultimediaFrame.getState() != MultimediaState.MultimediaStateRecording
                || playbackState != MultimediaState.MultimediaStatePlaying))
        {
            if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStatePause))
            {
                multimediaPuppet.pause();
                multimediaPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
            }
            else if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStatePlaying))
            {
                multimediaPuppet.prepare();
                multimediaPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
            }
            else if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStateRecording))
            {
                multimediaPuppet.prepare();
                multimediaPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
            }
            else if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStateSeeking))
            {
                multimediaPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
            }
        }
        if (isPlayingMode("Volume"))
        {
            MCFloatFrame localFrame = (MCFloatFrame) TracksUtility.findFrameLocation(volumeTrack, time,
                    MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
            if (localFrame != null && localFrame.getValue() != multimediaPuppet.getCurrentTime())
            {
                multimediaPuppet.setProgress(localFrame.getValue());
            }
        }
    }

    /**
     * Folds both mix tracks into the main tracks; the mix tracks are emptied only when enabled is
     * true. Any exception from the merge or the clearing is logged through logTrackError and
     * swallowed, so the mix tracks can stay filled after a failure.
     */
    @Override
    public final void setFrameEnabled(long time, boolean enabled)
    {
        super.setFrameEnabled(time, enabled);
        try
        {
            mergeMultimediaMix(time);
            mergeVolumeMix(time);
            if (enabled)
            {
                multimediaMixTrack.removeAllSubtracks();
                volumeMixTrack.removeAllSubtracks();
            }
        }
        catch (Exception localException)
        {
            logTrackError(time, enabled, localException);
        }
    }

    /**
     * Exposes the main tracks, not the mix tracks, under the multimedia and volume track names.
     */
    @Override
    public final Map getSettings()
    {
        Map settings = super.getSettings();

        settings.put(TrackName.TrackNameMultimedia, multimediaTrack);
        settings.put(TrackName.TrackNameVolume, volumeTrack);

        return settings;
    }

    /**
     * While "Multimedia" is in MixRecording, a request for PlayingDuringMixRecording is turned
     * into MixRecording, so recording keeps going into the mix tracks. The superclass receives the
     * adjusted mode, and both keys get the same value.
     */
    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType mode)
    {
        IAnimationDeviceManager.AnimationModeType currentAnimationMode = parseAnimationMode("Multimedia");
        IAnimationDeviceManager.AnimationModeType desiredAnimationMode = mode;

        if (currentAnimationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            if (desiredAnimationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording)
            {
                desiredAnimationMode = IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording;
            }
        }
        super.setAnimationMode(desiredAnimationMode);

        animationModes.put("Multimedia", desiredAnimationMode);

        animationModes.put("Volume", desiredAnimationMode);
    }

    /**
     * Works on multimediaTrack only, and only when it has a subtrack and the elapsed time is not
     * within 0.001 of zero. For example, elapsed 2.0, frameDurationMs 40 and last offset 100 give
     * threshold 2000 / 40 + 100 = 150, which is passed to extractSubtracksFrom. A non-empty result
     * switches the last subtrack's final frame to Pause.
     */
    @Override
    public final void stopPlayback()
    {
        MCSubtrack lastSubtrack = multimediaTrack.getLastSubtrack();
        if (lastSubtrack != null)
        {
            float transformedInterval = multimediaPuppet.getElapsedTime();
            if (!MathUtility.isCloseTo(transformedInterval, 0.0f, 0.001f))
            {
                MCITrack multimediaTrack = this.multimediaTrack;
                int threshold = (int) (transformedInterval * 1000 / AnimationDeviceManager.frameDurationMs)
                        + lastSubtrack.getRange().getOffset();
                // Pause the last frame when subtracks beyond the media's end were removed
                if (!TracksUtility.extractSubtracksFrom(multimediaTrack, threshold).isEmpty())
                {
                    MCMultimediaFrame mf = (MCMultimediaFrame) lastSubtrack.getLastFrame();
                    if (mf != null)
                    {
                        mf.setState(MultimediaState.MultimediaStatePause);
                    }
                }
            }
        }
    }

    /**
     * Acts only in "Multimedia" MixRecording with a non-empty mix track. The main track loses the
     * range from the first mix subtrack's offset through currentFrame inclusive; e.g. offset 30
     * and currentFrame 45 give MCRange(30, 16). Each subtrack of an MCTrack built from the mix
     * track is then inserted by range order.
     */
    public final void mergeMultimediaMix(long currentFrame)
    {
        if (animationModes.get("Multimedia") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            MCITrack copyTrack = new MCTrack(multimediaMixTrack);
            if (copyTrack.getSubtracksCount() > 0)
            {
                MCRange range = new MCRange(copyTrack.getSubtrack(0).getRange().getOffset(),
                        (int) (currentFrame - copyTrack.getSubtrack(0).getRange().getOffset() + 1));
                multimediaTrack.removeRange(range);

                for (MCSubtrack subtrack : copyTrack.getSubtrackList())
                {
                    multimediaTrack.addSubtrackWithRangeOrder(subtrack);
                }
            }
        }
    }

    /**
     * In insert mode each track shifts its subtracks by range and gets a frame subtrack between
     * location - 2 and location + length - 1 (location 20, length 5 gives 18 and 24), and is then
     * copied into its mix track. A failure in the multimedia step logs the error and returns,
     * skipping the volume step and the clearing of both mix tracks.
     */
    @Override
    public final void onRangeChanged(final MCRange range)
    {
        super.onRangeChanged(range);
        try
        {
            if (isInsertMode("Multimedia"))
            {
                MCITrack multimediaMix = multimediaMixTrack;
                multimediaTrack.moveSubtracks(range);
                MCTrackManager.addFrameSubtrack(multimediaTrack, range.getLocation() - 2,
                        range.getLocation() + range.getLength() - 1);
                MCTrackManager.copySubtracks(multimediaTrack, multimediaMix);
            }
        }
        catch (Exception localException)
        {
            logTrackError(range.getLocation(), true, localException);
            return;
        }
        try
        {
            if (isInsertMode("Volume"))
            {
                MCITrack volumeMix = volumeMixTrack;
                volumeTrack.moveSubtracks(range);
                MCTrackManager.addFrameSubtrack(volumeTrack, range.getLocation() - 2,
                        range.getLocation() + range.getLength() - 1);
                MCTrackManager.copySubtracks(volumeTrack, volumeMix);
            }
            // Both mix tracks are emptied after the volume step in every mode, including the ones
            // copied into just above.
            multimediaMixTrack.removeAllSubtracks();
            volumeMixTrack.removeAllSubtracks();
        }
        catch (Exception localException)
        {
            logTrackError(range.getLocation(), true, localException);
        }
    }

    /**
     * Same merge as mergeMultimediaMix, gated on the "Volume" mode, except the removed length
     * excludes currentFrame: offset 30 and currentFrame 45 give MCRange(30, 15).
     */
    public final void mergeVolumeMix(long currentFrame)
    {
        if (animationModes.get("Volume") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            MCITrack copyTrack = new MCTrack(volumeMixTrack);
            if (copyTrack.getSubtracksCount() > 0)
            {
                MCRange range = new MCRange(copyTrack.getSubtrack(0).getRange().getOffset(),
                        (int) (currentFrame - copyTrack.getSubtrack(0).getRange().getOffset()));
                volumeTrack.removeRange(range);

                for (MCSubtrack subtrack : copyTrack.getSubtrackList())
                {
                    volumeTrack.addSubtrackWithRangeOrder(subtrack);
                }
            }
        }
    }

    /**
     * Returns the puppet's getCurrentTime value capped at 1: 1.4 becomes 1 and 0.6 stays 0.6, and
     * values below 0 are not raised.
     */
    public final float getVolume()
    {
        float currentTime = multimediaPuppet.getCurrentTime();
        return currentTime > 1 ? 1 : currentTime;
    }

    /**
     * Clearing the flag stops seekToTime from appending volume frames. The active volume track's
     * last subtrack is then closed: it is passed to pauseSubtrackMultimedia, its duration is set
     * from its frame count, and it is removed from both volume tracks if it is empty.
     */
    @Override
    public final void onSeekStart()
    {
        subtrackPending = false;

        MCITrack volumeTrack = getActiveVolumeTrack();
        if (volumeTrack != null)
        {
            MCSubtrack subtrack = volumeTrack.getLastSubtrack();
            if (subtrack != null)
            {
                TracksUtility.pauseSubtrackMultimedia(subtrack);
                subtrack.getRange().setDuration(subtrack.getFramesCount());
                if (subtrack.getFramesCount() <= 0)
                {
                    this.volumeTrack.removeSubtrack(subtrack);
                    this.volumeMixTrack.removeSubtrack(subtrack);
                }
            }
        }
    }

    /**
     * Drops an empty last subtrack, then appends an empty float subtrack at currentTime with
     * duration 0, which seekToTime fills while subtrackPending is true. Without an active volume
     * track, only the flag is set.
     */
    @Override
    public final void onSeekEnd()
    {
        MCITrack track = getActiveVolumeTrack();
        if (track != null)
        {
            MCSubtrack lastSubtrack = track.getLastSubtrack();
            if (lastSubtrack != null && lastSubtrack.getFramesCount() <= 0)
            {
                this.volumeTrack.removeSubtrack(lastSubtrack);
                this.volumeMixTrack.removeSubtrack(lastSubtrack);
            }
            track.addSubtrackAtEnd(new MCSubtrack(
                    MCFrameType.MCFrameTypeFloat,
                    MCSettingsType.MCSettingsStructTypeNone,
                    new MCVersion(), new MCTimeRange((int) currentTime, 0)));
        }
        subtrackPending = true;
    }

    @Override
    public final MCITrack getActiveTrack()
    {
        return volumeTrack;
    }

    /**
     * Recording mode selects the main track, while MixRecording and Insert select the mix track.
     * Any other mode returns null, and every caller checks for null before using the result.
     */
    public final MCITrack getActiveMultimediaTrack()
    {
        if (parseAnimationMode("Multimedia") == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording)
            return multimediaTrack;

        if (parseAnimationMode("Multimedia") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording
                || parseAnimationMode("Multimedia") == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
            return multimediaMixTrack;

        IAnimationDeviceManager.AnimationModeType mode = parseAnimationMode("Multimedia");
        return null;
    }

    /**
     * Same choice as getActiveMultimediaTrack, driven by the "Volume" mode.
     */
    public final MCITrack getActiveVolumeTrack()
    {
        if (parseAnimationMode("Volume") == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording)
            return volumeTrack;

        if (parseAnimationMode("Volume") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording
                || parseAnimationMode("Volume") == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
            return volumeMixTrack;

        IAnimationDeviceManager.AnimationModeType mode = parseAnimationMode("Volume");
        return null;
    }

    /**
     * Sets hasProject only when the attached project is loaded; an unloaded project leaves the
     * flag as it was.
     */
    @Override
    public final void attachProject(IProject project)
    {
        super.attachProject(project);
        if (this.project != null && this.project.isLoaded())
        {
            hasProject = true;
        }
    }

    /**
     * Builds all four tracks. A track gets an initial frame only if it has none, so the two
     * multimedia tracks share a single (0, Pause) frame object, while each volume track gets its
     * own 1.0 frame. multimediaPuppet is cast from the superclass puppet after the tracks exist.
     */
    public MCVideoPuppetTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);
        playbackState = MultimediaState.MultimediaStatePause;
        multimediaPuppet = null;
        currentMultimediaFrame = null;
        subtrackPending = false;
        currentTime = 0;
        hasProject = false;
        lastSubtrackIndex = -1;
        lastRenderedFrame = null;
        multimediaTrack = new MCTrack(MCFrameType.MCFrameStructTypeMultimedia,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(), 0);
        MCMultimediaFrame initialFrame = new MCMultimediaFrame(0, MultimediaState.MultimediaStatePause);
        if (multimediaTrack.getInitialFrame() == null)
        {
            multimediaTrack.setInitialFrame(initialFrame);
        }
        multimediaMixTrack = new MCTrack(MCFrameType.MCFrameStructTypeMultimedia,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(), 0);
        if (multimediaMixTrack.getInitialFrame() == null)
        {
            multimediaMixTrack.setInitialFrame(initialFrame);
        }
        volumeTrack = new MCTrack(MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(), 0);
        if (volumeTrack.getInitialFrame() == null)
        {
            volumeTrack.setInitialFrame(new MCFloatFrame(1.0f));
        }
        volumeMixTrack = new MCTrack(MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(), 0);
        if (volumeMixTrack.getInitialFrame() == null)
        {
            volumeMixTrack.setInitialFrame(new MCFloatFrame(1f));
        }
        multimediaPuppet = (IMultimediaGraphicPuppet) this.puppet;
        // hasProject starts true only if the superclass constructor has already set a loaded
        // project.
        if (this.project != null && this.project.isLoaded())
        {
            hasProject = true;
        }
    }

    /**
     * After the superclass clears, the initial frames are reseeded from the puppet's present
     * getDuration (in Pause state) and getVolume instead of the constructor's 0 and 1.0.
     */
    @Override
    public final void clearFrames()
    {
        super.clearFrames();

        multimediaTrack.setInitialFrame(new MCMultimediaFrame(multimediaPuppet.getDuration(), MultimediaState.MultimediaStatePause));

        volumeTrack.setInitialFrame(new MCFloatFrame(getVolume()));

    }

    /**
     * Trims only the mix tracks from time and pauses the last multimedia frame left in the mix.
     */
    @Override
    public final void removeFramesAfter(long time)
    {
        super.removeFramesAfter(time);
        MCTrack mixTrack = multimediaMixTrack;
        if (mixTrack != null)
        {
            TracksUtility.extractSubtracksFrom(mixTrack, time);
            TracksUtility.pauseLastMultimediaFrame(mixTrack);
        }
        MCTrack volumeMix = volumeMixTrack;
        if (volumeMix != null)
            TracksUtility.extractSubtracksFrom(volumeMix, time);
    }

    /**
     * Does nothing while paused. A video source is paused; any other source has its recording
     * toggled instead.
     */
    public void pausePuppet()
    {
        if (playbackState != MultimediaState.MultimediaStatePause)
        {
            IMultimediaGraphicPuppet puppet = multimediaPuppet;
            if (puppet.getSource().equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo))
            {
                puppet.pause();
                return;
            }
            puppet.toggleRecording();
        }
    }

    /**
     * Records the time, pauses a non-paused puppet and then opens the puppet's settings.
     */
    @Override
    public final void setFrameActive(long time, boolean active)
    {
        super.setFrameActive(time, active);
        currentTime = time;
        if (playbackState != MultimediaState.MultimediaStatePause)
        {
            multimediaPuppet.pause();
        }
        multimediaPuppet.showSettings();
    }

    /**
     * Replaces only multimediaTrack; the mix track and both volume tracks are kept.
     */
    @Override
    public final void setRootTrack(MCITrack track)
    {
        multimediaTrack = track;
    }

    /**
     * True when the superclass reports paused, or when either main track holds any subtrack.
     */
    @Override
    public final boolean isPaused()
    {
        boolean paused = super.isPaused();
        paused = paused
                || volumeTrack.getSubtracksCount() != 0
                || multimediaTrack.getSubtracksCount() != 0;
        return paused;
    }

    /**
     * Writes to volumeTrack only. A one-frame subtrack is added when there is no earlier frame or
     * when TracksUtility.isFloatValueEqual reports a difference; getVolume is read again for the
     * stored value.
     */
    public final void recordVolumeFrame(long time)
    {
        MCFloatFrame frame = new MCFloatFrame(getVolume());
        int frameIndex = (int) time;
        MCFloatFrame previousFrame = (MCFloatFrame) TracksUtility.findFrameLocation(volumeTrack, frameIndex,
                MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
        if (previousFrame == null || !TracksUtility.isFloatValueEqual(previousFrame, frame))
        {
            createFloatSubtrack(frameIndex, volumeTrack, getVolume());
        }
    }

    /**
     * After the superclass, removes subtracks from time onward in both main tracks, then pauses
     * the last remaining multimedia frame.
     */
    @Override
    public final void insertFrame(long time)
    {
        super.insertFrame(time);
        if (multimediaTrack != null)
        {
            MCITrack multimediaTrack = this.multimediaTrack;
            TracksUtility.extractSubtracksFrom(multimediaTrack, time);
            TracksUtility.pauseLastMultimediaFrame(this.multimediaTrack);
        }
        if (volumeTrack != null)
        {
            TracksUtility.extractSubtracksFrom(volumeTrack, time);
        }
    }

    /**
     * A false visible restores the puppet. In "Multimedia" playing mode, a Pause frame pauses a
     * non-paused puppet and then calls setVolume, while a Playing frame calls setVolume and then
     * prepare. The volume frame is applied in every mode, and start is called. A true visible only
     * resets the skipFrame cache so the next skipFrame seeks and redraws. setRotation(4) runs in
     * both cases.
     */
    @Override
    public final void setFrameVisible(long time, boolean visible)
    {
        super.setFrameVisible(time, visible);
        currentTime = time;
        IMultimediaGraphicPuppet localPuppet = multimediaPuppet;
        if (!visible)
        {
            MCMultimediaFrame currentMultimediaFrame;
            MCFloatFrame currentVolumeFrame;
            if (isPlayingMode("Multimedia"))
            {
                currentMultimediaFrame = (MCMultimediaFrame) TracksUtility.findFrameLocation(multimediaTrack,
                        time, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
                if (currentMultimediaFrame != null)
                {
                    if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStatePause))
                    {
                        if (playbackState != MultimediaState.MultimediaStatePause)
                        {
                            localPuppet.pause();
                        }
                        localPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
                    }
                    else if (currentMultimediaFrame.getState().equals(MultimediaState.MultimediaStatePlaying))
                    {
                        localPuppet.setVolume(currentMultimediaFrame.getCurrentTime());
                        localPuppet.prepare();
                    }
                }
            }
            currentVolumeFrame = (MCFloatFrame) TracksUtility.findFrameLocation(volumeTrack, time,
                    MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
            if (currentVolumeFrame != null && currentVolumeFrame.getValue() != localPuppet.getCurrentTime())
            {
                localPuppet.setProgress(currentVolumeFrame.getValue());
            }
            localPuppet.start();
        }
        else
        {
            lastRenderedFrame = null;
            lastSubtrackIndex = -1;
        }
        localPuppet.setRotation(4);
    }

    /**
     * Called by the puppet; later frames and branch choices read this state.
     */
    @Override
    public final void onStateChanged(MultimediaState state)
    {
        playbackState = state;
    }

    /**
     * Closes the last subtrack of each active track as onSeekStart does for volume, removes the
     * emptied ones from both the main and mix tracks, and then clears hasProject.
     */
    @Override
    public final void deleteFrame(long frame)
    {
        super.deleteFrame(frame);
        currentTime = frame;
        MCITrack activeMultimediaTrack = getActiveMultimediaTrack();
        MCSubtrack lastSubtrack;
        if (activeMultimediaTrack != null)
        {
            lastSubtrack = activeMultimediaTrack.getLastSubtrack();
            if (lastSubtrack != null)
            {
                TracksUtility.pauseSubtrackMultimedia(lastSubtrack);
                lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                if (lastSubtrack.getFramesCount() <= 0)
                {
                    multimediaTrack.removeSubtrack(lastSubtrack);
                    multimediaMixTrack.removeSubtrack(lastSubtrack);
                }
            }
        }
        MCITrack activeVolumeTrack = getActiveVolumeTrack();
        if (activeVolumeTrack != null)
        {
            lastSubtrack = activeVolumeTrack.getLastSubtrack();
            if (lastSubtrack != null)
            {
                TracksUtility.pauseSubtrackMultimedia(lastSubtrack);
                lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
                if (lastSubtrack.getFramesCount() <= 0)
                {
                    volumeTrack.removeSubtrack(lastSubtrack);
                    volumeMixTrack.removeSubtrack(lastSubtrack);
                }
            }
        }
        hasProject = false;
    }

    /**
     * Builds a message from currentFrame, the flag, two values from the animation device manager
     * under the labels written in the string, the slide time, the volume mix track's text and the
     * exception message. It reports a new Exception carrying only that text, so the original stack
     * trace is not attached.
     */
    public final void logTrackError(long currentFrame, boolean cleanMixTracks, Exception e)
    {
        StringBuilder sb = new StringBuilder("currentFrame: ").append(currentFrame)
                .append(", cleanMixTracks: ").append(cleanMixTracks)
                .append("; getSlideRecordingSerivce().getAnimationDeviceManager().getCurrentFrame(): ").append(((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager().getDuration3())
                .append("; getSlideRecordingSerivce().getAnimationDeviceManager().getRecordLength(): ").append(((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager().getCurrentTime())
                .append("; getSlide().getRecordingTime(): ").append(this.slide.getTime()).append("; ");
        sb.append(volumeMixTrack.toString()).append("; ");
        sb.append(e.getMessage());
        Exception exception = new Exception(sb.toString());
        CrashlyticsUtility.logException(exception);
        exception.toString();
    }
}
