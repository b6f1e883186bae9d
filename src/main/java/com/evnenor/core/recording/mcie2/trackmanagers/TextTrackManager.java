/*
 * Records and plays a text puppet on two tracks, one of text-delta frames and one of size frames,
 * on top of the graphic behavior inherited from MCGraphicTrackManager. Each track has a recorder
 * and a player, and most overrides call them after the superclass. setTextTrack and
 * removeSizeTrack point the recorders at textRecordingTrack and sizeRecordingTrack, which collect
 * frames recorded in mix mode. setFrameEnabled merges those frames into the main tracks when a
 * track's mode is MixRecording, and onRangeChanged shifts the tracks in insert mode and then
 * empties both recording tracks. The static helpers replaceTextAt and insertTextDeltaAfterRange
 * edit a text track while keeping the text read at later times.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextRecordablePuppet;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCVersion;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.TracksUtility;

import java.util.Map;

import pl.norvodor.types.TextDelta;

public class TextTrackManager extends MCGraphicTrackManager implements ITextTrackManager, ISizeFromTouchDownToUpRecording, ISizeRecordableTrackManager
{
	// text track in which all text frames are recorded
    public MCITrack textTrack = null; 
 
    // size track
    public MCITrack sizeTrack3 = null;
    
    // recorders and players of the text and size tracks
    public TextTrackRecorder textRecorder = null;
    public TextTrackPlayer textPlayer = null;
    public SizeTrackRecorder sizeRecorder = null;
    public SizeTrackPlayer sizePlayer = null;
    
    // tracks holding frames recorded in mix mode, merged into the text and size tracks
    public MCTrack textRecordingTrack = null;	
    
    public MCTrack sizeRecordingTrack = null;

    /**
     * The tracks, recorders and players all start null and are set later; most methods use them
     * without a check, so they must be set before recording or playback calls.
     */
    public TextTrackManager(IGraphicPuppet aTextPuppet)
    {
        super(aTextPuppet);
    }    

    public static void insertTextDeltaAfterRange(MCITrack aTrack, MCRange aRange)
    {
        // fromText is read two units before the range start and toText at the range's last unit.
        // Example: location 10 and length 5 read times 8 and 14.
        String fromText = TextToolUtility.getTrackText(aTrack, aRange.getLocation() - 2);
        String toText =  TextToolUtility.getTrackText(aTrack, aRange.getLocation() + aRange.getLength() - 1);
    
        MCSubtrack lastSubtrack = aTrack.getLastSubtrack();
    
        if(lastSubtrack != null)
        {
            // A delta is added only if the range end lies at or before the last subtrack's last
            // frame location and the two texts differ. It sits at location + length, here 15, and
            // replaces the whole of toText with fromText, so the text after the range returns to
            // what it was before it.
            if(aRange.getLocation() + aRange.getLength() <= lastSubtrack.getRange().getLastFrameLocation())
            {
                if(!fromText.equals(toText))
                {
                    MCSubtrack deltaSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange(aRange.getLocation() + aRange.getLength(), 1));
                    MCTextDeltaFrame reverseTextDeltaFrame = new MCTextDeltaFrame(new MCRange(0, toText.length()), fromText);
                    deltaSubtrack.addFrame(reverseTextDeltaFrame);
                    aTrack.addSubtrackWithRangeOrder(deltaSubtrack);
                }
            }
        }
    }    

	public static void replaceTextAt(long currentTime, MCITrack textTrack, String newText)
	{   
        // This is decided before the removal below changes the track: later text needs restoring
        // only when currentTime lies within the recorded frames.
        boolean addFinalFrame = false;
        
        MCSubtrack lastSubtrack = textTrack.getLastSubtrack();
        
        if(lastSubtrack != null)
        {
            if(currentTime <= lastSubtrack.getRange().getLastFrameLocation())
            {
                addFinalFrame = true;
            }
        }

        // The unit at currentTime is cleared first, and the previous text is read after that
        // removal, so it comes from earlier frames.
        textTrack.removeRange(new MCRange((int)currentTime, 1));

		String previousText = TextToolUtility.getTrackText(textTrack, currentTime);
		
		MCSubtrack deltaSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange((int)currentTime, 1));
		// The delta replaces the whole previous text, from 0 to its length, with newText at
		// currentTime.
		MCTextDeltaFrame textDeltaFrame = new MCTextDeltaFrame(new MCRange(0, previousText.length()), newText);
		deltaSubtrack.addFrame(textDeltaFrame);
		textTrack.addSubtrackWithRangeOrder(deltaSubtrack);

        if(addFinalFrame)
        {
            // Looks for a subtrack that starts exactly one unit later; if several match, the last
            // one in list order is used.
            MCSubtrack nextSubtrack = null;
            for (MCSubtrack subtrack : textTrack.getSubtrackList()) {
                if (subtrack.getRange().getOffset() == (int)currentTime + 1) {
                    nextSubtrack = subtrack;
                }
            }
            if (nextSubtrack != null && nextSubtrack.getLastFrame() != null)
            {
                // A recorded delta one unit later is kept and now replaces newText.
                ((MCTextDeltaFrame) nextSubtrack.getLastFrame()).getRange().setLength(newText.length());
            }
            else
            {
                // Otherwise a restoring delta at currentTime + 1 swaps newText back to
                // previousText, so the change lasts one unit. Example: at time 20 with previous
                // text ab and new text abc, time 20 gets (0,2)→abc and time 21 gets (0,3)→ab.
                MCSubtrack finalDeltaSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange((int)currentTime + 1, 1));
                MCTextDeltaFrame finalTextDeltaFrame = new MCTextDeltaFrame(new MCRange(0, newText.length()), previousText);
                finalDeltaSubtrack.addFrame(finalTextDeltaFrame);
                textTrack.addSubtrackWithRangeOrder(finalDeltaSubtrack);
            }
        }
    }
	
	@Override
	public Map getSettings() {
		Map settings = super.getSettings();
		
		settings.put(TrackName.TrackNameSize, sizeTrack3);
		settings.put(TrackName.TrackNameText, textTrack);
		settings.put(TrackName.TrackNameTextOffsetChange, null);
		
		return settings;
	}

	@Override
	public Map getProperties() {
		Map objectsProperties = super.getProperties();

		// Each TrackModifier pairs a getter with a setter. Size uses the sizeTrack3 accessors.
		// Text reads through getSelectionTrack and writes through removeTextTrack, which assigns
		// textTrack. The offset-change entry reads null and ignores writes.
		objectsProperties.put(TrackName.TrackNameSize, new TrackModifier(this::getSizeTrack2, track -> setSizeTrack2(track)));
		objectsProperties.put(TrackName.TrackNameText, new TrackModifier(this::getSelectionTrack, track -> removeTextTrack(track)));
		objectsProperties.put(TrackName.TrackNameTextOffsetChange, new TrackModifier(() -> null, value -> { }));

		return objectsProperties;
	}
	
	@Override
	public boolean isTimeRecorded(long currentTime)
	{
        // The superclass result is ignored; this override always returns true.
        super.isTimeRecorded(currentTime);
        
        // The text recorder is started before the recorders record, so the text deltas queued
        // while recording are appended.
        textRecorder.startRecording(currentTime);

        recordIfActive(textRecorder, "Text", currentTime);
        recordIfActive(sizeRecorder, "Size", currentTime);

		splitAndRecord(sizeRecorder, sizeTrack3, "Size", currentTime);
		splitAndRecord(textRecorder, textTrack, "Text", currentTime);
        
        return true;
	}
	
	@Override
	public void seekToTime(long currentTime)
	{
		super.seekToTime(currentTime);
        
        textRecorder.appendIfRecording(currentTime);
        sizeRecorder.appendIfRecording(currentTime);
	}
	
    @Override
    public final void setTextRange(long aPrevRangeLocation, long aCurRangeLocation) {
        AnimationModeType animationModeLength = parseAnimationMode("Size"); 
        // The size track counts as idle when its mode is Invalid or Recording and the size
        // recorder is not recording. Only then, and only while recording or at the track end, does
        // a puppet with zoom 0 stop the size recorder at the previous location.
        boolean sizeIdle = (animationModeLength == AnimationModeType.AnimationModeInvalid) || (animationModeLength == AnimationModeType.AnimationModeRecording);
        sizeIdle = sizeIdle && !sizeRecorder.recording.get();
        if (sizeIdle && (recording || (!recording && isAtTrackEnd(aCurRangeLocation)))) {
            if (((IGraphicPuppet) puppet).getZoom() == 0) {
                sizeRecorder.stopRecording(aPrevRangeLocation);
            }
        }
	}

    @Override
    public void onFrameChanged(long currentTime, Map currentValues)
    {
        super.onFrameChanged(currentTime, currentValues);
        
        Object isProcessingAtCurrentTime = currentValues.get(TrackName.TrackNameText);
        
        // Only a non-null Text entry makes the puppet's text be compared with the track's text at
        // currentTime. A difference is written through replaceTextAt, which keeps later times
        // unchanged.
        if (isProcessingAtCurrentTime != null)
        {
			String textData = TextToolUtility.getTrackText(textTrack, currentTime);
            String currentText = ((ITextRecordablePuppet) puppet).getText();
            if (!currentText.equals(textData))
            {
                replaceTextAt(currentTime, textTrack, currentText);
            }
        }

        if (currentValues.get(TrackName.TrackNameSize) != null)
        {
        	MCFrameLocation sizeFrameLoc = TracksUtility.findFrameLocation(sizeTrack3, (int)currentTime, FrameBeforeOrAfter.Before);
        		 					
            MCSize currentSize = ((IGraphicPuppet) puppet).getSize();
			
			// Width and height are each compared with the size frame found before currentTime
			// using tolerance 0.001; a new size frame is recorded only if either one lies outside
			// it.
			if (!MathUtility.isCloseTo(currentSize.mWidth, ((MCSizeFrame)(sizeFrameLoc.getFrame())).getWidth(), 0.001f) ||
				!MathUtility.isCloseTo(currentSize.mHeight, ((MCSizeFrame)(sizeFrameLoc.getFrame())).getHeight(), 0.001f)) {
			
            recordAtFrame(currentTime, sizeRecorder);
			}

        }
    }

	@Override
	public void setFrameFlag(long currentTime, boolean forceShow)
	{
		// The superclass is not called here. applyPlayback runs first, and each player then
		// updates only if its track is in a playing mode.
		applyPlayback(currentTime, forceShow);
		
		if (isPlayingMode("Text")) {
		    textPlayer.update(currentTime, forceShow);
        }
        
        if (isPlayingMode("Size")) {
		    sizePlayer.update(currentTime, forceShow);
        }
	}
    
    @Override
	public void setKeyFrame(long currentTime, boolean recordingSeek)
	{
        super.setKeyFrame(currentTime, recordingSeek);
		
        textPlayer.seek(currentTime, recordingSeek);
        sizePlayer.seek(currentTime, recordingSeek);
	}
	
	@Override
	public void setFrameVisible(long currentTime, boolean recordingSeek)
	{
        super.setFrameVisible(currentTime, recordingSeek);
		
        // In this manager, setFrameVisible starts both players and setFrameActive stops them, each
        // after the superclass has handled the same call.
        textPlayer.start(currentTime);
        sizePlayer.start(currentTime);
	}
	
	@Override
	public void setFrameActive(long currentTime, boolean recordingSeek)
	{
		super.setFrameActive(currentTime, recordingSeek);
		
        textPlayer.stop(currentTime);
        sizePlayer.stop(currentTime);
	}
	
	@Override
	public void insertFrame(long currentTime)
	{
        super.insertFrame(currentTime);
		
        // The two tracks are cut differently at currentTime: the text track is truncated, the size
        // track has its subtracks extracted from that time, and a null track is skipped.
        if (textTrack != null) {
            TracksUtility.truncateTrackAt(textTrack, currentTime);
        }
        
        if (sizeTrack3 != null) {
            TracksUtility.extractSubtracksFrom(sizeTrack3, currentTime);
        }
	}
	
	@Override
	public void deleteFrame(long currentTime)
	{
        super.deleteFrame(currentTime);
        
        textRecorder.stop(currentTime);
        sizeRecorder.stop(currentTime);
    }
    
    @Override
    public boolean isRecording()
    {
        // Calling this consumes the players' frameChanged flags. Both are read into locals and
        // reset before the result is combined, so each change is reported by one call only and
        // neither flag is left set.
        boolean textRecorded = super.isRecording();
        boolean textChanged = textPlayer.frameChanged;
        textPlayer.frameChanged = false;
        
        boolean sizeChanged = sizePlayer.frameChanged;
        sizePlayer.frameChanged = false;
        
        return textRecorded || textChanged || sizeChanged;
    }
    
	@Override
    public boolean isPaused()
    {
        // Also true once either main track holds any subtrack; both tracks must be non-null here.
        return super.isPaused() || textTrack.getSubtracksCount() != 0 || sizeTrack3.getSubtracksCount() != 0;
    }

    @Override
    public void setAnimationMode(AnimationModeType aAnimationModeType)
    {
        super.setAnimationMode(aAnimationModeType);

        // The size track is switched to MixRecording only when the requested mode is
        // PlayingDuringMixRecording and its frame before the current position differs from the
        // frame the size recorder would create now. Otherwise size and text both take the
        // requested mode. setFrameEnabled then merges any mixed frames without a commit.
        MCFrameLocation sizeLoc = TracksUtility.findFrameLocation(sizeTrack3, ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(), FrameBeforeOrAfter.Before);
        boolean sizeTrackNeedsMixing = aAnimationModeType == AnimationModeType.AnimationModePlayingDuringMixRecording &&
        							   !TracksUtility.isSizeFrameEqual((MCSizeFrame)sizeLoc.getFrame(), (MCSizeFrame)sizeRecorder.createFrame(null, ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition()));
        
        AnimationModeType sizeTrackAnimationMode = sizeTrackNeedsMixing ? AnimationModeType.AnimationModeMixRecording : aAnimationModeType;
        
        animationModes.put("Size", sizeTrackAnimationMode);
        animationModes.put("Text", aAnimationModeType);
        
        setFrameEnabled(((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(), false);
	}
    
    @Override
	public void applyTextDelta(TextDelta aTextDelta, TextDelta aInverseTextDelta)
	{
        TextTrackRecorder recorder = textRecorder;
        setAnimationName("Text");
        long currentTime = ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition();
        boolean projectRecording = ((Project) ActivityInterfaceProvider.getInstance().getProject()).isRecording();
        // The frame replaces the delta's previousLength characters, counted from 0, with its
        // newText.
        MCTextDeltaFrame textDeltaFrame = new MCTextDeltaFrame(new MCRange(0, aTextDelta.previousLength), aTextDelta.newText);
        // While the project records, frames are buffered; otherwise the recorder writes into its target track
        if (projectRecording) {
            recorder.pendingFrames.add(textDeltaFrame);
        } else {
            recorder.record(recorder.track, currentTime);
        }
    }
    
    @Override
    public boolean isTextChanged()
    {
        for(MCSubtrack subtrack: textTrack.getSubtrackList()) {
        	for(MCIFrame frame : subtrack.getFramesList()) {
        		// Every frame is cast to MCTextDeltaFrame. The first frame with non-null,
        		// non-empty text gives true, and a track whose deltas all have null or empty text
        		// gives false.
        		MCTextDeltaFrame textDeltaFrame = (MCTextDeltaFrame)frame;
        		String text = textDeltaFrame.getText();
        		if (text != null && !text.equals("") ) {
        			return true;
        		}
        	}
        }
        return false;
    }

    @Override
    public void clearFrames() {
    	super.clearFrames();
    	
    	textRecorder.resetInitialFrame();
    	sizeRecorder.resetInitialFrame();
	}
    
    @Override
    public final void setSizeTrack2(MCITrack aSizeTrack2)
	{
		this.sizeTrack3 = aSizeTrack2;
	}

	@Override
    public final MCITrack getSizeTrack2()
	{
		return this.sizeTrack3;
	}

	@Override
    public void removeFramesAfter(long currentPosition)
    {
    	super.removeFramesAfter(currentPosition);
    	
        if (textRecordingTrack != null) {
            // Same cuts as insertFrame, but on the mix-mode recording tracks.
            TracksUtility.truncateTrackAt(textRecordingTrack, currentPosition);
        }
        
        if (sizeRecordingTrack != null) {
            TracksUtility.extractSubtracksFrom(sizeRecordingTrack, currentPosition);
        }
    }
    
    @Override
	public void resetTrack()
	{
		super.resetTrack();
		sizeRecorder.initializeActive();
		textRecorder.initializeActive();
	}

	@Override
	public void onRangeChanged(MCRange aNewRange) {
		super.onRangeChanged(aNewRange);
		
        // In insert mode the track's subtracks are moved by the new range, then copySubtracks is
        // called with the recording track. For size, addFrameSubtrack is called with location − 2
        // and location + length − 1. For text the copy comes before insertTextDeltaAfterRange, so
        // that delta sees the copied subtracks.
        if (isInsertMode("Size"))
        {
            sizeTrack3.moveSubtracks(aNewRange);
            addFrameSubtrack(sizeTrack3, aNewRange.getLocation() - 2, aNewRange.getLocation() + aNewRange.getLength() - 1);
            copySubtracks(sizeTrack3, sizeRecordingTrack);
        }
        
        if (isInsertMode("Text"))
        {
            textTrack.moveSubtracks(aNewRange);
            copySubtracks(textTrack, textRecordingTrack);
            insertTextDeltaAfterRange(textTrack, aNewRange);
        }
        
        // Both recording tracks are emptied in every mode, so they must be non-null here.
        sizeRecordingTrack.removeAllSubtracks();
        textRecordingTrack.removeAllSubtracks();
    }

    public final void mixTextRecording(int currentTime, MCITrack targetTrack, MCTrack mixingTrack) {
    	
    	// Get current mode for text track:
    	AnimationModeType animationModeType = (AnimationModeType) animationModes.get("Text");

    	// Only if we are in mixed mode
    	if (animationModeType == AnimationModeType.AnimationModeMixRecording) {
    		// Copy saved (blocking) subtracks into target track
        	MCITrack sourceTrack = new MCTrack(mixingTrack);
	    	if (sourceTrack.getSubtracksCount() > 0) {
	    		// The target is cleared from the first mixed subtrack's offset up to currentTime
	    		// before the mixed subtracks are inserted in range order. Example: offset 30 and
	    		// currentTime 42 remove range (30, 12).
	    		int beg = sourceTrack.getSubtrack(0).getRange().getOffset();
	    		int end = currentTime;
	    		targetTrack.removeRange(new MCRange(beg, end - beg));
	    		for (MCSubtrack subtrack : sourceTrack.getSubtrackList()) {
	    			targetTrack.addSubtrackWithRangeOrder(subtrack);
                }
	    		
		        // The subtrack that follows the last mixed one in the target has its last delta's
		        // range length set to the mixed text's length, so that delta replaces exactly the
		        // text the mix left behind.
		        MCSubtrack secondLastSubtrack = sourceTrack.getLastSubtrack();
		        if (secondLastSubtrack != null) 
		        {
			        MCTextDeltaFrame secondLastFrame  = (MCTextDeltaFrame)secondLastSubtrack.getLastFrame();
                    if (secondLastFrame != null) 
				    {
					    String frameText = secondLastFrame.getText();
					    int indexOf = targetTrack.indexOf(secondLastSubtrack);
					    if (indexOf > -1) 
					    {
					        MCSubtrack lastSubtrack = targetTrack.getSubtrack(indexOf + 1);
						    if (lastSubtrack != null) 
					        {
						        ((MCTextDeltaFrame) lastSubtrack.getLastFrame()).getRange().setLength(frameText.length());
					        }
    				    }
	    			}
                }
            }
	    	
	    	// Copy saved initial frame of the whole track
	    	if (sourceTrack.getInitialFrame() != null) {
	    		// The initial frame is moved rather than shared: the target gets it and the mixing
	    		// track's is cleared, so a later merge does not apply it again.
	    		targetTrack.setInitialFrame(sourceTrack.getInitialFrame());
	    		mixingTrack.setInitialFrame(null);
	    	}	    	
    	}
    }

    @Override
    public void setFrameEnabled(long currentTime, boolean needCommit)
    {
    	super.setFrameEnabled(currentTime, needCommit);

    	mixTextRecording((int) currentTime, textTrack, textRecordingTrack);
    	
    	// Get current mode for size track:
    	AnimationModeType animationModeType = (AnimationModeType) animationModes.get("Size");

    	// Only if we are in mixing mode
    	if (animationModeType == AnimationModeType.AnimationModeMixRecording) {
    		// Copy saved (blocking) subtracks into target track
        	MCITrack sourceTrack = new MCTrack(sizeRecordingTrack);
        	if (sourceTrack.getSubtracksCount() > 0) {
        		// For size, the removed span runs from the first mixed offset to the end of the
        		// last mixed subtrack, not to currentTime. Example: offsets 30 and 40 with a last
        		// duration of 5 give a length of 5 + 40 − 30 = 15, so range (30, 15) is removed.
        		int beg = sourceTrack.getSubtrack(0).getRange().getOffset();
        		int end = sourceTrack.getLastSubtrack().getRange().getOffset();
        		int len = sourceTrack.getLastSubtrack().getRange().getDuration() + end - beg;
        		MCRange rangeToRemove = new MCRange(beg, len);
        		sizeTrack3.removeRange(rangeToRemove);
    			for (MCSubtrack subtrack : sourceTrack.getSubtrackList()) {
    				sizeTrack3.addSubtrackWithRangeOrder(subtrack);
    			}
        	}

        	// Copy saved initial frame of the whole track
        	if (sourceTrack.getInitialFrame() != null) {
        		sizeTrack3.setInitialFrame(sourceTrack.getInitialFrame());
        		sizeRecordingTrack.setInitialFrame(null);
        	}	    	
    	}
    	
    	// Only a commit empties the recording tracks. Without one, as when called from
    	// setAnimationMode, the mixed subtracks stay and a later call merges them again.
    	if (needCommit) {
     		sizeRecordingTrack.removeAllSubtracks();
     		textRecordingTrack.removeAllSubtracks();
    	}
    }
    
    @Override
    public final MCITrack getCaretTrack()
    {
        return this.textRecordingTrack;
    }

    @Override
    public final MCITrack getSelectionTrack()
    {
        return textTrack;
    }

	@Override
	public final MCITrack getRecordingTrack()
	{
		return sizeRecordingTrack;
	}

	@Override
	public final MCITrack getTextTrack()
	{
		// Callers seed this track with a size frame: it is the size track.
		return this.sizeTrack3;
	}

	@Override
    public final void setTextTrack(MCITrack aTextTrack)
	{
        // textTrack itself is not assigned here. The current value of textRecordingTrack is copied
        // into the recorder, so assigning that field later does not reach the recorder.
        textRecorder.track = aTextTrack;
        textRecorder.mcTrack = this.textRecordingTrack;
        
        textPlayer.track = aTextTrack;
	}

	@Override
	public final void removeTextTrack(MCITrack aTextTrack) {
        // Sets textTrack itself; getProperties uses this method as the Text setter.
        this.textTrack = aTextTrack;
	}

	@Override
    public final void removeSizeTrack(MCITrack aSizeTrackTarget)
	{
        // The size counterpart of setTextTrack: the recorder and player get the given track, the
        // recorder's mcTrack gets sizeRecordingTrack, and sizeTrack3 is not changed.
        sizeRecorder.track = aSizeTrackTarget;
        sizeRecorder.mcTrack = this.sizeRecordingTrack;
        sizePlayer.track = aSizeTrackTarget;
	}

    @Override
    public final void startRecording()
    {
        // Does nothing outside recording. During recording, an idle size recorder is handed to
        // cancelRecording, which restarts it at the current position.
        if (!recording) {
        	return;
        }
        
        if (!sizeRecorder.recording.get()) {
        	cancelRecording();
        }
    }

	@Override
    public final void stopRecording()
    {
        if (!recording) {
            return;
        }

        // Only the size recorder is stopped; the text recorder is left running.
        long currentTime = ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(); 
        sizeRecorder.stop(currentTime);
    }

    @Override
    public final void cancelRecording()
    {
        // The animation name is set to Size even when the method returns early below.
        setAnimationName("Size");

        if (!recording) {
        	return;
        }

        long currentTime = ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition();
        sizeRecorder.startRecording(currentTime);
    }
}
