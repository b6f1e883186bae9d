/*
 * Extends a composite undo so that, after its steps run, the slide's time and the timeline
 * duration are restored as well.
 */
package com.evnenor.tools.undotool;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;

public class UndoRecordingEditionProxyOperation extends UndoCompositeOperation implements IUndoAction {
	
	public IActivityServices services;

	public ISlide slide;

	public MCTime time;
	
	@Override
	public final boolean undo() {
		// The composite's own result is ignored; this method returns true in every case, so the
		// manager always moves it to redo.
		super.undo();
		if (time != null && slide != null) {
			slide.setTime(time);
			// Needs services set whenever time and slide are set.
			services.getTimelineController().setTimelineDuration(time.getTimeRange().getDuration());
		}
		return true;
	}
	
	
}
