/*
 * Drives recording and playback of one slide's animation through an AnimationDeviceManager, which
 * is built lazily from the slide's graphic and child puppets. Starting a recording copies the
 * manager's time into initialTime and sessionTime, picks an animation mode and tells record-state
 * listeners. Committing stops the manager, derives the recorded range from sessionTime, extends or
 * shifts the tracks, and notifies those listeners again. syncTracks, seekFrame and
 * finishPlaybackAt keep the canvas, puppet and soundtrack tracks aligned to a time position. Three
 * copy-on-write lists carry play, record and frame-change events, and releaseResources clears them
 * and detaches the manager.
 */
package com.evnenor.core.services;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ICurrentFrameChangeListener;
import com.evnenor.core.interfaces.IPlayStateListener;
import com.evnenor.core.interfaces.IRecordStateListener;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.puppetsfamilies.IMCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.undotool.UndoRedoManager;
import com.evnenor.utility.SlideUtility;

import callbacks.ExportStatusCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class SlideRecordingService implements ISlideRecordingService, AnimationDeviceManager.IOnAnimDeviceMan2RecordServiceListener
{
    public final Slide slide;

    public AnimationDeviceManager animationDeviceManager = null;
    /**
     * Filled in when a recording starts: a new MCTime built from the manager's mcTime.
     * commitRecordingFrame compares the position with its range duration to decide whether the
     * slide must grow.
     */
    public MCTime initialTime = new MCTime();
    /**
     * Also taken when recording starts. Its current time marks where the recorded range begins in
     * computeRecordRange.
     */
    public MCTime sessionTime = new MCTime();

    /**
     * Copy-on-write lists, so each notification loop walks a snapshot. A listener that adds or
     * removes listeners during a callback does not change the pass in progress.
     */
    public final CopyOnWriteArrayList playStateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList recordStateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList frameChangeListeners = new CopyOnWriteArrayList();

    /**
     * The service's animation state; the older editor marks a stop of the recording in it.
     */
    public final f7.AnimationStateImpl animationState = new f7.AnimationStateImpl();

    public SlideRecordingService(Slide slide)
    {
        this.slide = slide;
        // Builds the manager now if the main canvas has graphic puppets. Otherwise the field stays
        // null and each later getter call tries again.
        getAnimationDeviceManager();
    }

    @Override
    public final IAnimationDeviceManager getAnimationDeviceManager()
    {
        // The manager is created at most once. Callers that cast the result and use it directly
        // need the main canvas's getAllGraphicPuppets() to have returned non-null by then.
        if (animationDeviceManager == null)
        {
            Slide currentSlide = slide;

            if (currentSlide.mainCanvas.getAllGraphicPuppets() != null)
            {
                animationDeviceManager = new AnimationDeviceManager(this, currentSlide.getPuppetsOfType(IGraphicPuppet.class), currentSlide.getChildPuppets());
                animationDeviceManager.slide = currentSlide;
            }
        }

        return animationDeviceManager;
    }

    public final f7.AnimationState getAnimationState()
    {
        return animationState;
    }

    public final boolean isPlaying()
    {
        return getAnimationDeviceManager() != null && getAnimationDeviceManager().isPlaying();
    }

    public final void setSlideTime(MCTime time)
    {
        slide.setTime(time);
    }

    @Override
    public final boolean isRecording()
    {
        // Reads the manager's playing field, unlike isPlaying, which calls the manager's
        // isPlaying().
        return getAnimationDeviceManager() != null && ((AnimationDeviceManager)getAnimationDeviceManager()).playing;
    }

    /**
     * Whether the slide is neither recording nor playing, so a recording may be started now.
     */
    public final boolean isReminded()
    {
        return !isRecording() && !isPlaying();
    }

    /**
     * Stops the manager and turns the frames recorded since sessionTime into slide time. In insert
     * mode it also shifts later content by the recorded range. Record-state listeners then hear
     * false.
     */
    public final void commitRecordingFrame(int totalLength, boolean resetFlags)
    {
		Slide currentSlide = slide;

        // When resetFlags is set, every video and graphic audio puppet is paused first. The casts
        // require each one to expose an MCVideoPuppetTrackManager.
        if (resetFlags)
        {
            ArrayList<IGraphicPuppet> mediaPuppets = new ArrayList<>(currentSlide.getPuppetsOfType(IVideoPuppet.class));
			mediaPuppets.addAll(currentSlide.getPuppetsOfType(IGraphicAudioPuppet.class));
            for (IGraphicPuppet mediaPuppet : mediaPuppets)
            {
                MCVideoPuppetTrackManager trackManager = (MCVideoPuppetTrackManager)(((IMultimediaGraphicPuppet)mediaPuppet).getTrackManager());
                trackManager.pausePuppet();
            }
        }

        ((AnimationDeviceManager)getAnimationDeviceManager()).stopAnimation();

		// Computed after stopAnimation. For example, sessionTime at 100 and totalLength 250 give a
		// range starting at 101 with length 150.
		MCRange timeRange = computeRecordRange(totalLength);

        // An insert adds the range length to the manager's current time. With 400 and a length of
        // 150, the slide time becomes position 250 with duration 550, and that value is pushed to
        // both the slide and the manager.
        if (((AnimationDeviceManager)getAnimationDeviceManager()).animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
        {
            long duration = ((AnimationDeviceManager)getAnimationDeviceManager()).getCurrentTime() + timeRange.getLength();
            		
            MCTime currentSlideTime = new MCTime();

            currentSlideTime.setCurrentTime(totalLength);
            currentSlideTime.getTimeRange().setDuration(duration);
    
            currentSlide.setTime(currentSlideTime);

            // set the duration for the animation device
            ((AnimationDeviceManager)currentSlide.getRecordingService().getAnimationDeviceManager()).setTime(currentSlideTime);
        }
        else
        {
            boolean autoAudioReset = ApplicationPreferences.getInstance().isAutoAudioReset();
            boolean specialRecordingMode = ApplicationPreferences.getInstance().isSpecialRecordingMode();
            // Outside insert mode the slide is lengthened to totalLength + 1 in two cases. The
            // first is when the position has reached the duration captured at start. The second is
            // plain recording mode with neither the audio-reset nor the special preference on.
            if (getCurrentPosition() >= initialTime.getTimeRange().getDuration() || 
				    ((AnimationDeviceManager)getAnimationDeviceManager()).animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording && (!autoAudioReset && !specialRecordingMode))
            {
                // extend the slide time if needed
                SlideUtility.setSlideDuration(currentSlide, totalLength + 1L);
            }
        }       
        
        // refresh the tracks at the new position
        syncTracks(totalLength, getAnimationMode() == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording, false, false);
        
        // after an insert, shift the frames behind the inserted range
        final AnimationDeviceManager animationDeviceManager = (AnimationDeviceManager)getAnimationDeviceManager();

        // After an insert, each track family hears the inserted range: primary puppets, secondary
        // puppets, the soundtrack (skipped in special recording mode) and the main canvas's zoom
        // and hierarchy tracks.
        if (animationDeviceManager.animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
        {
            AnimationDeviceManager.notifyRangeChanged(timeRange, animationDeviceManager.puppets);
            AnimationDeviceManager.notifyRangeChanged(timeRange, animationDeviceManager.secondaryPuppets);	
        
            boolean specialRecordingMode = ApplicationPreferences.getInstance().isSpecialRecordingMode();
            if (!specialRecordingMode)
            {
                MCSoundtrack soundtrackToUpdate = animationDeviceManager.slide.soundtrack;

                if (soundtrackToUpdate != null)
                {
                    soundtrackToUpdate.getTrackManager().onRangeChanged(timeRange);
                }
            }

            IMCCanvas mainCanvas = animationDeviceManager.slide.mainCanvas;

		    if (mainCanvas != null)
		    {
			    mainCanvas.getZoomTrackManager().onRangeChanged(timeRange);
			    mainCanvas.getHierarchyTrackManager().onRangeChanged(timeRange);
		    }
        }

        ((AnimationDeviceManager)getAnimationDeviceManager()).finishRecordingAt(totalLength);

        // Runs after finishRecordingAt, so listeners see the recording already finalised.
        Iterator triter = recordStateListeners.iterator();

        while (triter.hasNext())
        {
		    ((IRecordStateListener)triter.next()).onRecordStateChanged(false);
        }
	}

    /**
     * Detaches the service without discarding the manager. The field keeps its reference, so
     * getAnimationDeviceManager returns the same, now unlinked, manager.
     */
    public final void releaseResources()
    {
        AnimationDeviceManager manager = animationDeviceManager;
        if(manager != null)
        {
            Future pendingTask = manager.scheduledTask;
            if (pendingTask != null)
            {
                // cancel(false) leaves a task that is already running uninterrupted and only keeps
                // a pending one from starting.
                pendingTask.cancel(false);
                manager.scheduledTask = null;
            }
            manager.recordingService = null;
        }

        playStateListeners.clear();
        recordStateListeners.clear();
        frameChangeListeners.clear();
    }

    /**
     * Each element is cast to IGraphicPuppet, so any other type throws ClassCastException. When
     * recording, a frame is inserted at time before the frames after it are removed. Otherwise
     * only the removal happens, which truncates each track at time.
     */
    public static void updatePuppetTimes(long time, List puppets, boolean isRecording)
    {
        Iterator piter = puppets.iterator();
		while (piter.hasNext())
		{
			IPuppet puppet = (IGraphicPuppet)piter.next();

			if (isRecording)
			{
				puppet.getTrackManager().insertFrame(time);
			}

			puppet.getTrackManager().removeFramesAfter(time);
		}
    }

    /**
     * Reads the animationDeviceManager field directly, so the manager must already exist.
     */
    public final void startRecording(final ExportStatusCallback callback)
	{
        boolean autoAudioReset = ApplicationPreferences.getInstance().isAutoAudioReset();
        boolean specialRecordingMode = ApplicationPreferences.getInstance().isSpecialRecordingMode();
		// Media tracks are reset only when one of the two preferences is on and the animation has
		// content. That decides between mix recording and plain recording below.
		boolean resetMedia = (autoAudioReset || specialRecordingMode) && (getAnimationDuration() > 0);

		this.initialTime = new MCTime(animationDeviceManager.mcTime);
        this.sessionTime = new MCTime(animationDeviceManager.mcTime);

		if (getCurrentPosition() >= 0 && (getAnimationDuration() > 0))
		{
			// autoAudioReset passed as forMedia skips the puppet tracks, and specialRecordingMode
			// passed as onSoundTrackOnly skips the soundtrack. Canvas tracks always get a frame at
			// the position.
			syncTracks(getCurrentPosition(), true, autoAudioReset, specialRecordingMode);
			
			if (resetMedia)
			{
                startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording);
			}
			else
			{
                startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeRecording);
			}
			refreshAndRun(callback);
		}
		else
		{
            startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeRecording);
			refreshAndRun(callback);
		}
	}

    public final IAnimationDeviceManager.AnimationModeType getAnimationMode()
    {
        return ((AnimationDeviceManager)getAnimationDeviceManager()).animationMode;
    }

    public final long getCurrentPosition()
    {
        return ((AnimationDeviceManager)getAnimationDeviceManager()).currentTime;
    }

    /**
     * Builds the range that a recording ending at position covers. On any exception the error is
     * reported, shown in a dialog, and the empty (0, 0) range is returned.
     */
    public final MCRange computeRecordRange(int position)
    {
        // Check time range validity.
        MCRange timeRange = new MCRange(0, 0);
        try
        {
            timeRange = new MCRange((int)sessionTime.getCurrentTime() + 1, (int)(position - sessionTime.getCurrentTime()));
        }
        catch (Exception ex)
        {
            ErrorData error = new ErrorData(KnownError.GeneralRecordingError, null, null, "", ex.getMessage() != null ? ex.getMessage() : "Unknown recording error.");
            new UserErrorService().reportError(error);
            DialogFactory.showError(error);
            ex.getMessage();
        }

        return timeRange;        
    }

    /**
     * Returns the manager's getCurrentTime(). This class treats that value as the animation's
     * length, as in startPlayback's guard and the insert duration in commitRecordingFrame.
     */
    public final long getAnimationDuration()
    {
        return ((AnimationDeviceManager)getAnimationDeviceManager()).getCurrentTime();
    }

    /**
     * Static, and run after every start path. The callback, when present, runs only after the
     * slides are refreshed.
     */
    public static void refreshAndRun(final ExportStatusCallback callback)
    {
        ActivityInterfaceProvider.getInstance().getActivityServices().refreshSlides();
        if (callback != null)
        {
            callback.run();
        }
    }
    
    /**
     * Recording inserts a frame at time on the hierarchy and zoom tracks of both canvases, and
     * otherwise removes frames after time. Neither canvas is null-checked here. forMedia true
     * skips puppets and onSoundTrackOnly true skips the soundtrack.
     */
    public final void syncTracks(long time, boolean isRecording, boolean forMedia, boolean onSoundTrackOnly)
	{
		MCCanvas mainCanvas = slide.mainCanvas;

		if (isRecording)
		{
			mainCanvas.getHierarchyTrackManager().insertFrame(time);
			mainCanvas.getZoomTrackManager().insertFrame(time);
		}
		else
		{
			mainCanvas.getHierarchyTrackManager().removeFramesAfter(time);
			mainCanvas.getZoomTrackManager().removeFramesAfter(time);
		}

		MCCanvas maskCanvas = slide.maskCanvas;

		if (isRecording)
		{
			maskCanvas.getHierarchyTrackManager().insertFrame(time);
			maskCanvas.getZoomTrackManager().insertFrame(time);
		}
		else
		{
			maskCanvas.getHierarchyTrackManager().removeFramesAfter(time);
			maskCanvas.getZoomTrackManager().removeFramesAfter(time);
		}

		if (!forMedia)
		{
			// Puppet and soundtrack updates run under this service's monitor, so two syncTracks
			// calls cannot interleave those parts.
			synchronized (this)
			{
                updatePuppetTimes(time, slide.getPuppetsOfType(IGraphicPuppet.class), isRecording);
                updatePuppetTimes(time, slide.getChildPuppets(), isRecording);
			}
		}

    if (!onSoundTrackOnly)
		{
			synchronized (this)
			{
                MCSoundtrack soundtrackToRecordOrRemove = slide.soundtrack;

				if (isRecording)
				{
					soundtrackToRecordOrRemove.getTrackManager().insertFrame(time);
				}
				else
				{
					soundtrackToRecordOrRemove.getTrackManager().removeFramesAfter(time);
				}
			}
		}
    }

    /**
     * The microphone counts as disabled when the device manager can record no audio: no
     * microphone, the preference off, or audio recording cut for the session.
     */
    public final boolean isMicrophoneDisabled()
    {
        return !AnimationDeviceManager.canRecordAudio();
    }

    /**
     * The export has run through the slide: its multimedia stops and the play state listeners
     * hear the stop.
     */
    public final void onExportFinished()
    {
        SlideUtility.stopMultimedia(slide);
        notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
    }

    /**
     * Reports the manager's stopped field.
     */
    public final boolean isPaused()
    {
        AnimationDeviceManager animationDeviceManager = (AnimationDeviceManager)getAnimationDeviceManager();
        return animationDeviceManager.stopped;
    }

    /**
     * Puppet modes are reset to invalid before the manager seeks, so the seek is not applied under
     * a stale recording or playing mode.
     */
    public final void seekFrame(long time, boolean isRecording, boolean isRmKeyframe)
	{
        Slide currentSlide = slide;

        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) currentSlide.getPuppetsOfType(IGraphicPuppet.class))
		{
			puppet.getTrackManager().setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid);
		}
        ((AnimationDeviceManager)getAnimationDeviceManager()).seekTo(slide, time, isRmKeyframe, true);

    	// Key frames go to the hierarchy tracks of both canvases but to the zoom track of the main
    	// canvas only. Each canvas is null-checked.
    	final IMCCanvas mainCanvas = currentSlide.mainCanvas;
		if(mainCanvas != null)
		{
			mainCanvas.getHierarchyTrackManager().setKeyFrame(time, false);
		}
		final IMCCanvas maskCanvas = currentSlide.maskCanvas;
		if(maskCanvas != null)
		{
			maskCanvas.getHierarchyTrackManager().setKeyFrame(time, false);
		}

		if(mainCanvas != null)
		{
			mainCanvas.getZoomTrackManager().setKeyFrame(time, false);
		}

        ToolsManager.getInstance().deselectAll();

        // During recording, frame-change listeners are not told about the seek.
        if (!isRecording)
        {
            getAnimationDuration();

            Iterator criter = frameChangeListeners.iterator();

            while (criter.hasNext())
            {
                ((ICurrentFrameChangeListener)criter.next()).onCurrentFrameChanged();
            }
        }
	}

    /**
     * Ends a play or record pass at position. A recording is committed there without pausing
     * media, and a paused manager is stopped through stopRecording. Both are skipped when the
     * manager's time is 0.
     */
    public final void finishPlaybackAt(long position, boolean isRecording)
	{
		// nothing to do at 0
	    if (((AnimationDeviceManager)getAnimationDeviceManager()).getCurrentTime() == 0)
	    {
            return;
        }

        if (isRecording())
		{
			commitRecordingFrame((int)position, false);
		}
        else if (isPaused())
		{
			stopRecording();		
		}

        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) slide.getPuppetsOfType(IGraphicPuppet.class))
		{
			puppet.getTrackManager().setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid);
        }

        Slide currentSlide = slide;

        // Multimedia is stopped before the seek, so media does not keep playing from the old
        // position.
        SlideUtility.stopMultimedia(currentSlide);
				
		((AnimationDeviceManager)getAnimationDeviceManager()).seekTo(slide, position, true, isRecording);

        final IMCCanvas mainCanvas = currentSlide.mainCanvas;
		if(mainCanvas != null)
		{
			mainCanvas.getHierarchyTrackManager().setKeyFrame(position, false);
		}
		final IMCCanvas maskCanvas = currentSlide.maskCanvas;
		if(maskCanvas != null)
		{
			maskCanvas.getHierarchyTrackManager().setKeyFrame(position, false);
		}

		if(mainCanvas != null)
		{
			mainCanvas.getZoomTrackManager().setKeyFrame(position, false);
		}

		// Undo history is cleared once the seek and key frames are set. Earlier steps cannot be
		// undone across the finished pass.
		UndoRedoManager.getInstance().clear();
		
		getAnimationDuration();

        // Unlike seekFrame, this always notifies frame-change listeners, whatever isRecording is.
        Iterator criter = frameChangeListeners.iterator();

        while (criter.hasNext())
        {
            ((ICurrentFrameChangeListener)criter.next()).onCurrentFrameChanged();
        }
	}

    public final void notifyPlayStateChanged(IPlayStateListener.PlayingState state)
    {
        Iterator piter = playStateListeners.iterator();

        while (piter.hasNext())
        {
            ((IPlayStateListener)piter.next()).onPlayStateChanged(state);
        }
    }

    /**
     * Replaces the whole list with the given listeners. Null leaves it empty.
     */
    public final void setRecordStateListeners(ArrayList listeners)
    {
        recordStateListeners.clear();

        if (listeners != null)
        {
            recordStateListeners.addAll(listeners);
        }
    }

    /**
     * The slide is marked modified, both canvases are re-set and record-state listeners hear true,
     * but only when the manager accepts the start at the current position.
     */
    public final void startAnimationMode(final IAnimationDeviceManager.AnimationModeType type)
    {
        if (((AnimationDeviceManager)getAnimationDeviceManager()).startAnimation(type, false, getCurrentPosition(), true))
        {
            Slide currentSlide = slide;

            currentSlide.setModified(true);
				
            currentSlide.setCanvas(currentSlide.mainCanvas);
            currentSlide.setCanvas(currentSlide.maskCanvas);

            for (IRecordStateListener rsl : (List<IRecordStateListener>)recordStateListeners)
            {
                rsl.onRecordStateChanged(true);
            }
        }
    }

    /**
     * Does nothing on an empty animation. Listeners hear Start only when the manager starts and
     * shift is not held.
     */
    public final void startPlayback(long lastAnimationFrame, boolean isShiftDown, boolean isControlDown)
    {
        if (getAnimationDuration() > 0)
		{
			if (((AnimationDeviceManager)getAnimationDeviceManager()).startAnimation(IAnimationDeviceManager.AnimationModeType.AnimationModePlaying, isShiftDown, lastAnimationFrame, isControlDown) && !isShiftDown)
			{
				notifyPlayStateChanged(IPlayStateListener.PlayingState.Start);
			}
		}
    }

    /**
     * Overwrite goes through startRecording, which takes both snapshots again. Any mode other than
     * the three handled only takes the snapshots.
     */
    public final void startRecordingMode(MCCRecordingMode type)
    {
        // adjust the initial time
        this.initialTime = new MCTime(animationDeviceManager.mcTime);
        this.sessionTime = new MCTime(animationDeviceManager.mcTime);

        if (type == MCCRecordingMode.Overwrite)
        {
            startRecording(null);
        }
        else	
        if (type == MCCRecordingMode.Mix)
        {
            startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording);
            refreshAndRun(null);
        }
        else	
        if (type == MCCRecordingMode.Insert)
        {
            this.initialTime = new MCTime(animationDeviceManager.mcTime);
            this.sessionTime = new MCTime(animationDeviceManager.mcTime);
            
            // An insert at the last frame has no later content to shift, so plain recording is
            // used instead.
            if (getCurrentPosition() >= 0 && SlideUtility.isAtLastFrame(slide))
            {
                startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeRecording);
                refreshAndRun(null);
            }
            else
            {
                startAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeInsert);
                refreshAndRun(null);
            }
			refreshAndRun(null);
        }
    }

    /**
     * Finalises at the current position, read after playback and animation have stopped. Only
     * play-state listeners are told, with Stop.
     */
    public final void stopRecording()
    {
        ((AnimationDeviceManager)getAnimationDeviceManager()).stopPlayback(getCurrentPosition());

        ((AnimationDeviceManager)getAnimationDeviceManager()).stopAnimation();

		((AnimationDeviceManager)getAnimationDeviceManager()).finishRecordingAt(getCurrentPosition());

        notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop);
	}
}
