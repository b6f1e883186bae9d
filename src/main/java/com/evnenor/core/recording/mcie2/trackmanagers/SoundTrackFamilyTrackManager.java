/*
 * Forwards track-manager calls for an MCSoundtrack to the IAudioPuppetTrackManager of its audio
 * puppets. Seeking and the recorded-time check go to the soundtrack's last audio puppet. The
 * per-frame flag, visible and active calls go to the puppets the soundtrack reports for the
 * current position, and mode and status calls go to every puppet in its list. isKeyFrame creates a
 * new audio puppet and collects it in recordedPuppets; setFrameEnabled appends those puppets to
 * the soundtrack list and empties recordedPuppets, and deleteFrame commits the newest one through
 * an AddMemberOperation.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.IMCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.assets.MCAudioAsset;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.operations.AddMemberOperation;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SoundTrackFamilyTrackManager extends MCTrackManager {
	
	public final MCSoundtrack soundtrack;
	/**
	 * Puppets created by isKeyFrame since the last setFrameEnabled; deleteFrame acts on the last
	 * entry and removeFramesAfter trims only these.
	 */
	public final ArrayList<IAudioPuppet> recordedPuppets;

	public SoundTrackFamilyTrackManager(Slide inSlide, MCSoundtrack soundtrack) {
		super(inSlide);
		this.soundtrack = soundtrack;

		this.recordedPuppets = new ArrayList<IAudioPuppet>();
	}

	@Override
	public final boolean isTimeRecorded(long currentPosition) {
		IAudioPuppet lastAudioPuppet = soundtrack.getLastAudioPuppet();
		// With no last puppet, the error is shown to the user and reported, and false is returned
		// without touching any manager.
		if(lastAudioPuppet == null){
			ErrorData error = new ErrorData(KnownError.ErrorStartingVoiceRecording, null, null, "", "lastAudioPuppet is null");
			DialogFactory.showError(error);
			new UserErrorService().reportError(error);
			return false;
		}

		// The last puppet is set to loop before its own manager gives the answer for this
		// position.
		lastAudioPuppet.setLooping(true);
		
		IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) lastAudioPuppet.getTrackManager();
		return manager.isTimeRecorded(currentPosition);
	}

	@Override
	public final void seekToTime(long currentPosition) {
		// Only the last audio puppet's manager is moved to the new position; the other puppets of
		// the soundtrack are not sought here.
		IAudioPuppet lastPuppet = soundtrack.getLastAudioPuppet();
		IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) lastPuppet.getTrackManager();
		manager.seekToTime(currentPosition);
	}

	@Override
	public final boolean isKeyFrame(long currentTime) {
		// Each call makes a new puppet, registers it on the slide and in recordedPuppets, and
		// returns that puppet's manager's answer, so two calls create two puppets.
		IAudioPuppet newPuppet = PuppetFactory.createAudioPuppet(true); 
		
		slide.addMCAudioPuppet(newPuppet);
		recordedPuppets.add(newPuppet);
		
		IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) newPuppet.getTrackManager();
		return manager.isKeyFrame(currentTime);
	}

	// Trims the puppets' tracks at the given time and removes puppets left without subtracks
    public final void trimFinishedPuppets(long currentTime, List<IAudioPuppet> puppets){
        // insertFrame runs on every puppet first, and a puppet is dropped only if its current
        // track then has no subtracks; removal goes through the iterator so the list can shrink
        // during the loop. Example: of three puppets where only the second ends up empty, the
        // first and third remain.
        Iterator<IAudioPuppet> puppetsIt = puppets.iterator();
        while(puppetsIt.hasNext()) {
            IAudioPuppet curPuppet = puppetsIt.next();
			IAudioPuppetTrackManager curManager = (IAudioPuppetTrackManager)curPuppet.getTrackManager();
            curManager.insertFrame(currentTime);

            if(curManager.getCurrentTrack().getSubtracksCount() == 0){
            	puppetsIt.remove();
            }
        }
    }

	/**
	 * Does nothing; neither the position nor the flag reaches the puppets.
	 */
	@Override
	public final void setKeyFrame(long currentPosition, boolean looping) {
	}

	@Override
	public final void setAnimationMode(AnimationModeType aAnimationModeType) {
		for (IAudioPuppet puppet : soundtrack.getMCAudioPuppetList()) {
			IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) puppet.getTrackManager();
			manager.setAnimationMode(aAnimationModeType);
		}
	}

	@Override
	public final void setFrameFlag(long currentPosition, boolean looping) {
		// The looping argument is not passed on: every puppet playing at this position receives
		// false, as in setFrameVisible and setFrameActive.
		for (IAudioPuppet puppet : soundtrack.getAudioPuppetsToPlay(currentPosition)) {
			IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) puppet.getTrackManager();
			manager.setFrameFlag(currentPosition, false);
		}
	}

	@Override
	public final void removeFramesAfter(long currentPosition) {   
		// Only puppets recorded in this take are trimmed; insertFrame trims the soundtrack's own
		// list instead.
		trimFinishedPuppets(currentPosition, recordedPuppets);
	}

	@Override
	public final void setFrameVisible(long currentPosition, boolean looping) {
		for (IAudioPuppet puppet : soundtrack.getAudioPuppetsToPlay(currentPosition)) {
			IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) puppet.getTrackManager();
			manager.setFrameVisible(currentPosition, false);
		}
	}

	@Override
	public final void setFrameActive(long currentPosition, boolean looping) {
		for (IAudioPuppet puppet : soundtrack.getAudioPuppetsToPlay(currentPosition)) {
			IAudioPuppetTrackManager manager = (IAudioPuppetTrackManager) puppet.getTrackManager();
			manager.setFrameActive(currentPosition, false);
		}
	}

	@Override
	public final void setFrameEnabled(long currentTime, boolean needCommit) {
		ArrayList<IAudioPuppet> newPuppets = this.recordedPuppets;
		MCSoundtrack _soundtrack = soundtrack;
			
		// Removing first and then appending leaves each recorded puppet in the list once, at the
		// end, in recording order. Example: list [A, N1] with recorded [N1, N2] becomes [A, N1,
		// N2].
		_soundtrack.getMCAudioPuppetList().removeAll(newPuppets);
			
		for (IAudioPuppet puppet : newPuppets) {
			_soundtrack.getMCAudioPuppetList().add(puppet);
		}
			
		// Once cleared, later deleteFrame and removeFramesAfter calls no longer see these puppets.
		newPuppets.clear();
	}

	public final boolean supportsMixRecording() {
		return false;
	}

	@Override
	public final boolean isPlaying() {
		// Playing while any audio puppet of the soundtrack plays.
		for (IAudioPuppet puppet : soundtrack.getMCAudioPuppetList()) {
			if (puppet.getTrackManager().isPlaying()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean isPaused() {
		// Holds recorded frames once any audio puppet of the soundtrack does.
		for (IAudioPuppet puppet : soundtrack.getMCAudioPuppetList()) {
			if (puppet.getTrackManager().isPaused()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onRangeChanged(MCRange aRange) {
		ApplicationPreferences preferences = ApplicationPreferences.getInstance();
	
        // With splitting turned off, the method returns at once, so the range is not forwarded to
        // the puppets either.
        if(preferences.isSplitDisabled())
        {
            return;
        }
		
		long timeBegin = aRange.getLocation();
		
		// Divide INSERT mode tracks before recording:
		for (IAudioPuppet curPuppet : soundtrack.getMCAudioPuppetList()) {
			IAudioPuppetTrackManager curManager = (IAudioPuppetTrackManager)curPuppet.getTrackManager();
			// The mode is read under the key Multimedia, and only puppets in insert mode have
			// their current track split at the range start.
			AnimationModeType curMode = curManager.parseAnimationMode("Multimedia");
			
			// Divide only, insert mode
			if(curMode == AnimationModeType.AnimationModeInsert) {
				curManager.getCurrentTrack().split((int)timeBegin, 1);
			}
		}
		
		// Pass the range change on to every puppet:
		for (IAudioPuppet curPuppet : soundtrack.getMCAudioPuppetList()) {
			// This runs as a second loop, so every insert-mode track is already split before any
			// puppet handles the new range.
			IAudioPuppetTrackManager curManager = (IAudioPuppetTrackManager)curPuppet.getTrackManager();
			curManager.onRangeChanged(aRange);
		}
	} 

	@Override
	public final void insertFrame(long currentPosition) {
		// Unlike removeFramesAfter, this trims the soundtrack's own list, so a puppet whose track
		// becomes empty leaves the soundtrack.
		List<IAudioPuppet> puppets = soundtrack.getMCAudioPuppetList();
		trimFinishedPuppets(currentPosition, puppets);
	}

	@Override
	public final void deleteFrame(long currentPosition) {
		ArrayList<IAudioPuppet> newPuppets = recordedPuppets;
		
		// Only the newest recorded puppet is handled; with no recorded puppets nothing happens.
		if (newPuppets.size() > 0) {
			IAudioPuppet puppet = newPuppets.get(newPuppets.size() - 1);
			puppet.setLooping(false);
			
			ITrackManager manager = puppet.getTrackManager();
            // A disabled manager leaves the puppet uncommitted; only its looping has been switched
            // off.
            if (manager.isEnabled()) {
                manager.deleteFrame(currentPosition);
                
				// The difference between the current position and the puppet's duration is
				// converted from frames to milliseconds by TimeUtility and then to seconds.
				// Example: if framesToMillis returns 2500, the asset duration becomes 2.5.
				long duration = currentPosition - puppet.getDuration();
				((MCAudioAsset)puppet.getThumbnailAsset()).duration = TimeUtility.framesToMillis(duration) / 1000.0F;
                
                MCAudioAsset asset = (MCAudioAsset)puppet.getThumbnailAsset();
                ArrayList<IMCObject> mcObjects = new ArrayList<>();
                mcObjects.add(puppet);

                // The puppet and its thumbnail asset are added to the soundtrack as one operation,
                // and its payload carries the puppet's UUID as text and a time of -1.
                AddMemberOperation operation = new AddMemberOperation(mcObjects, soundtrack, true);
                operation.addAsset(asset);

				operation.registerObject(puppet);

				AddMemberOperation.Payload payload = new AddMemberOperation.Payload();
				payload.time = -1L;

				UUID uuid = puppet.getUniqueID();

				payload.memberId = uuid.toString();
				operation.setPayload(payload);

                operation.execute();
			}
		}
	}

	/**
	 * Does nothing; no frames are cleared on the soundtrack's puppets.
	 */
	@Override
	public final void clearFrames() {
	}

}
