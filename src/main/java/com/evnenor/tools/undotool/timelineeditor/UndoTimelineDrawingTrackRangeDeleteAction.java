/*
 * Undoes a range delete on a drawing track. The base class restores the track, then the removed
 * lines go back into the puppet's drawing at startIndex and the drawing is handed back to the
 * puppet.
 */
package com.evnenor.tools.undotool.timelineeditor;

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList;

public class UndoTimelineDrawingTrackRangeDeleteAction extends UndoTrackChangeAction implements IUndoAction
{
    public IDrawingPuppetBase puppet;
    public EEDrawingLineList deletedLines;
    public int startIndex;

    @Override
    public final boolean undo()
    {
        // The track is restored even when puppet is null; only the drawing step and the true
        // result depend on it.
        super.undo();
        if(puppet != null)
        {
            EEDrawing drawing = puppet.getDrawing();
            drawing.addLinesBackAndUpdateIndexes(startIndex, deletedLines);
            puppet.setDrawing(drawing);
            return true;
        }
        return false;
    }

    public UndoTimelineDrawingTrackRangeDeleteAction(MCITrack track, MCTrack mcTrack)
    {
        super(track, mcTrack);
    }
}
