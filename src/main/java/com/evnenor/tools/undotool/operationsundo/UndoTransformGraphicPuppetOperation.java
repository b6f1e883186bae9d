/*
 * Undoes a transform: the track-change undo of the superclass runs, then a stored matrix is set
 * back on the puppet and the timeline is refreshed.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoTransformGraphicPuppetOperation extends UndoTrackChangeAction implements IUndoAction
{
    public final IActivityServices services;
    public final IGraphicPuppet puppet;
    public final EE4AMatrix matrix;

    public UndoTransformGraphicPuppetOperation(ISlide slide, IActivityServices services, IGraphicPuppet puppet, EE4AMatrix matrix, MCITrack transformTrack, MCITrack transformTrackLastItem)
    {
        // The backup tracks are new MCTrack objects built from the given tracks, so the caller
        // passes no separate backups. slide must be non-null here and is not kept.
        super(transformTrack, new MCTrack(transformTrack), transformTrackLastItem, new MCTrack(transformTrackLastItem), slide.getRecordingService());
        this.services = services;
        this.puppet = puppet;
        this.matrix = matrix;
    }

    @Override
    public final boolean undo()
    {
        super.undo();
        // A null puppet gives false after the superclass undo has already run.
        if (puppet != null)
        {
            puppet.updateMatrix(matrix);
            services.getTimelineController().updateTimeline();
            return true;
        } else
        {
            return false;
        }
    }
}
