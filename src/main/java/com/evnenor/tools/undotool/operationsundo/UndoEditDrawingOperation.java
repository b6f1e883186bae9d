/*
 * Reverses an edit of a drawing puppet. The inherited track restore runs first, then the saved
 * drawing range is selected and the selection is cleared.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

public class UndoEditDrawingOperation extends UndoTrackChangeAction
{
    public final IDrawingPuppet drawingPuppet;
    public final EEDrawingRange range;

    public UndoEditDrawingOperation(IDrawingPuppet iDrawingPuppet, EEDrawingRange eEDrawingRange, MCITrack mCITrack, MCTrack mCTrack)
    {
        super(mCITrack, mCTrack);
        this.drawingPuppet = iDrawingPuppet;
        this.range = eEDrawingRange;
    }

    @Override // com.evnenor.tools.undotool.UndoTrackChangeAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        // The inherited track result is ignored, and this method always returns true.
        super.undo();
        IDrawingPuppetBase iDrawingPuppetBase = this.drawingPuppet;
        // A null drawing puppet throws NullPointerException here, after the track has already been
        // restored.
        iDrawingPuppetBase.setSelectedRange(this.range);
        iDrawingPuppetBase.clearSelection();
        return true;
    }
}
