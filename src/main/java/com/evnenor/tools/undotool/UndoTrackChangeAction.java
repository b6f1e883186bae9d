/*
 * Restores a recording track on undo by copying a saved source track over it, by splicing a
 * snapshot's subtracks back in, or both. While recording, it also copies the snapshot onto a
 * linked track.
 */
package com.evnenor.tools.undotool;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.services.ISlideRecordingService;

public class UndoTrackChangeAction implements IUndoAction {

	public final MCITrack track;
	
	public MCTrack sourceTrack;
	
	public MCTrack snapshot;
	
	public MCITrack linkedTrack;
	
	public ISlideRecordingService recordingService;
	
	public UndoTrackChangeAction(MCITrack track, MCTrack sourceTrack) {
		this.track = track;
		this.sourceTrack = sourceTrack;
	}
	
	public UndoTrackChangeAction(MCITrack track, MCTrack sourceTrack, MCITrack linkedTrack, MCTrack snapshot,
			ISlideRecordingService recordingService) {
		this(track, sourceTrack);
		this.linkedTrack = linkedTrack;
		this.snapshot = snapshot;
		this.recordingService = recordingService;
	}

	@Override
	public boolean undo() {
		boolean result = false;
		MCTrack snapshot = this.snapshot;
		// Whole-track restore: the source's initial frame and subtrack list replace those of the
		// track.
		if (track != null && sourceTrack != null) {
			track.setInitialFrame(sourceTrack.getInitialFrame());
			track.setSubtracks(sourceTrack.getSubtrackList());
			result = true;
		} 
		// The splice needs track to be non-null. The span from the snapshot's first subtrack
		// offset to its old last frame is cleared, and the copied subtracks are reinserted in
		// range order; for example, offset 100 and last frame 250 give MCRange(100, 150).
		if (snapshot != null && snapshot.getSubtracksCount() > 0) {
			long oldLastFrame = snapshot.getLastSubtrack().getRange().getLastFrameLocation();
			MCTrack undoState = new MCTrack(snapshot);
			if (undoState.getSubtracksCount() > 0) {
				MCSubtrack subtrack = undoState.getSubtrack(0);
				int offset = subtrack.getRange().getOffset();
				MCRange range = new MCRange(offset, (int) (oldLastFrame - offset));
				track.removeRange(range);
				for (MCSubtrack sub : undoState.getSubtrackList()) {
					track.addSubtrackWithRangeOrder(sub);
				}
			}			
			result = true;
		}
		// The linked track gets the snapshot's state only while the recording service reports that
		// it is recording.
		if (linkedTrack != null && snapshot != null && recordingService != null && recordingService.isRecording()) {
			linkedTrack.setInitialFrame(snapshot.getInitialFrame());
			linkedTrack.setSubtracks(snapshot.getSubtrackList());
		}
		// True if either the whole-track restore or the splice ran; the linked-track copy does not
		// affect the result.
		return result;
	}
	
}
