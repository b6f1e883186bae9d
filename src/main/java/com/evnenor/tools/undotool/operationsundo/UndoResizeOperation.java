/*
 * Undoes a resize: the track-change undo of the superclass runs first, then a stored size is set
 * back on a puppet and the timeline is refreshed.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.services.ISlideRecordingService;
import com.evnenor.core.types.MCSize;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoResizeOperation extends UndoTrackChangeAction implements IUndoAction
{
    /**
     * These fields are public and not set by the constructor. size, puppet and services must be
     * assigned before undo() for the size to be restored.
     */
    public MCSize size;
    public IGraphicPuppet puppet;
    public ISlide slide;
    public IActivityServices services;

    public UndoResizeOperation(MCITrack resizeTrack, MCTrack resizeTrackBackup, MCITrack lastActionTrack, MCTrack lastActionTrackBackup, ISlideRecordingService slideRecordingService)
    {
        super(resizeTrack, resizeTrackBackup, lastActionTrack, lastActionTrackBackup, slideRecordingService);
    }

    @Override
    public final boolean undo()
    {
        super.undo();
        // The superclass undo runs regardless, so with a null puppet it still takes effect but
        // undo() reports false.
        if (puppet != null)
        {
            puppet.setSize(size);
            services.getTimelineController().updateTimeline();
            return true;
        } else
        {
            return false;
        }
        
    }
}
