/*
 * Reverses the drawing of a shape in three parts: the grouped child actions, the two recorded
 * tracks and the puppet's size. The constructor pairs each given track with a copy so that the
 * track state can be put back. Undo then resets the saved size and refreshes the timeline.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCSize;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoDrawShapeOperation extends GroupUndoAction
{
    public final IActivityServices services;
    public final IGraphicPuppet puppet;
    public final MCSize size;
    public final UndoTrackChangeAction trackChange;

    public UndoDrawShapeOperation(ISlide iSlide, IActivityServices iActivityServices, IGraphicPuppet iGraphicPuppet, MCSize mCSize, MCITrack firstTrack, MCITrack secondTrack)
    {
        this.services = iActivityServices;
        this.puppet = iGraphicPuppet;
        this.size = mCSize;
        // Each non-null track is paired with an MCTrack copy taken at construction. A null track
        // stays null in both slots.
        this.trackChange = new UndoTrackChangeAction(firstTrack, firstTrack != null ? new MCTrack(firstTrack) : null, secondTrack, secondTrack != null ? new MCTrack(secondTrack) : null, iSlide.getRecordingService());
    }

    @Override // com.evnenor.tools.undotool.GroupUndoAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        // Grouped actions run first, then the tracks, then the size, so the saved size is the last
        // value set on the puppet.
        super.undo();
        UndoTrackChangeAction undoTrackChangeAction = this.trackChange;
        if (undoTrackChangeAction != null)
        {
            undoTrackChangeAction.undo();
        }
        IGraphicPuppet iGraphicPuppet = this.puppet;
        if (iGraphicPuppet != null)
        {
            iGraphicPuppet.setSize(this.size);
        }
        this.services.getTimelineController().updateTimeline();
        return true;
    }
}
