/*
 * Records a puppet's microphone audio into a multimedia track and a volume track, and plays it
 * back by following the multimedia frames. isKeyFrame builds and prepares a MediaRecorder on the
 * puppet's SoundManager. isTimeRecorded starts it and opens a subtrack on each track at the given
 * time, seekToTime appends frames while recording is set, and deleteFrame stops the recorder and
 * closes both subtracks. During playback setFrameFlag starts or releases the SoundManager's
 * MediaPlayer as the frame before the given time switches between recording and pause, and
 * lastState keeps it from restarting the player on every call.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import MapValueLookup.WorkspaceManager;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.events.SoundManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.FileUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.TracksUtility;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class MCAudioPuppetTrackManager extends MCTrackManager implements IAudioPuppetTrackManager {
    /**
     * Holds the audio state frames; it is set through setRootTrack, which also seeds its initial
     * frame.
     */
    public MCITrack multimediaTrack;
    /**
     * Holds float volume frames; it must be set through setVolumeTrack before isTimeRecorded,
     * seekToTime or deleteFrame use it.
     */
    public MCITrack volumeTrack;
    /**
     * Set by isTimeRecorded once the recorder has started and cleared by deleteFrame; isEnabled
     * reports it, and seekToTime adds frames only while it is true.
     */
    public boolean recording = false;
    /**
     * Set by setFrameVisible and cleared by setFrameActive; isPlaying returns it.
     */
    public boolean pendingSeek = false;
    /**
     * State last applied by setFrameFlag; because it starts as pause, the first recording frame it
     * meets creates a new player.
     */
    public MultimediaState lastState = MultimediaState.MultimediaStatePause;

    public MCAudioPuppetTrackManager(IAudioPuppet puppet)
    {
        super(puppet);
    }
    //set root track
    @Override
    public final void setRootTrack(MCITrack aRootTrack) {
        this.multimediaTrack =  aRootTrack;

        float time = 0;
        // The seed frame sits at time 0 in the pause state, so playback stays silent until a
        // recording frame follows.
        MCMultimediaFrame multimediaFrame = new MCMultimediaFrame(time, MultimediaState.MultimediaStatePause);
        //add to multimediaTrack initial frame
        if (this.multimediaTrack.getInitialFrame() == null)
        {
            // Only a track with no initial frame gets the seed, so a track that already has one
            // keeps it.
            multimediaTrack.setInitialFrame(multimediaFrame);
        }
    }

    @Override
    public final boolean isTimeRecorded(long time) {

        SoundManager soundRecorder = ((IAudioPuppet)puppet).getSoundManager();
        // Only a recorder prepared by isKeyFrame is started here; when there is none, the
        // subtracks are still opened.
        if (soundRecorder.recorder != null) {
            try {
                soundRecorder.recorder.start();
            } catch (Exception e) {
                // If start fails, the recorder is torn down, the listener is told the recording
                // finished, a message is shown and the preference flag is set; returning before
                // recording is set means no subtracks are opened.
                soundRecorder.recorder.reset();
                soundRecorder.recorder.release();
                soundRecorder.recorder = null;
                soundRecorder.listener.onRecordingFinished((IAudioPuppet)soundRecorder.listener);
                DialogFactory.showSnackbar(R.string.recording_error_starting_recording_continuing_message);

                ApplicationPreferences prefs = ApplicationPreferences.getInstance();
                prefs.setRecordingErrorOccurred(true);

                return true;
            }
        }

        recording = true;
        // The new multimedia subtrack takes the start time as its range offset, so frames added
        // later are stored relative to it; the long time is cast to int.
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameStructTypeMultimedia, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0,1), null);
        subtrack.getRange().setOffset((int) time);
        multimediaTrack.addSubtrackAtEnd(subtrack);

        //create and add new volume frame track at the end
        MCSubtrack volumeSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0,1), null);
        // The volume subtrack gets the same offset so both tracks stay aligned.
        volumeSubtrack.getRange().setOffset((int) time);
        volumeTrack.addSubtrackAtEnd(volumeSubtrack);

        return true;
    }

    @Override
    public final void seekToTime(long time) {
        // While recording, each call appends a recording-state frame and a volume frame of 1.0, so
        // both subtracks grow by one frame per call.
        if (recording) {
            addMultimediaFrame(time);
            MCSubtrack volumeSubtrack = volumeTrack.getLastSubtrack();
            if (volumeSubtrack != null) {
                volumeSubtrack.addFrame(new MCFloatFrame(1.0f));
            }
        }
    }

    @Override
    public final MCITrack getCurrentTrack() {
        return multimediaTrack;
    }

    public final void addMultimediaFrame(long absoluteTime)
    {
        long time = 0;
        MCSubtrack multimediaSubtrack = multimediaTrack.getLastSubtrack();
        if (multimediaSubtrack != null) {
            // The time is made relative to the last subtrack's offset, converted with
            // TimeUtility.framesToMillis and divided by 1000; a difference that converts to 1500
            // ms is stored as 1.5. With no subtrack, nothing is added.
            time = absoluteTime - multimediaSubtrack.getRange().getOffset();
            float relativeTime = TimeUtility.framesToMillis(time) / 1000.0f;
            MCMultimediaFrame multimediaFrame = new MCMultimediaFrame(relativeTime, MultimediaState.MultimediaStateRecording);
            multimediaSubtrack.addFrame(multimediaFrame);
        }
    }

    @Override
    public final void clearFrames() {

    }

    @Override
    public final void setKeyFrame(long time, boolean keyFrame) {

    }

    @Override
    public final boolean isKeyFrame(long time) {
        IAudioPuppet audioPuppet = (IAudioPuppet)puppet;

        String fileName = puppet.getName2();
        SoundManager soundRecorder = audioPuppet.getSoundManager();
        // Any earlier recorder or player is released first, so the puppet holds only the new
        // recorder; the output path is the value of getName2.
        soundRecorder.releaseRecorder();
        soundRecorder.releasePlayer();
        // The recorder is set up for mono AAC in an MPEG-4 container at 128000 bits per second,
        // and this SoundManager receives its errors.
        soundRecorder.recorder = new MediaRecorder();
        soundRecorder.recorder.setOnErrorListener(soundRecorder);
        soundRecorder.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        soundRecorder.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        soundRecorder.recorder.setOutputFile(fileName);
        soundRecorder.recorder.setAudioEncodingBitRate(128000);

        // One device model is given a 48000 Hz sample rate; every other model uses 44100 Hz.
        if ("Pixel C".equals(Build.MODEL)) {
            soundRecorder.recorder.setAudioSamplingRate(48000);
        }
        else {
            soundRecorder.recorder.setAudioSamplingRate(44100);
        }

        soundRecorder.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        soundRecorder.recorder.setAudioChannels(1);

        boolean validState = false;

        try {
            File f = new File(fileName);
            // The parent directory of the output file is created before prepare, so the recorder
            // can open the file.
            FileUtility.ensureDirectory(f.getParentFile());

            soundRecorder.recorder.prepare();

            validState = true;
        } catch (Exception e) {
            // On failure the recorder is discarded, the listener is told the recording finished,
            // and the error is shown and reported; returning false tells the caller no recorder is
            // ready.
            soundRecorder.recorder.reset();
            soundRecorder.recorder.release();
            soundRecorder.recorder = null;
            soundRecorder.listener.onRecordingFinished((IAudioPuppet)soundRecorder.listener);
            ErrorData data = new ErrorData(KnownError.ErrorPreparingVoiceRecording);
            DialogFactory.showError(data);

            UserErrorService service = new UserErrorService();
            service.reportError(data);

        }

        return validState;
    }

    //plays or pauses the recorded sound according to the frame at the given time
    @Override
    public final void setFrameFlag(long time, boolean force) {
        // The frame at or before the given time decides what plays; if no frame or subtrack is
        // found, nothing changes.
        MCFrameLocation location = TracksUtility.findFrameLocation(multimediaTrack, time, MCTrackManager.FrameBeforeOrAfter.Before);
        if (location.getFrame() != null && location.getSubtrack() != null) {
            MultimediaState state = ((MCMultimediaFrame) location.getFrame()).getState();
            IAudioPuppet audioPuppet = (IAudioPuppet)puppet;
            boolean stateApplied = true;
            if (state == MultimediaState.MultimediaStateRecording) {
                // The frame's time is in seconds and is scaled to the millisecond position the
                // player seeks to; 2.5 becomes 2500.
                int position = (int) (((MCMultimediaFrame) location.getFrame()).getCurrentTime() * 1000.0f);
                boolean started;
                // A player is rebuilt only when the state changes into recording; while the state
                // stays in recording, the running player is kept and counts as started.
                if (lastState != state) {
                    SoundManager soundManager = audioPuppet.getSoundManager();
                    String fileName = puppet.getName2();
                    soundManager.releaseRecorder();
                    soundManager.releasePlayer();
                    if (fileName != null && fileName.length() > 0) {
                        String extension = FileUtility.getExtension(fileName);
                        // A file with the caf extension is reported through WorkspaceManager, but
                        // playback is still attempted.
                        if (extension != null && extension.equals("caf")) {
                            String message = ": ".concat(extension);
                            ErrorData data = new ErrorData(KnownError.SoundRecordedInUnsupportedFormat, null, message);
                            WorkspaceManager.report(data, data);
                        }
                    }
                    soundManager.player = new MediaPlayer();
                    MediaPlayer player = soundManager.player;
                    // The start position is stored on the SoundManager before prepare and read
                    // back afterwards for the seek.
                    soundManager.playerPosition = position;
                    try {
                        player.setDataSource(fileName);
                        soundManager.player.prepare();
                        int startPosition = soundManager.playerPosition;
                        MediaPlayer preparedPlayer = soundManager.player;
                        if (preparedPlayer != null) {
                            try {
                                // If the seek is rejected with IllegalStateException, it is
                                // ignored and the player starts from wherever it stands.
                                preparedPlayer.seekTo((long) startPosition, MediaPlayer.SEEK_CLOSEST);
                            } catch (IllegalStateException e) {
                            }
                        }
                        soundManager.player.start();
                        started = true;
                    } catch (Exception e) {
                        // If setting the source, preparing or starting throws, the player is
                        // released and dropped and started stays false.
                        player.release();
                        soundManager.player = null;
                        puppet.getCanonicalUniqueID();
                        puppet.getName2();
                        started = false;
                    }
                } else {
                    started = true;
                }
                // A missing player gives -1, which keeps mix recording off.
                MediaPlayer player = audioPuppet.getSoundManager().player;
                int currentPosition;
                if (player != null) {
                    currentPosition = player.getCurrentPosition();
                } else {
                    currentPosition = -1;
                }
                IAnimationDeviceManager deviceManager = ((SlideRecordingService) getSlideRecordingService()).getAnimationDeviceManager();
                // Mix recording is on when the player lags the frame position by more than 250 ms;
                // with a frame position of 2500 and the player at 2200 the gap is 300, so it turns
                // on, while a player at 2300 turns it off.
                deviceManager.setMixRecording(currentPosition > -1 && position - currentPosition > 250);
                stateApplied = started;
            } else if (((MCMultimediaFrame) location.getFrame()).getState() == MultimediaState.MultimediaStatePause) {
                // A pause frame releases the player, and the next recording frame recreates it
                // because lastState then differs.
                audioPuppet.getSoundManager().releasePlayer();
            }
            // lastState moves only when the state took effect, so a failed start is retried on the
            // next call.
            if (stateApplied) {
                lastState = state;
            }
        }
    }

    @Override
    public final void removeFramesAfter(long time) {

    }

    @Override
    public final void setFrameVisible(long time, boolean visible) {
        if (!pendingSeek) {
            pendingSeek = true;
        }
    }

    @Override
    public final void setFrameActive(long time, boolean active) {
        // Releasing the player and resetting lastState to pause makes the next recording frame in
        // setFrameFlag build a fresh player.
        pendingSeek = false;

        //stop playing sound
        IAudioPuppet audioPuppet = (IAudioPuppet)puppet;
        audioPuppet.getSoundManager().releasePlayer();
        lastState = MultimediaState.MultimediaStatePause;
    }

    @Override
    public final void onRangeChanged(MCRange range) {
        // Subtracks move to the new range only when isInsertMode reports insert for the Multimedia
        // key that setAnimationMode writes.
        if (isInsertMode("Multimedia")) {
            multimediaTrack.moveSubtracks(range);
        }
    }

    public final void setVolumeTrack(MCITrack aVolumeTrack) {
        this.volumeTrack =  aVolumeTrack;

        //create frame and add it to volumeTrack as initialFrame
        float volume = 1;
        MCFloatFrame volumeFrame = new MCFloatFrame(volume);
        //add to volumeTrack initial frame
        if (volumeTrack.getInitialFrame() == null)
        {
            volumeTrack.setInitialFrame(volumeFrame);
        }
    }


    @Override
    public final boolean isEnabled() {
        return recording;
    }

    @Override
    public final boolean isPlaying() {
        return pendingSeek;
    }

    /**
     * True once the sound or volume track holds recorded subtracks, as the graphic track managers
     * count them.
     */
    @Override
    public final boolean isPaused() {
        return multimediaTrack.getSubtracksCount() != 0 || volumeTrack.getSubtracksCount() != 0;
    }

    @Override
    public final void insertFrame(long absoluteTime) {
        // Subtracks are extracted first, so the pause is applied to the last multimedia frame left
        // after the split.
        TracksUtility.extractSubtracksFrom(multimediaTrack, absoluteTime);
        TracksUtility.pauseLastMultimediaFrame(multimediaTrack);
    }

    @Override
    public final void deleteFrame(long time) {
        // Only the first call after recording starts takes effect, and the recorder is released
        // before the subtracks are closed.
        if (recording) {
            recording = false;

            IAudioPuppet audioPuppet = (IAudioPuppet)puppet;
            audioPuppet.getSoundManager().releaseRecorder();
            // The volume passed is the time past the puppet's duration, converted to seconds the
            // same way addMultimediaFrame converts times.
            audioPuppet.setVolume(TimeUtility.framesToMillis(time - audioPuppet.getDuration()) / 1000.0f);

            MCSubtrack multimediaSubtrack = multimediaTrack.getLastSubtrack();
            if (multimediaSubtrack != null) {
                // A closing frame is appended only when the time lies beyond the last frame index;
                // then the last frame is set to pause.
                if (time > multimediaSubtrack.getFramesCount() - 1) {
                    addMultimediaFrame(time);
                }
                MCMultimediaFrame multimediaFrame = (MCMultimediaFrame) multimediaSubtrack.getLastFrame();
                if (multimediaFrame != null) {
                    multimediaFrame.setState(MultimediaState.MultimediaStatePause);
                }
                // The subtrack's duration becomes its frame count, closing the range that
                // isTimeRecorded opened at the start offset.
                multimediaSubtrack.getRange().setDuration(multimediaSubtrack.getFramesCount());
            }

            MCSubtrack volumeSubtrack = volumeTrack.getLastSubtrack();
            // The volume subtrack is closed the same way; isTimeRecorded opened it alongside the
            // multimedia subtrack.
            volumeSubtrack.getRange().setDuration(volumeSubtrack.getFramesCount());
        }
    }

    @Override
    public final MCITrack getActiveTrack() {
        return volumeTrack;
    }

    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType animationModeType){
        // The mode is stored under the Multimedia key that onRangeChanged checks.
        animationModes.put("Multimedia",animationModeType);
    }

    @Override
    public final Map getSettings() {
        // The parent's settings map is extended with both tracks under their track names.
        EnumMap map = (EnumMap)super.getSettings();
        map.put(TrackName.TrackNameMultimedia,multimediaTrack);
        map.put(TrackName.TrackNameVolume,volumeTrack);

        return map;
    }
    @Override
    public final Map getProperties() {
        EnumMap properties = (EnumMap)super.getProperties();

        // Each TrackModifier pairs a getter with the matching setter, so replacing a track goes
        // through setRootTrack or setVolumeTrack and gets its initial frame seeded.
        TrackModifier trackModifier = new TrackModifier(() -> multimediaTrack, this::setRootTrack);
        properties.put(TrackName.TrackNameMultimedia,trackModifier);
        properties.put(TrackName.TrackNameVolume,new TrackModifier(() -> volumeTrack, this::setVolumeTrack));

        return properties;
    }
}
