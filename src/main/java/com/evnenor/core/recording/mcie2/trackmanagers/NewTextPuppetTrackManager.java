/*
 * Manages a text puppet's text and size animation tracks on top of the graphic tracks handled by
 * the superclass. Most recording, playback, cutting and file calls run the superclass step first
 * and then the same step on a separate recorder and player for each of the two tracks. Each track
 * has a main copy and a mix copy, and the recorders are pointed at one or the other according to
 * that track's animation mode. finishMixRecording merges the mix copies back into the main tracks.
 * The recorders and players must be injected through setTextTrackRecorderAndPlayer and
 * setSizeTrackRecorderAndPlayer before any recording or playback call, because those calls use
 * them without null checks.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import trackfiles.TrackFileInitializer;
import trackfiles.TrackFileUtils;

import com.evnenor.core.persistent.mcie2.ProjectTrackFileLocator;
import com.evnenor.core.puppets.Puppet;
import com.evnenor.core.recording.AnimationMode;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ISizeTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITextTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.utility.TrackEditUtils;
import com.evnenor.core.utility.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import textediting.TextChangeEvent;

public class NewTextPuppetTrackManager extends MCGraphicTrackManager implements ISizeFromTouchDownToUpRecording, ISizeRecordableTrackManager, ITextTrackManager
{
	/**
	 * These keys are used both as animation-mode map keys and as the track name passed to the mode
	 * and recorder helpers, so they decide which track a mode applies to.
	 */
	public static final String JSON_KEY_TRACK_CHANGE_TYPE_SIZE = "Size";
	public static final String JSON_KEY_TRACK_CHANGE_TYPE_TEXT = "Text";
	
	/**
	 * The main tracks stay null until the setters or setTracks run; the cut, write and read
	 * methods skip a null track.
	 */
	private MCITrack mTextTrack = null; 		//initialize tracks
	private MCITrack mSizeTrack = null;
	
	private ITextTrackRecorder mTextTrackRecorder = null;		//initialize recorders and players
	private ITrackPlayer mTextTrackPlayer = null;
	private ISizeTrackRecorder mSizeTrackRecorder = null;
	private ITrackPlayer mSizeTrackPlayer = null;
	
	/**
	 * The mix copies receive recorded frames while their track's mode is AnimationModeMixRecording
	 * and are merged into the main tracks by finishMixRecording.
	 */
	private MCITrack mMixTextTrack = null;
	private MCITrack mMixSizeTrack = null;
	
	public NewTextPuppetTrackManager(Puppet puppet)
	{
		super(puppet);
	}
	
	@Override
	public void setInitialFrame()
	{
		super.setInitialFrame();
		
  		// The recorder's current track is saved and restored, so the initial frame always goes
  		// into the main size track even while the recorder points at the mix track.
  		MCITrack trackBackup = mSizeTrackRecorder.getTrack();
  		mSizeTrackRecorder.setTrack(mSizeTrack); //size
  		mSizeTrackRecorder.setInitialFrame();
  		mSizeTrackRecorder.setTrack(trackBackup);

  		trackBackup = mTextTrackRecorder.getTrack();
  		mTextTrackRecorder.setTrack(mTextTrack);
  		mTextTrackRecorder.setInitialFrame();
  		mTextTrackRecorder.setTrack(trackBackup);
	}
	
	@Override
	public boolean startRecording(long time)
	{
		// The superclass result is ignored, and this method always returns true.
		super.startRecording(time);
		
		mTextTrackRecorder.startRecording(time);
		// Each recorder is pointed at the main or mix track for its mode before the one-frame
		// subtrack is added at the start time. The size recorder is not started here; it starts on
		// touch-down.
		setRecorderTracks(mTextTrackRecorder, mTextTrack, mMixTextTrack, JSON_KEY_TRACK_CHANGE_TYPE_TEXT);
		addOneFrameSubtrackIfRecordingOrMix(mTextTrackRecorder, JSON_KEY_TRACK_CHANGE_TYPE_TEXT, time);
		
		setRecorderTracks(mSizeTrackRecorder, mSizeTrack, mMixSizeTrack, JSON_KEY_TRACK_CHANGE_TYPE_SIZE);
		addOneFrameSubtrackIfRecordingOrMix(mSizeTrackRecorder, JSON_KEY_TRACK_CHANGE_TYPE_SIZE, time);
		
		return true;
	}
	
	@Override
	public void record(long time)
	{
		super.record(time);
		
		mTextTrackRecorder.record(time);
		mSizeTrackRecorder.record(time);
	}
	
	@Override
	public void recordToInitialFrame(long time)
	{
		super.recordToInitialFrame(time);
		
		mTextTrackRecorder.recordToInitialFrame(time);
		mSizeTrackRecorder.recordToInitialFrame(time);
	}
	
	@Override
	public void stopRecording(long time)
	{
		super.stopRecording(time);
		
		mTextTrackRecorder.stopRecording(time);
		mSizeTrackRecorder.stopRecording(time);
	}
	
	@Override
	public void startSizeTrackRecordingOnDown()
	{    	
		// The mode switch runs before the recording check, so the size recorder can be redirected
		// to the mix track even when no recording is running.
		handleAnimationStateSwitch(JSON_KEY_TRACK_CHANGE_TYPE_SIZE);
		
    	if(isRecordingInProgress() == false)
    	{
        	return;
    	}
    	
		mSizeTrackRecorder.startRecording(getSlideRecordingSerivce().getCurrentTime());
	}
	
	@Override
	public void stopSizeTrackRecordingOnUp()
	{    
		if(isRecordingInProgress() == false)
		{
			return;
		}
		
		mSizeTrackRecorder.stopRecording(getSlideRecordingSerivce().getCurrentTime());
	}
	
	@Override
	public void startSizeTrackRecordingInMoveIfNotYetStarted()
	{		
		if(isRecordingInProgress() == false)
		{
			return;
		}
		
		// A move event starts size recording only if overall recording is running and the size
		// recorder has not started yet, so repeated moves do not restart it.
		if(mSizeTrackRecorder.isRecordingInProgress())
		{
			return;
		}
		
		startSizeTrackRecordingOnDown();
	}
	
	@Override
	public void startPlaying(long time, boolean animated)
	{
		super.startPlaying(time, animated);
		
		mTextTrackPlayer.startPlaying(time, animated);
		mSizeTrackPlayer.startPlaying(time, animated);
	}
	
	@Override
	public void play(long time, boolean forward)
	{
		super.play(time, forward);
		
		// Playback is gated per track by its animation mode, while startPlaying and stopPlaying
		// run both players unconditionally.
		if(isAnimationAllowedInCurrentMode(JSON_KEY_TRACK_CHANGE_TYPE_TEXT))
		{
			mTextTrackPlayer.play(time, forward);
		}
		
		if(isAnimationAllowedInCurrentMode(JSON_KEY_TRACK_CHANGE_TYPE_SIZE))
		{
			mSizeTrackPlayer.play(time, forward);
		}
	}
	
	@Override
	public void stopPlaying(long time, boolean resetToInitialFrameParams)
	{
		super.stopPlaying(time, resetToInitialFrameParams);
		
		mTextTrackPlayer.stopPlaying(time, resetToInitialFrameParams);
		mSizeTrackPlayer.stopPlaying(time, resetToInitialFrameParams);
	}
	
	@Override
	public void makeCurrentFrame(long time, boolean forcePlay)
	{
		super.makeCurrentFrame(time, forcePlay);
		
		mTextTrackPlayer.makeCurrentFrame(time, forcePlay);
		mSizeTrackPlayer.makeCurrentFrame(time, forcePlay);
	}
	
	@Override
	public void cutTracks(long time)
	{
		super.cutTracks(time);
		
		// Cutting is delegated to the type-specific helper for each track that is not null.
		if(mTextTrack != null)
		{
			TrackEditUtils.cutTextTrack(mTextTrack, time);
		}
		 		
		if(mSizeTrack != null)
		{
			TrackEditUtils.cutSizeTrack(mSizeTrack, time);
		}		
	}
	
	@Override
	public void cutMixTracks(long time)
	{
		super.cutMixTracks(time);
		
		if(mMixTextTrack != null)
		{
			TrackEditUtils.cutTextTrack(mMixTextTrack, time);
		}
		 		
		if(mMixSizeTrack != null)
		{
			TrackEditUtils.cutSizeTrack(mMixSizeTrack, time);
		}		
	}
	
	@Override
	public Runnable asyncMakeCurrentFrame(long time, boolean forcePlay) 
	{
		// This returns no runnable and does not consult the superclass.
		return null;
	}

	@Override
	public void writeTrack()
	{
		super.writeTrack();
		
		if(mTextTrack != null)
		{
			// Each track is prepared and then written to the file located by its canonical unique
			// ID; the value returned by getProject() is not used.
			TrackFileUtils.prepareTrackForWriting(mTextTrack);
			
			String trackUID = mTextTrack.getCanonicalUniqueID();
			getProject();
			File trackFile = ProjectTrackFileLocator.getTrackFile(trackUID);
			mTextTrack.writeTrack(trackFile.getAbsolutePath());
		}
		 		
		if(mSizeTrack != null)
		{
			TrackFileUtils.prepareTrackForWriting(mSizeTrack);
			
			String trackUID = mSizeTrack.getCanonicalUniqueID();
			getProject();
			File trackFile = ProjectTrackFileLocator.getTrackFile(trackUID);
			mSizeTrack.writeTrack(trackFile.getAbsolutePath());
		}
	}

	@Override
	public void readTracks()
	{
		super.readTracks();
		
		if(mTextTrack != null)
		{
			String trackUID = mTextTrack.getCanonicalUniqueID();
			getProject();
			File trackFile = ProjectTrackFileLocator.getTrackFile(trackUID);
			// An existing file is loaded into the track; otherwise an empty file of the track's
			// frame type is created and the in-memory track is left as it is.
			if(FileUtils.exists(trackFile))
			{
				mTextTrack.readTrack(trackFile.getAbsolutePath());
			}
			else
			{
				TrackFileInitializer.initializeTrackFile(mTextTrack.getFrameType(), trackFile);
			}
		}
		 		
		if(mSizeTrack != null)
		{
			String trackUID = mSizeTrack.getCanonicalUniqueID();
			getProject();
			File trackFile = ProjectTrackFileLocator.getTrackFile(trackUID);
			if(FileUtils.exists(trackFile))
			{
				mSizeTrack.readTrack(trackFile.getAbsolutePath());
			}
			else
			{
				// Unlike the text branch, a missing size file also points the size recorder at the
				// main size track and sets its initial frame, and the recorder stays on that track
				// afterwards.
				TrackFileInitializer.initializeTrackFile(mSizeTrack.getFrameType(), trackFile);
				
				mSizeTrackRecorder.setTrack(mSizeTrack);
				mSizeTrackRecorder.setInitialFrame();
			}
		}
	}

	@Override
	public void setTextTrack(MCITrack track)
	{
		mTextTrack = track;
	}
	
	@Override
	public MCITrack getTextTrack()
	{
		return mTextTrack;
	}
	
	@Override
	public void setSizeTrack(MCITrack track)
	{
		mSizeTrack = track;		
	}
	
	@Override
	public MCITrack getSizeTrack()
	{
		return mSizeTrack;
	}
	
	@Override
	public void setSizeMixTrack(MCITrack track)
	{
		mMixSizeTrack = track;
	}
	
	@Override
	public void setTextRecorderAndPlayerTracks(MCITrack track)
	{
		mTextTrackRecorder.setTrack(track);
		mTextTrackPlayer.setTrack(track);
	}
	
	@Override
	public void informSizeChanged(long currentTime, long time)
	{
		// A size frame is considered only when all of these hold: the size mode is invalid or
		// recording, the size recorder is idle, and either recording is in progress or the puppet
		// was added at the end of recording at time. Even then a frame is written only when the
		// puppet's size change value is exactly 0.0f. currentTime goes to the recorder; time only
		// feeds the end-of-recording check.
		AnimationMode scalingTrackAnimationMode = getAnimationMode(JSON_KEY_TRACK_CHANGE_TYPE_SIZE);
		if((scalingTrackAnimationMode == AnimationMode.AnimationModeInvalid || scalingTrackAnimationMode == AnimationMode.AnimationModeRecording)
				&& mSizeTrackRecorder.isRecordingInProgress() == false
				&& (isRecordingInProgress() || isPuppetAddedAtTheEndOfRecording(time)))
		{
			if(((Puppet) mPuppet).getSizeChangeValue() == 0.0f)
			{
				mSizeTrackRecorder.updateInitialFrameIfCurrentFrameIsZeroAndRecordFrame(currentTime);
			}
		}
	}
	   
	@Override
	public void setSizeRecorderAndPlayerTracks(MCITrack track)
	{
		mSizeTrackRecorder.setTrack(track);    	
		mSizeTrackPlayer.setTrack(track);
	}
	
	@Override
	public boolean isDataInTextTrack()
	{
		// The scan stops at the first frame whose text is non-null and non-empty. For example,
		// subtracks with texts ["", null] and ["Hi"] return true at the third frame. mTextTrack
		// must be set, and every frame is cast to MCTextDeltaFrame.
		boolean found = false;
		
		Iterator<MCSubtrack> it = mTextTrack.getSubtrackList().iterator();

		while (it.hasNext()) 
		{
			Iterator<MCIFrame> subIterator = it.next().getFramesList().iterator();
			while (subIterator.hasNext()) 
			{
				String text = ((MCTextDeltaFrame)subIterator.next()).getText();
				if (text != null && !text.equals("")) 
				{
					found = true;
					break;
				}
			}
			if (found)
				break;
		}
		
		return found;
	}
	
	@Override
	public void setTextMixTrack(MCITrack track)
	{
		mMixTextTrack = track;		
	}

	@Override
	public void onTextChange(TextChangeEvent event)
	{
		handleAnimationStateSwitch(JSON_KEY_TRACK_CHANGE_TYPE_TEXT);
		
		// Text changes are dropped while the text track is only playing during a mix recording.
		// Otherwise the recorder is pointed at the main text track when no text recording is
		// running, and it keeps its main or mix track during a recording. Its previous track is
		// restored in both cases.
		if(getAnimationMode(JSON_KEY_TRACK_CHANGE_TYPE_TEXT) != AnimationMode.AnimationModePlayingDuringMixRecording)
		{
			MCITrack trackBackup = mTextTrackRecorder.getTrack();
			if (!mTextTrackRecorder.isRecordingInProgress())
				mTextTrackRecorder.setTrack(mTextTrack);
			mTextTrackRecorder.onTextChange(event, getSlideRecordingSerivce().getCurrentTime());
	  		mTextTrackRecorder.setTrack(trackBackup);
		}
	}
	
	@Override
	public boolean isDisplayUpdated()
	{
		boolean hasDisplayUpdated = super.isDisplayUpdated();
		// All three flags are computed before they are combined, so every player's
		// isDisplayUpdated is called even when the superclass already reports true.
		boolean hasDisplayUpdatedTextPlayer = mTextTrackPlayer.isDisplayUpdated();
		boolean hasDisplayUpdatedSizePlayer = mSizeTrackPlayer.isDisplayUpdated();
				
		return hasDisplayUpdated || hasDisplayUpdatedTextPlayer || hasDisplayUpdatedSizePlayer;
	}
	
	public void setTextTrackRecorderAndPlayer(ITrackRecorder trackRecorder, ITrackPlayer trackPlayer)
	{
		// These casts throw ClassCastException if the recorder does not implement the text or size
		// recorder interface.
		mTextTrackRecorder = (ITextTrackRecorder) trackRecorder;
		mTextTrackPlayer = trackPlayer;
	}
	
	public void setSizeTrackRecorderAndPlayer(ITrackRecorder trackRecorder, ITrackPlayer trackPlayer)
	{
		mSizeTrackRecorder = (ISizeTrackRecorder) trackRecorder;
		mSizeTrackPlayer = trackPlayer;
	}
	
	@Override
	public void handleAnimationStateSwitch(String trackName)
	{
		super.handleAnimationStateSwitch(trackName);
		
		// After the superclass handling, mix-recording mode redirects only the recorder named by
		// trackName to its mix copy; any other mode leaves that recorder's track unchanged.
		AnimationMode animationMode = getAnimationMode(trackName);
		if(animationMode == AnimationMode.AnimationModeMixRecording)
		{
			if (trackName.equals(JSON_KEY_TRACK_CHANGE_TYPE_TEXT))
				mTextTrackRecorder.setTrack(mMixTextTrack);
			if (trackName.equals(JSON_KEY_TRACK_CHANGE_TYPE_SIZE))
				mSizeTrackRecorder.setTrack(mMixSizeTrack);
		}
	}
	
	@Override
	public void setAnimationMode(AnimationMode playingOnly)
	{
		super.setAnimationMode(playingOnly);
		
		// The preceding frame is looked up in the main size track at the current time before the
		// mode is examined.
		MCFrameLocation frameLocation = TrackEditUtils.getFrameLocation(mSizeTrack, getSlideRecordingSerivce().getCurrentTime(), MCTrackManager.FrameBeforeOrAfter.Before);
		
		// The text track always takes the given mode. The size mode is raised from
		// AnimationModePlayingDuringMixRecording to AnimationModeMixRecording when the frame the
		// size recorder would produce now differs from that preceding frame, so that a pending
		// size change is captured in the mix track.
		AnimationMode sizeAnimationMode = playingOnly;
		
		if(playingOnly == AnimationMode.AnimationModePlayingDuringMixRecording)
		{
			MCSizeFrame prevSizeFrame = (MCSizeFrame)frameLocation.getFrame();
			MCSizeFrame newSizeFrame = (MCSizeFrame)mSizeTrackRecorder.getNewCurrentFrame(getSlideRecordingSerivce().getCurrentTime());
			
			if(TrackEditUtils.areSizeFramesEqual(prevSizeFrame, newSizeFrame) == false)	//the size changed, so it is recorded into the mix track
			{
				sizeAnimationMode = AnimationMode.AnimationModeMixRecording;
			}
		}
		
		// These puts overwrite whatever super.setAnimationMode stored for the two keys.
		mAnimationModeMap.put(JSON_KEY_TRACK_CHANGE_TYPE_SIZE, sizeAnimationMode);
		mAnimationModeMap.put(JSON_KEY_TRACK_CHANGE_TYPE_TEXT, playingOnly);
	}
	
	@Override
	public void finishMixRecording(long time, boolean removeAnimationsAfterMix)
	{
		super.finishMixRecording(time, removeAnimationsAfterMix);
		
		if(mAnimationModeMap.get(JSON_KEY_TRACK_CHANGE_TYPE_TEXT) == AnimationMode.AnimationModeMixRecording)
		{
			// The merge works on a new MCTrack built from the mix track. The removed range runs
			// from the first mix subtrack's location up to time: location 100 and time 250 give
			// location 100, length 150. The time is truncated to int. Every mix subtrack is then
			// inserted in range order, and the text frame after the last one is adjusted.
			MCITrack track = new MCTrack(mMixTextTrack);
			if(track.getSubtracksCount() > 0)
			{
				MCRange mMixRecordingTextAnimationRange = track.getSubtrack(0).getRange();
				MCRange removedAnimationRange = new MCRange(mMixRecordingTextAnimationRange.getLocation(), (int)time - mMixRecordingTextAnimationRange.getLocation());
				mTextTrack.removeRange(removedAnimationRange);

				Iterator<MCSubtrack> it = track.getSubtrackList().iterator();
				while(it.hasNext())
				{
					MCSubtrack subtrack = (MCSubtrack) it.next();
					mTextTrack.addSubtrackWithRangeOrder(subtrack);
				}
				
				MCSubtrack lastSubtrack = track.getLastSubtrack();
				updateTextFramesRanges(mTextTrack, lastSubtrack);
			}
		}
		
		if(mAnimationModeMap.get(JSON_KEY_TRACK_CHANGE_TYPE_SIZE) == AnimationMode.AnimationModeMixRecording)
		{
			MCITrack track = new MCTrack(mMixSizeTrack);
			if(track.getSubtracksCount() > 0)
			{
				MCRange mMixRecordingSizeAnimationRange = track.getSubtrack(0).getRange();
				// For size, the removed range ends at the end of the last mix subtrack instead of
				// at time. A first subtrack at 100 and a last one at 300 with length 40 give
				// location 100, length 240.
				MCRange removedAnimationRange = new MCRange(mMixRecordingSizeAnimationRange.getLocation(), 
																					track.getLastSubtrack().getRange().getLocation() + track.getLastSubtrack().getRange().getLength() - mMixRecordingSizeAnimationRange.getLocation());
				mSizeTrack.removeRange(removedAnimationRange);

				Iterator<MCSubtrack> it = track.getSubtrackList().iterator();
				while(it.hasNext())
				{
					MCSubtrack subtrack = (MCSubtrack) it.next();
					mSizeTrack.addSubtrackWithRangeOrder(subtrack);
				}
			}
		}
		
		// Both mix tracks are emptied whichever tracks were merged, so both must be set when
		// removeAnimationsAfterMix is true.
		if(removeAnimationsAfterMix)
		{
			mMixSizeTrack.removeAllSubtracks();
			mMixTextTrack.removeAllSubtracks();
		}
	}
	
	/**
	 * The method takes the text of the given subtrack's last frame, finds that subtrack in the
	 * track, and sets the range length of the next subtrack's last frame to that text's length;
	 * for example, "Hello" gives 5. Nothing changes if the subtrack or its last frame is null, the
	 * subtrack is not found, or no next subtrack is returned.
	 */
	private void updateTextFramesRanges(MCITrack textTrack, MCSubtrack subtrack) 
	{
		if(subtrack != null) {
			MCTextDeltaFrame tail = (MCTextDeltaFrame) subtrack.getLastFrame();
			 if(tail != null){
			 	String lastFramesText = tail.getText();
			 	int index = textTrack.indexOf(subtrack);
			 	if (index >= 0) {
			 		MCSubtrack nextSubtrack = textTrack.getSubtrack(index + 1);
			 		if (nextSubtrack != null) {
			 			MCTextDeltaFrame frame = (MCTextDeltaFrame)nextSubtrack.getLastFrame();
						frame.getRange().setLength(lastFramesText.length());
					}
				}
			 }
		 }
	}
	
	@Override
    public Map<TrackName, MCITrack> getTrackNames()
    {
		// This manager's entries are added to the superclass map, and the attributed-text and
		// text-offset names are registered with null tracks.
		Map<TrackName, MCITrack> map = super.getTrackNames();
		map.put(TrackName.TrackNameSize, mSizeTrack);
		map.put(TrackName.TrackNameAttributedText, null);
		map.put(TrackName.TrackNameText, mTextTrack);
		map.put(TrackName.TrackNameTextOffsetChange, null);
		return map;
    }
    
    @Override
    public void setTracks(Map<TrackName, MCITrack> tracks)
    {
    	super.setTracks(tracks);
    	// Only size and text entries are used. Each is wrapped in a new MCTrack, stored as the
    	// main track and handed to both its recorder and its player; the mix tracks are not
    	// touched here.
    	for (Map.Entry<TrackName, MCITrack> entry : tracks.entrySet()) 
    	{
    		if(entry.getKey() == TrackName.TrackNameSize)
    		{
    			MCTrack sizeTrack = new MCTrack(entry.getValue());
    			setSizeTrack(sizeTrack);
    			setSizeRecorderAndPlayerTracks(sizeTrack);
    		}
    		else if(entry.getKey() == TrackName.TrackNameText)
    		{
    			MCTrack textTrack = new MCTrack(entry.getValue());
    			setTextTrack(textTrack);
    			setTextRecorderAndPlayerTracks(textTrack);
    		}
		}
    }
    
    @Override
    public boolean hasRecording()
    {
    	// Unless the superclass already reports a recording, both main tracks are dereferenced
    	// here, so both must be set.
    	if(super.hasRecording() || mTextTrack.getSubtracksCount() != 0 || mSizeTrack.getSubtracksCount() != 0)
    	{
    		return true;
    	}
    	
    	return false;
    	
    }
}
