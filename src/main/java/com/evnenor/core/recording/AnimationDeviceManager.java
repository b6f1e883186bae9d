/*
 * Drives one slide's animation clock for recording, playback, insert and mix recording, and fans
 * each time step out to the track managers of the graphic puppets, the canvas zoom and hierarchy
 * tracks and the soundtrack. startAnimation applies the mode, then starts recording and/or
 * positions playback, and schedules a fixed-rate tick on a single-thread executor. Each tick goes
 * through onFrameTick, which pushes the frame with updateFrameAt and, at the last frame of
 * playback, stops via stopPlayback and finishRecordingAt. The fields currentTime, duration,
 * seeking and animationMode are shared by every method and decide which branches run. The slide
 * field must be assigned before any method that reads slide.mainCanvas or slide.soundtrack.
 */
package com.evnenor.core.recording;

import callbacks.SlideTimeUpdateRunnable;

import android.os.Handler;
import android.os.Looper;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IPlayStateListener;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.recording.events.IOnSoundRecordingListener;
import com.evnenor.core.recording.mcie2.trackmanagers.MCHierarchyTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.IMCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.EEUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Clock and mode controller for one slide; it also listens for a finished audio recording so it
 * can drop that audio puppet from the soundtrack.
 */
public class AnimationDeviceManager implements IAnimationDeviceManager, IOnSoundRecordingListener
{
    /**
     * Main puppets; the list is untyped and every element is cast to IGraphicPuppet when used, so
     * other element types fail with a ClassCastException.
     */
    public final List                      puppets;
    /**
     * Second puppet list, handled in parallel with puppets by nearly every method; isInserting
     * looks only at this list.
     */
    public final List                      secondaryPuppets;
    /**
     * Receives the slide time through setSlideTime and the play-state changes; several stop paths
     * also reach its slide for z-order sorting.
     */
    public SlideRecordingService           recordingService;
    /**
     * Posted to the main-thread handler from updateUi each time currentTime is a multiple of 30.
     */
    public final SlideTimeUpdateRunnable   updateRunnable;

    /**
     * Removed from the handler in stopPlayback; in the shown code it is not assigned, so it stays
     * null unless set from outside.
     */
    public UpdateUIRunnable uiRunnable;

    /**
     * Single-thread executor created anew by each startAnimation that does not stop playing;
     * cancelScheduledTask and stopRecording only drop the reference.
     */
    public ScheduledThreadPoolExecutor executor = null;
    /**
     * Handle of the fixed-rate tick; cancelling it is how recording and playback stop advancing.
     */
    public ScheduledFuture             scheduledTask = null;

    /**
     * Set true only by a successful startRecording and false by stopRecording, so isPlaying
     * reports recording, not plain playback.
     */
    public boolean playing = false;
    /**
     * Set by playFrom and cleared by stopPlayback; UpdateUIRunnable only ticks while it is true.
     */
    public boolean updating = false;

    /**
     * Time in steps of one: stop() advances it by one, and it is compared against duration and
     * duration - 1 throughout.
     */
    public long currentTime = 0;
    /**
     * Length of the recording; playback clamps to duration - 1, and a recording stop extends it to
     * currentTime + 1.
     */
    public long duration = 0;

    /**
     * Bound to the main looper in the constructor, so the delayed stop notice and updateRunnable
     * run on the UI thread even though ticks come from the executor thread.
     */
    public Handler handler = null;
    /**
     * Not set by the constructor; the caller must assign it before use, or canvas and soundtrack
     * access will throw.
     */
    public Slide slide;

    /**
     * While true, notifications, soundtrack frame updates and task cancellation are skipped;
     * playFrom sets it from its timeSeeked argument, and stopPlayback and startRecording clear it.
     */
    public boolean seeking = false;

    /**
     * Shared by all instances; change it only through setFps, so frameDurationMs stays in step.
     */
    public static float frameRate = 30.0f;                 //frame per sec
    /**
     * At 30 fps this is 1 / 30 * 1000 ≈ 33.33 ms; startAnimation turns it into a nanosecond tick
     * period.
     */
    public static float frameDurationMs = (float) (1.0 / frameRate) * 1000.0f;      //frame duration in milliseconds

    /**
     * Recomputes the frame length together with the rate, e.g. 25 fps gives 1 / 25 * 1000 = 40 ms;
     * a rate of 0 makes the division yield infinity.
     */
    public static void setFps(float fps)
    {
        frameRate = fps;
        frameDurationMs = (float) (1.0 / frameRate) * 1000.0f;
    }

    /**
     * Holds the pending stop notice posted by scheduleStopNotification until it runs and clears
     * itself.
     */
    public Runnable delayedRunnable = null;
    /**
     * Shared with the recording service: setCurrentTime writes into it and passes it on, and
     * stopRecording writes the extended duration into its range.
     */
    public MCTime mcTime = new MCTime();

    /**
     * In the shown code it is only reset to false, at the end of stopRecording.
     */
    public boolean stopped = false;

    /**
     * Last mode passed to startAnimation; finishRecordingAt resets it to AnimationModeInvalid.
     */
    public AnimationModeType animationMode = AnimationModeType.AnimationModeInvalid;

    /**
     * Cleared by every startAnimation and otherwise only changed through setMixRecording.
     */
    public boolean mixRecording = false;

    /**
     * Hands the same mode to each puppet's graphic track manager; null entries are skipped, but a
     * puppet that is not an IGraphicPuppet throws on the cast.
     */
    public static void setAnimationModeForPuppets(AnimationModeType animationMode, List puppets)
    {
        if (puppets.size() > 0)
        {
            for(Object p : puppets)
            {
                IPuppet puppet = (IGraphicPuppet)p;
                if (puppet != null)
                {
                    IMCGraphicTrackManager trackManager = (IMCGraphicTrackManager)puppet.getTrackManager();
                    trackManager.setAnimationMode(animationMode);
                }
            }
        }
    }

    /**
     * Stops at the first track manager that reports recording; an empty list gives false.
     */
    public static boolean isAnyRecording(List puppets)
    {
        boolean recording = false;

        if (puppets.size() > 0)
        {
            for(Object p : puppets)
            {
                IGraphicPuppet puppet = (IGraphicPuppet)p;
                IMCGraphicTrackManager trackManager = (IMCGraphicTrackManager)puppet.getTrackManager();
                recording = trackManager.isRecording();

                if(recording)
                {
                    break;
                }
            }
        }

        return recording;
    }

    /**
     * Iterates over a copy, so the list may change during the onRangeChanged callbacks without
     * breaking the loop.
     */
    public static void notifyRangeChanged(MCRange newRange, List puppets)
    {
        if (puppets.size() > 0)
        {
            for (Object p : new ArrayList<>(puppets) )
            {
                IGraphicPuppet puppet = (IGraphicPuppet)p;
                puppet.getTrackManager().onRangeChanged(newRange);
            }
        }
    }

    /**
     * Also iterates a copy; each puppet's track manager enables or disables its frame at the given
     * time.
     */
    public static void setFrameEnabledForPuppets(long time, List puppets, boolean enabled)
    {
        if (puppets.size() > 0)
        {
            for( Object p : new ArrayList<>(puppets))
            {
                IGraphicPuppet puppet = (IGraphicPuppet) p;
                puppet.getTrackManager().setFrameEnabled(time, enabled);
            }
        }
    }

    /**
     * Audio is recorded only with at least one microphone, with the EEUtility preference off and
     * with audio recording not disabled in the preferences; all three must hold.
     */
    public static boolean canRecordAudio()
    {
        boolean sessionCutted = ApplicationPreferences.getInstance().isAudioRecordingDisabled();
        return (DeviceUtility.getMicrophoneCount() > 0) && (!EEUtility.isPreferenceEnabled()) && (!sessionCutted);
    }

    //region - Controller methods
    /**
     * Change animation behaviour.
     *
     * @param animationMode      behaviour of animations on screen recording
     */
    public void applyAnimationMode(AnimationModeType animationMode)
    {
        // Read once so that graphic tracks and the canvas see the same mapping. For example,
        // MixRecording with recording control on maps to MixRecordingWithTrackLocked, and with it
        // off to PlayingDuringMixRecording; every other mode passes through unchanged.
        final boolean recordingControlEnabled = ApplicationPreferences.getInstance().isRecordingControlEnabled();

        AnimationModeType newMode = animationMode;
        if (newMode == AnimationModeType.AnimationModeMixRecording)
        {
            newMode = recordingControlEnabled ? AnimationModeType.AnimationModeMixRecordingWithTrackLocked : AnimationModeType.AnimationModePlayingDuringMixRecording;
        }
        else if (newMode == AnimationModeType.AnimationModeInsert)
        {
            newMode = AnimationModeType.AnimationModeInsert;
        }

        // Both puppet lists get the mapped mode, not the requested one; the animationMode field is
        // not changed here.
        setAnimationModeForPuppets(newMode, puppets);
        setAnimationModeForPuppets(newMode, secondaryPuppets);

            // The zoom track never receives the locked variant: it gets PlayingDuringMixRecording
            // in that case. The hierarchy track gets the mapped mode as is.
            MCCanvas mcCanvas = slide.mainCanvas;

            // Pass always 'playing during mix recording' in case of mix recording with locked tracks.
            AnimationModeType newMcCanvasMode = (newMode == AnimationModeType.AnimationModeMixRecordingWithTrackLocked) ? AnimationModeType.AnimationModePlayingDuringMixRecording : newMode;
            mcCanvas.getZoomTrackManager().setAnimationMode(newMcCanvasMode);
            mcCanvas.getHierarchyTrackManager().setAnimationMode(newMode);


        // The soundtrack is mapped again from the original mode, with a different test: disabled
        // audio recording selects the locked variant, otherwise PlayingDuringMixRecording is used.
        newMode = animationMode;
        final boolean sessionCutted = ApplicationPreferences.getInstance().isAudioRecordingDisabled();

        if (newMode == AnimationModeType.AnimationModeMixRecording)
        {
            newMode = sessionCutted ? AnimationModeType.AnimationModeMixRecordingWithTrackLocked : AnimationModeType.AnimationModePlayingDuringMixRecording;
        }
        else if (newMode == AnimationModeType.AnimationModeInsert)
        {
            newMode = AnimationModeType.AnimationModeInsert;
        }

            MCSoundtrack soundtrack = slide.soundtrack;
            soundtrack.getTrackManager().setAnimationMode(newMode);
    }

    /**
     * Set the current time & notify the recording service.
     *
     * @param currentTime
     */
    public void setCurrentTime(long currentTime)
    {
        // Order matters: the field and mcTime are updated first, so the recording service sees the
        // new time; if mcTime is null the service is still called, with null.
        this.currentTime = currentTime;

        if (mcTime != null)
        {
            mcTime.setCurrentTime(currentTime);
        }
        recordingService.setSlideTime(mcTime);
    }

    /**
     * Set the time range.
     *
     * @param mcTime The time Range of all puppets.
     */
    public void setTime(MCTime mcTime)
    {
        // Takes the passed object itself, so later setCurrentTime calls write into the caller's
        // MCTime; a null argument throws here.
        this.mcTime = mcTime;
        this.currentTime = this.mcTime.getCurrentTime();
        this.duration = this.mcTime.getTimeRange().getDuration();
    }
    //endregion

    //region - Utility methods

    public AnimationDeviceManager(SlideRecordingService slideRecordingService, List puppetArray, List secondaryArray)
    {
        // The lists are kept by reference, not copied, so changes the caller makes to them are
        // seen on the next tick.
        puppets = puppetArray;
        secondaryPuppets = secondaryArray;

        // Update recording service
        this.recordingService = slideRecordingService;

        // Handler
        handler = new Handler(Looper.getMainLooper());
        // The runnable is built around this manager; updateUi posts it to the main handler.
        updateRunnable = new SlideTimeUpdateRunnable(this, 26);
    }

    /**
     * Start the devicde for playing or recoriding
     *
     * @param animationMode      The mode in which the device starts
     * @param stopPlaying        Stop playback at the current frame or not
     * @param time               Start the playback from specified time
     * @param timeSeeked         The playback started after user seeked the progress bar
     *
     * @return                   whether the animation started
     */
    public boolean startAnimation(AnimationModeType animationMode, boolean stopPlaying, long time, boolean timeSeeked)
    {
        // Mode set-up always runs first, even when nothing starts, so puppets take the new mode
        // and selectability before recording or playback begins.
        boolean success = false;

        mixRecording = false;

        this.animationMode = animationMode;
        applyAnimationMode(animationMode);
        updateSelectability(animationMode);

        if ((this.animationMode == AnimationModeType.AnimationModeRecording) || (this.animationMode == AnimationModeType.AnimationModeInsert))
        {
            // Recording and insert depend only on startRecording; plain playing always counts as
            // started. Any other mode leaves success false, and then no tick is scheduled.
            success = startRecording();
        }
        else if (this.animationMode == AnimationModeType.AnimationModePlaying)
        {
            // stopPlaying goes into playFrom's timeSeeked parameter and timeSeeked into
            // keepCurrentState, so stopPlaying is what sets the seeking flag.
            playFrom(time, stopPlaying, timeSeeked);
            success = true;
        }
        else if (this.animationMode == AnimationModeType.AnimationModeMixRecording)
        {
            // In mix recording the playback is positioned whatever startRecording returns; only
            // the recording result decides success.
            success = startRecording();
            playFrom(time, stopPlaying, timeSeeked);
        }

        if ( success && (animationMode != AnimationModeType.AnimationModeInvalid) )
        {
            // Cancels any earlier tick, interrupting it, so two tasks never advance the clock at
            // once.
            if(scheduledTask != null)
            {
                scheduledTask.cancel(true);
            }

            if(!stopPlaying)
            {
                // With stopPlaying true no task is scheduled, and the call only positions the
                // frame.
                executor = new ScheduledThreadPoolExecutor(1);

                Runnable runnable = new FrameTickRunnable(this, animationMode);
                // Milliseconds to nanoseconds: about 33.33 ms at 30 fps gives a period of about
                // 33,333,333 ns; the first tick runs at once with delay 0.
                long period = (long)(frameDurationMs * 1000 * 1000);
                scheduledTask = executor.scheduleAtFixedRate(runnable, 0, period, TimeUnit.NANOSECONDS);
            }
        }

        return success;
    }

    /**
     * Start the recording and allow to insert frames
     *
     * @return                   whether the recording started
     */
    public boolean startRecording()
    {
        // A new recording is never in seek mode, so notifications and the later cancellation are
        // not skipped.
        boolean success = false;
        seeking = false;

        if (canStart())
        {
            success = true;
            playing = true;

            // Each puppet track, the zoom track and, if audio can be recorded, the soundtrack are
            // told the current time is recorded; only the soundtrack's answer can turn success
            // back to false.
            updateTimeRecorded(puppets);
            updateTimeRecorded(secondaryPuppets);

                MCCanvas mcCanvas = slide.mainCanvas;
                if (mcCanvas != null)
                {
                    mcCanvas.getZoomTrackManager().isTimeRecorded(this.currentTime);
                }

            // MCSoundtrack recording
            if (canRecordAudio())
            {
                MCSoundtrack soundtrack = slide.soundtrack;
                if (soundtrack != null)
                {
                    // Overwrites the true set above, so with audio available a refusal from the
                    // soundtrack fails the whole start.
                    success = soundtrack.getTrackManager().isTimeRecorded(this.currentTime);
                }
            }
        }

        return success;
    }

    /**
     * Start playing at the given time
     *
     * @param time               Start the playback from specified time
     * @param timeSeeked         The playback started after user seeked the progress bar
     * @param keepCurrentState   Use current state from nodes when we switch from recording to playback
     *                           To avoid jumps after we compound objects by stopping the recorder
     */
    public void playFrom(long time, boolean timeSeeked, boolean keepCurrentState)
    {
        // Clamps the start time, positions every track and turns updating on; it does not schedule
        // the tick itself, startAnimation does that.
        updating = true;
        seeking = timeSeeked;


        // The time before this call, passed to updatePuppetsFrame so puppets can reload the state
        // they had there.
        long previousTime = currentTime;

        // For example, with duration 300 a request for 450 becomes 299; an empty recording gives
        // 0.
        if (time >= duration)
        {
            time = (duration > 0) ? (duration - 1) : 0;
        }
        setCurrentTime(time);

        // Playback from the last frame restarts at the beginning: with duration 300, time 299
        // becomes 0.
        if(animationMode == AnimationModeType.AnimationModePlaying && currentTime >= (duration -1))
        {
            setCurrentTime(0);
        }

        if(animationMode == AnimationModeType.AnimationModePlaying )
        {
            long newTime = currentTime;
            DebugExceptionsUtility.debugBreakpoint();
            // Same clamp as above, applied to the possibly reset time before the puppets are
            // keyed.
            long duration = this.duration;

            if(newTime >= duration) newTime = (duration > 0) ? (duration - 1) : 0;

            setCurrentTime(newTime);

            // Recording puppets reset
            updatePuppetsFrame(puppets, newTime, previousTime, keepCurrentState);
            updatePuppetsFrame(secondaryPuppets, newTime, previousTime, keepCurrentState);

            // Sort puppets
            recordingService.slide.sortPuppetsByZPosition(recordingService.slide.getPuppetsOfType(IGraphicPuppet.class));
            notifyServices(true);
        }

        // Runs in every mode, not only playing, and uses the time reached after clamping and any
        // reset.
        setFramesVisible(puppets);
        setFramesVisible(secondaryPuppets);

        long timeToSet = currentTime;
        boolean seeking = this.seeking;

        MCCanvas mcCanvas = slide.mainCanvas;
        if (mcCanvas != null)
        {
            // Marks the hierarchy track active; stopPlayback sets it back to false.
            mcCanvas.getHierarchyTrackManager().active = true;
            mcCanvas.getZoomTrackManager().setFrameVisible(timeToSet, seeking);
        }

        // While seeking the soundtrack is left where it is.
        if (!this.seeking)
        {
            MCSoundtrack mcSoundtrack = slide.soundtrack;
            if (mcSoundtrack != null)
            {
                mcSoundtrack.getTrackManager().setFrameVisible(this.currentTime, this.seeking);
            }
        }
    }

    /**
     * Check if recording is possible or not
     *
     * @return                   whether recording can start
     */
    public boolean canStart()
    {
        // Relies on animationMode having been set by startAnimation. Without audio, or without a
        // soundtrack, recording may always start.
        boolean success = true;

        if(canRecordAudio())
        {
            MCSoundtrack soundtrack = slide.soundtrack;

            if(soundtrack != null)
            {
                // A recording from the beginning starts with an empty soundtrack
                if ((currentTime == 0) && (animationMode == AnimationModeType.AnimationModeRecording))
                {
                    soundtrack.removeAllAudioPuppets();
                }
                // The start is allowed only if the soundtrack reports a key frame at the current
                // time.
                success = soundtrack.getTrackManager().isKeyFrame(currentTime);
            }

        }
        return success;
    }

    /**
     * Stop the animation according to the current animation mode
     */
    public void stopAnimation()
    {
        // Dispatches on the mode set by startAnimation; with AnimationModeInvalid nothing is
        // stopped.
        if(animationMode == AnimationModeType.AnimationModeRecording || animationMode == AnimationModeType.AnimationModeInsert)
        {
            stopRecording();
        }
        else if(animationMode == AnimationModeType.AnimationModePlaying)
        {
            // The stop is reported only when this was not a seek, so scrubbing does not raise a
            // stop event.
            stopPlayback(currentTime);

            if(!seeking)
            {
                recordingService.slide.sortPuppetsByZPosition(recordingService.slide.getPuppetsOfType(IGraphicPuppet.class));
                IProject project = ActivityInterfaceProvider.getInstance().getProject();
                if (project != null)
                {
                    ((Slide.IOnSlide2ProjectListener) project).onPlaybackStopped();
                }
                recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
            }
        }
        else if(animationMode == AnimationModeType.AnimationModeMixRecording)
        {
            // Recording is stopped before playback, so duration is already extended when
            // stopPlayback clamps.
            stopRecording();
            stopPlayback(currentTime);

            if(!seeking)
            {
                recordingService.slide.sortPuppetsByZPosition(recordingService.slide.getPuppetsOfType(IGraphicPuppet.class));
                IProject project = ActivityInterfaceProvider.getInstance().getProject();
                if (project != null)
                {
                    ((Slide.IOnSlide2ProjectListener) project).onPlaybackStopped();
                }
                recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
            }
        }
    }

    /**
     * Notify the recording service that playback stopped after the given number of frames.
     *
     * @param frames             number of frames to wait
     */
    public void scheduleStopNotification(long frames)
    {
        // The runnable is also stored in delayedRunnable until it runs, so the pending notice can
        // be found.
        Runnable runnable = delayedRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                SlideRecordingService service = recordingService;
                if (service != null)
                {
                    IProject project = ActivityInterfaceProvider.getInstance().getProject();
                    if (project != null)
                    {
                        ((Slide.IOnSlide2ProjectListener) project).onPlaybackStopped();
                    }
                    service.notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
                }
                delayedRunnable = null;
            }
        };
        // The delay is frames times the frame length, e.g. 3 frames at 30 fps wait about 100 ms;
        // the notice is skipped if recordingService has been cleared by then.
        handler.postDelayed(runnable, (long) (frames * frameDurationMs));
    }

    /**
     * Stop the playback by cancelling the current state
     *
     * @param time               flushes the puppets frame for the specified time
     */
    public void stopPlayback(long time)
    {
        // During a seek the tick is left running and only the current state is flushed.
        if(!seeking)
        {
            cancelScheduledTask();
        }
        updating = false;
        handler.removeCallbacks(uiRunnable);

        // The frame at the given time is pushed first; then the same tracks are marked active at
        // currentTime.
        updateFrameAt(time);

        setFramesActive(puppets);
        setFramesActive(secondaryPuppets);

        boolean flag = seeking;
            MCCanvas mcCanvas = slide.mainCanvas;

            if (mcCanvas != null)
            {
                // Undoes the active flag set in playFrom; the zoom track gets the seeking flag
                // read before it is cleared below.
                mcCanvas.getHierarchyTrackManager().active = false;
                mcCanvas.getZoomTrackManager().setFrameActive(time, flag);
            }

        if (!seeking)
        {
            MCSoundtrack mcSoundtrack = slide.soundtrack;
            if (mcSoundtrack != null)
            {
                mcSoundtrack.getTrackManager().setFrameActive(currentTime, seeking);
            }

            // Services are refreshed only for a real stop, not while seeking.
            notifyServices(true);
        }

        // Always cleared here, so a later stop path sees a non-seeking state.
        seeking = false;

        // Keeps a finished playback on its last frame: with duration 300 and currentTime 300 the
        // time goes back to 299.
        if (animationMode == AnimationModeType.AnimationModePlaying && (currentTime >= duration))
        {
            setCurrentTime(duration - 1);
        }
    }

    /**
     * Stop the recording by cancelling the current state and delete
     * the states created during recording.
     */
    public void stopRecording()
    {
        // Like stopPlayback, a seek does not cancel the tick.
        if(!seeking)
        {
            cancelScheduledTask();
        }

        playing = false;

        // Extend the animation end time.
        if ( (animationMode == AnimationModeType.AnimationModeRecording) || ((currentTime > duration) && (animationMode == AnimationModeType.AnimationModeMixRecording)) )
        {
            duration = currentTime + 1;
            if (mcTime != null)
            {
                mcTime.getTimeRange().setDuration(duration);
            }

            // The service gets the new duration through the shared mcTime.
            recordingService.setSlideTime(mcTime);
        }

        // The soundtrack frame is removed before the puppet, secondary and zoom frames at the
        // current time.
        deleteSoundtrackFrame();

        // Scheduler task delete
        if(scheduledTask != null)
        {
            // Cancelled without interrupting, unlike cancelScheduledTask, then both references are
            // dropped so the next start makes a new executor.
            scheduledTask.cancel(false);
            scheduledTask = null;
            executor = null;
        }
        deleteFrames(puppets);
        deleteFrames(secondaryPuppets);

        long time = currentTime;
            MCCanvas mcCanvas = slide.mainCanvas;
            if (mcCanvas != null)
            {
                mcCanvas.getZoomTrackManager().deleteFrame(time);
            }

        stopped = false;
    }

    /**
     * Delete the frame at the current time for each puppet
     *
     * @param puppets           the array of puppets to delete
     *
     */
    public void deleteFrames(List puppets)
    {
        // Removes only the frame at currentTime from each puppet's track; earlier frames stay.
        if(puppets.size() > 0)
        {
            for(Object p : puppets)
            {
                IGraphicPuppet puppet = (IGraphicPuppet)p;
                puppet.getTrackManager().deleteFrame(currentTime);
            }
        }
    }

    /**
     * Starts capturing the microphone into the soundtrack at the current time, during a recording.
     */
    public void startAudioRecording()
    {
        // Asks the soundtrack's track manager to record from the current time; nothing happens
        // without a soundtrack.
        MCSoundtrack soundtrack = slide.soundtrack;

        if (soundtrack != null)
        {
            soundtrack.getTrackManager().isTimeRecorded(currentTime);
        }
    }

    /**
     * Stops capturing the microphone: the soundtrack's recorded audio ends at the current time.
     */
    public void stopAudioRecording()
    {
        // Ending capture is the same step as deleting the soundtrack frame at the current time.
        deleteSoundtrackFrame();
    }

    /**
     * Delete a frame at current time for the recording Soundtrack
     */
    public void deleteSoundtrackFrame()
    {
        MCSoundtrack soundtrack = slide.soundtrack;

        if (soundtrack != null)
        {
            soundtrack.getTrackManager().deleteFrame(currentTime);
        }
    }

    /**
     * Cancel the current scheduled task
     */
    public void cancelScheduledTask()
    {
        // Interrupts a running tick and forgets both the task and the executor, so the next start
        // has to build new ones.
        if(scheduledTask != null)
        {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }

        if(executor != null)
        {
            executor = null;
        }
    }

    /**
     * Update puppets frames according to playback animation
     *
     * @param time               update timer according to timer
     *
     */
    public void updateFrameAt(long time)
    {
        // The soundtrack is stepped only when not seeking. Each stage has its own try, so a
        // failure in one does not keep the other tracks from updating.
        if(!seeking)
        {
            try
            {
                MCSoundtrack mcSoundtrack = slide.soundtrack;
                if(mcSoundtrack != null)
                {
                    mcSoundtrack.getTrackManager().setFrameFlag(time, seeking);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            boolean loadedState = seeking;
            List mainPuppets = puppets;
            List secondaryPuppets = this.secondaryPuppets;

            // A seek resumes puppets frame by frame, skipping video puppets. Otherwise each
            // playing puppet just gets its frame flag set.
            if (loadedState)
            {
                playPuppetFrames(time, mainPuppets);
                playPuppetFrames(time, secondaryPuppets);
            }
            else
            {
                setPuppetFrame(time, mainPuppets);
                setPuppetFrame(time, secondaryPuppets);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            boolean flag = seeking;
            MCCanvas canvas = slide.mainCanvas;

            if (canvas != null)
            {
                // Hierarchy and zoom both get the frame with the seeking flag.
                canvas.getHierarchyTrackManager().setFrameFlag(time, flag);
                canvas.getZoomTrackManager().setFrameFlag(time, flag);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //endregion

    //region - Private logic methods

    /**
     * Update puppet frames at the given time frame and if it has reached the end
     * of animation, then deactivate all the frames in the animation.
     *
     * @param time          current time of the animation
     *
     */
    public void onFrameTick(long time)
    {
        // Called for every scheduled tick and by stop(); the frame is pushed before any
        // end-of-playback check.
        updateFrameAt(time);

        // Services are refreshed on even times and on the last frame. With duration 300 that is 0,
        // 2, …, 298 and then 299.
        if ((time % 2) == 0 || time >= (duration - 1))
        {
            try
            {
                notifyServices(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Only plain playback ends on its own; recording modes keep ticking past the end until
        // stopped.
        if ((time >= (duration - 1)) && (!seeking) && (animationMode == AnimationModeType.AnimationModePlaying))
        {
            stopPlayback(time);
            // animationMode is still Playing here, so finishRecordingAt skips enabling frames and
            // only resets the mode to Invalid.
            finishRecordingAt(time);

            // stopPlayback has just cleared seeking, so this block always runs after the end is
            // reached.
            if(!seeking)
            {
                recordingService.slide.sortPuppetsByZPosition(recordingService.slide.getPuppetsOfType(IGraphicPuppet.class));
                IProject project = ActivityInterfaceProvider.getInstance().getProject();
                if (project != null)
                {
                    ((Slide.IOnSlide2ProjectListener) project).onPlaybackStopped();
                }
                recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
            }
            return;
        }

        // Reported on every tick that does not stop playback.
        if(!seeking)
        {
            // Not sent on the tick that stops, since that tick already returned after sending
            // Stop.
            recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.InProgress);
        }
    }

    /**
     * Removes the AudioPuppet from MCSoundtrack.
     *
     * @param audioPuppet   the removed audio puppet
     *
     */
    @Override
    public void onRecordingFinished(IAudioPuppet audioPuppet)
    {
        // Removes the finished audio puppet from the soundtrack and then releases the slide
        // through the project listener; the release happens even when the list was empty.
        MCSoundtrack mcSoundtrack = slide.soundtrack;
        if (mcSoundtrack != null)
        {
            List<IAudioPuppet> audioPuppetList = mcSoundtrack.getMCAudioPuppetList();

            if (audioPuppetList != null && !audioPuppetList.isEmpty()) {
                audioPuppetList.remove(audioPuppet);
            }
            recordingService.slide.projectListener.onSlideReleased();
        }
    }

    /**
     * Method for resuming the playback of the animation from last animation frame.
     *
     * @param time          current time of the animation
     * @param puppets       the puppets to update
     *
     */
    public void playPuppetFrames(long time, List puppets)
    {
        // Only puppets whose track manager is playing are touched. Video puppets of the project's
        // current slide skip to the time, and the rest get their frame flag.
        if(puppets.size() > 0)
        {
            for(Object p : puppets)
            {
                IPuppet puppet = (IGraphicPuppet)p;
                if(puppet.getTrackManager().isPlaying())
                {
                    // Video puppets are looked up on the project's current slide, which may differ
                    // from this manager's slide; without a project or current slide every puppet
                    // takes the else branch.
                    if(ActivityInterfaceProvider.getInstance().getProject()!=null && ((Project)ActivityInterfaceProvider.getInstance().getProject()).currentSlide!=null && ((Project)ActivityInterfaceProvider.getInstance().getProject()).currentSlide.getPuppetsOfType(IVideoPuppet.class).contains(puppet))
                    {
                        puppet.getTrackManager().skipFrame(time);
                    }
                    else
                    {
                        puppet.getTrackManager().setFrameFlag(time, seeking);
                    }
                }
            }
        }
    }

    /**
     * Method for setting the currents puppet frames at specified time.
     *
     * @param time          current time of the animation
     * @param puppets       the puppets to update
     *
     */
    public void setPuppetFrame(long time, List puppets)
    {
        // Unlike playPuppetFrames, video puppets are not treated differently here.
        if(puppets.size() > 0)
        {
            for(Object p : puppets)
            {
                IPuppet puppet = (IGraphicPuppet)p;
                if(puppet.getTrackManager().isPlaying())
                {
                    puppet.getTrackManager().setFrameFlag(time, seeking);
                }
            }
        }
    }

    /**
     * update the current playback for current time frame
     *
     * @param puppets       the puppets to update
     * @param newTime       the time to move the puppets to
     * @param previousTime  the time of the previous state
     * @param reloadState   loads the current puppet states
     *
     */
    public void updatePuppetsFrame(List puppets, long newTime, long previousTime, boolean reloadState)
    {
        // Each non-null puppet is always keyed at newTime. With reloadState, its state at
        // previousTime is replayed first, unless previousTime is -1.
        for (Object p : puppets)
        {
            IPuppet puppet = (IGraphicPuppet)p;

            if (puppet != null)
            {
                // The track manager's settings are passed back into onFrameChanged along with
                // previousTime.
                if (reloadState)
                {
                    Map extraInfoDic = puppet.getTrackManager().getSettings();

                    if (previousTime != -1)
                    {
                        try
                        {
                            puppet.getTrackManager().onFrameChanged(previousTime, extraInfoDic);
                        }
                        catch (Exception e)
                        {
                            // The failure is printed and sent to Crashlytics, and the loop goes on
                            // to set the key frame.
                            e.getMessage();
                            e.printStackTrace();
                            CrashlyticsUtility.logException(e);
                        }
                    }
                }
                puppet.getTrackManager().setKeyFrame(newTime, seeking);
            }
        }
    }

    //endregion

    /**
     * The device whose pending frames an autosave settles first: this manager records one device,
     * the local one.
     */
    public long teacherDeviceId = 0;

    /**
     * Sets the key frame of the device's puppets at the current time, so a save holds what has been
     * recorded up to now; reloadState also reloads their state first.
     */
    public void finishPendingOperations(long deviceId, boolean reloadState)
    {
        // Any other device id is ignored. Passing currentTime as both times re-keys the puppets in
        // place without moving them.
        if (deviceId == teacherDeviceId)
        {
            updatePuppetsFrame(puppets, currentTime, currentTime, reloadState);
        }
    }

    /**
     * The same for the secondary puppets of the slide this manager records.
     */
    public void finishPendingSlideOperations(long deviceId, Slide slide, boolean reloadState)
    {
        // Acts only for the same slide object, compared by reference, and only touches the
        // secondary list.
        if (deviceId == teacherDeviceId && slide == this.slide)
        {
            updatePuppetsFrame(secondaryPuppets, currentTime, currentTime, reloadState);
        }
    }

    /**
     * Marks each puppet frame visible at currentTime with the seeking flag; playFrom calls it
     * after the time is final.
     */
    public void setFramesVisible(List puppets)
    {
        if (puppets.size() > 0)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.getTrackManager().setFrameVisible(currentTime, seeking);
            }
        }
    }

    /**
     * Tells each puppet's track the current time is recorded; the returned answer is not used.
     */
    public void updateTimeRecorded(List puppets)
    {
        if (puppets.size() > 0)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.getTrackManager().isTimeRecorded(currentTime);
            }
        }
    }

    /**
     * Counterpart of setFramesVisible, called from stopPlayback.
     */
    public void setFramesActive(List puppets)
    {
        if (puppets.size() > 0)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.getTrackManager().setFrameActive(currentTime, seeking);
            }
        }
    }

    /**
     * Puppets are selectable unless they are played back.
     */
    public void updateSelectability(AnimationModeType animationMode)
    {
        // Selectable in every mode except playing, and in mix recording only when recording
        // control is off; finishRecordingAt passes AnimationModeInvalid, which makes puppets
        // selectable again.
        boolean selectable = false;
        if (animationMode == AnimationModeType.AnimationModeMixRecording)
        {
            if (!ApplicationPreferences.getInstance().isRecordingControlEnabled())
            {
                selectable = true;
            }
        }
        else if (animationMode != AnimationModeType.AnimationModePlaying)
        {
            selectable = true;
        }

        List puppets = this.puppets;
        if (puppets.size() > 0)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.setSelectable(selectable);
            }
        }

        List secondaryPuppets = this.secondaryPuppets;
        if (secondaryPuppets.size() > 0)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) secondaryPuppets)
            {
                puppet.setSelectable(selectable);
            }
        }
    }

    /**
     * Enables the frames at the end time for recording modes and then always resets to
     * AnimationModeInvalid. The reset order is applyAnimationMode, then selectability, then the
     * field.
     */
    public void finishRecordingAt(long time)
    {
        if (animationMode != AnimationModeType.AnimationModePlaying)
        {
            setFramesEnabled(time, true);

            // The soundtrack frame is enabled only when audio recording is not disabled in the
            // preferences.
            if (!ApplicationPreferences.getInstance().isAudioRecordingDisabled())
            {
                MCSoundtrack soundtrack = slide.soundtrack;
                if (soundtrack != null)
                {
                    soundtrack.getTrackManager().setFrameEnabled(time, true);
                }
            }
            setCanvasFramesEnabled(time, slide, true);
        }

        AnimationModeType invalidMode = AnimationModeType.AnimationModeInvalid;
        applyAnimationMode(invalidMode);
        updateSelectability(invalidMode);
        animationMode = invalidMode;
    }

    /**
     * Uses the slide passed in through its ISlide canvas, not this manager's mainCanvas field.
     */
    public void setCanvasFramesEnabled(long time, ISlide slide, boolean enabled)
    {
        IMCCanvas mcCanvas = slide.getCanvas();
        if (mcCanvas != null)
        {
            mcCanvas.getZoomTrackManager().setFrameEnabled(time, enabled);
            mcCanvas.getHierarchyTrackManager().setFrameEnabled(time, enabled);
        }
    }

    /**
     * Applies the same flag to both lists at the same time.
     */
    public void setFramesEnabled(long time, boolean enabled)
    {
        setFrameEnabledForPuppets(time, puppets, enabled);
        setFrameEnabledForPuppets(time, secondaryPuppets, enabled);
    }

    /**
     * Does nothing while seeking or without activity services; refresh is passed on to
     * invalidateViews.
     */
    public void notifyServices(boolean refresh)
    {
        IActivityServices services = ActivityInterfaceProvider.getInstance().getActivityServices();
        if (services != null && !seeking)
        {
            services.refreshPlaybackState();
            services.invalidateViews(refresh);
        }
    }

    /**
     * Seek to specified time.
     *
     * @param currentTime
     * @param recordembeddedimage
     * @param recordingwhileplaying
     */
    public void seekTo(Slide slide, long currentTime, boolean recordembeddedimage, boolean recordingwhileplaying)
    {
        // Keys every puppet at the clamped time, sorts by z position and refreshes the views. Any
        // exception is printed and swallowed, so a failed seek leaves the state partly updated.
        try
        {
            long previousTime = this.currentTime;
            long newTime = currentTime;

            // Clamp the seek time to the recording's end time
            DebugExceptionsUtility.debugBreakpoint();
            long duration = this.duration;
            // Same clamp as in playFrom: seeks at or past the end land on duration - 1, or 0 when
            // empty. The puppets below are keyed at the clamped time.
            if (currentTime >= duration)
            {
                newTime = (duration > 0) ? (duration - 1) : 0;
            }

            setCurrentTime(newTime);

            // Recording puppets reset
            updatePuppetsFrame(puppets, newTime, previousTime, recordembeddedimage);
            updatePuppetsFrame(secondaryPuppets, newTime, previousTime, recordembeddedimage);

            // Sort puppets
            recordingService.slide.sortPuppetsByZPosition(recordingService.slide.getPuppetsOfType(IGraphicPuppet.class));
            notifyServices(recordingwhileplaying);

        }
        catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * Reports and also resets change flags: the hierarchy track's changed flag and the zoom
     * player's frameChanged flag are cleared on read, so a second call returns true only if a main
     * puppet is recording or a new change happened.
     */
    @Override
    public boolean isRecordingEnabled()
    {
        boolean recording = isAnyRecording(puppets);

        Slide slide = this.slide;
        boolean changed = false;

            MCCanvas mcCanvas;
            MCHierarchyTrackManager trackManager;
            if (slide != null && (mcCanvas = slide.mainCanvas) != null
                    && (trackManager = mcCanvas.getHierarchyTrackManager()) != null)
            {
                changed = trackManager.changed;
                trackManager.changed = false;
            }

        TrackPlayer zoomPlayer = this.slide.mainCanvas.getZoomTrackManager().player;
        boolean changedZoom = zoomPlayer.frameChanged;
        zoomPlayer.frameChanged = false;
        recording = recording || changed || changedZoom;

        return recording;
    }

    /**
     * True only between a successful startRecording and stopRecording.
     */
    @Override
    public boolean isPlaying()
    {
        return this.playing;
    }
    /**
     * Advances the clock by exactly one and runs the same tick path as the scheduler. In playback,
     * reaching duration - 1 this way triggers the end of playback.
     */
    @Override
    public void stop()
    {
        long time = currentTime += 1;
        setCurrentTime(time);
        onFrameTick(time);
    }

    /**
     * Enable or disable mixRecording.
     *
     * @param isMixRecording
     */
    @Override
    public void setMixRecording(boolean isMixRecording)
    {
        // Only stored; startAnimation clears it again.
        mixRecording = isMixRecording;
    }

    /**
     * @return True if mix recording is enabled.
     */
    @Override
    public boolean isMixRecording()
    {
        // Reflects the last setMixRecording call since the last startAnimation.
        return mixRecording;
    }

    /**
     * Returns the duration field, except that a duration of 1 gives 0; currentTime is not read.
     */
    @Override
    public long getCurrentTime()
    {
        long duration = this.duration;

        return (duration == 1) ? 0 : duration;
    }

    /**
     * Returns the currentTime field.
     */
    @Override
    public long getDuration3()
    {
        return currentTime;
    }

    /**
     * Applies only to the secondary list. If none of its puppets is recording, it still reports
     * true when the hierarchy or zoom change flag was set and a secondary puppet is visible. The
     * flags are cleared on read, as in isRecordingEnabled.
     */
    @Override
@SuppressWarnings("unchecked")
    public boolean isInserting()
    {
        boolean recording = isAnyRecording(secondaryPuppets);
        if(!recording && !secondaryPuppets.isEmpty())
        {
            boolean changed = false;
            Slide slide = this.slide;
            MCCanvas mcCanvas;
            MCHierarchyTrackManager trackManager;
            if (slide != null && (mcCanvas = slide.mainCanvas) != null
                    && (trackManager = mcCanvas.getHierarchyTrackManager()) != null)
            {
                changed = trackManager.changed;
                trackManager.changed = false;
            }

            // The zoom flag is read and cleared only when the hierarchy flag was not set.
            if (!changed)
            {
                TrackPlayer zoomPlayer = this.slide.mainCanvas.getZoomTrackManager().player;
                boolean changedZoom = zoomPlayer.frameChanged;
                zoomPlayer.frameChanged = false;
                if (!changedZoom)
                {
                    return recording;
                }
            }

            for(IGraphicPuppet puppet : (List<IGraphicPuppet>) secondaryPuppets)
            {
                if(puppet.getVisibility() == Visibility.Visible)
                {
                    return true;
                }
            }
        }
        return recording;
    }

    /**
     * Invisible puppets are not moved to the current time.
     */
    public void seekPuppets(List puppets)
    {
        if(puppets.size() > 0)
        {
            for(IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                if(puppet.getVisibility() == Visibility.Visible)
                {
                    puppet.getTrackManager().seekToTime(currentTime);
                }
            }
        }
    }

    /**
     * Moves puppets, the zoom track and, when audio can be recorded, every audio puppet to
     * currentTime. Each stage has its own try, so one failure does not block the rest.
     */
    public void updateUi()
    {
        try
        {
            seekPuppets(puppets);
            seekPuppets(secondaryPuppets);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            long time = currentTime;
            MCCanvas mcCanvas = slide.mainCanvas;
            if (mcCanvas != null)
            {
                mcCanvas.getZoomTrackManager().seekToTime(time);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            if(canRecordAudio())
            {
                MCSoundtrack mcSoundtrack = slide.soundtrack;
                // This assumes a soundtrack exists when audio can be recorded; a null soundtrack
                // throws and is caught below.
                List<IAudioPuppet> audioPuppets = mcSoundtrack.getMCAudioPuppetList();

                if(audioPuppets.size() > 0)
                {
                    for(IAudioPuppet puppet : audioPuppets)
                    {
                        IAudioPuppetTrackManager trackManager = (IAudioPuppetTrackManager)puppet.getTrackManager();
                        trackManager.seekToTime(currentTime);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Posts the time update only on every 30th time value; at 30 fps with one step per tick
        // that is about once a second.
        if((currentTime % 30) == 0)
        {
            if(handler != null)
            {
                handler.post(updateRunnable);
            }
        }
    }

    public interface IOnAnimDeviceMan2RecordServiceListener {}

    /**
     * Inner class, so it reaches the manager's updating flag and onFrameTick directly.
     */
    public class UpdateUIRunnable implements Runnable
    {
        /**
         * Fixed when the runnable is built; each run ticks this same frame, not the current time.
         */
        public final long frame;

        public UpdateUIRunnable(long frame)
        {
            this.frame = frame;
        }

        @Override
        public final void run()
        {
            AnimationDeviceManager manager = AnimationDeviceManager.this;
            // Checked at run time, so a runnable still queued after stopPlayback cleared updating
            // does nothing.
            if (manager.updating)
            {
                manager.onFrameTick(frame);
            }
        }
    }
}
