/*
 * Undoes a drawing subtrack split. After the base class restores the track, the saved track is set
 * back as the puppet's drawing track, and the line that was cut at the split is joined with the
 * line after it.
 */
package com.evnenor.tools.undotool.timelineeditor;

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;

public class UndoTimelineDrawingSubtrackSplitAction extends UndoTrackChangeAction implements IUndoAction
{
    public IDrawingPuppetBase puppet;
    public MCSubtrack subtrack;

    @Override
    public final boolean undo()
    {
        // Without a saved track there is nothing to restore, so undo returns false before touching
        // any state.
        MCITrack track = this.track;
        if(track == null)
            return false;

        super.undo();

        ((IDrawingPuppetTrackManager)puppet.getTrackManager()).setDrawingTrack(track);
        // The subtrack's last frame holds the visible range at the split, and its visible line
        // count minus one indexes the cut line. For example, three visible lines give index 2,
        // which is merged with the line at index 3.
        MCDrawingFrame duplicateFirstDrawingFrame = subtrack != null ? (MCDrawingFrame)subtrack.getLastFrame() : null;

        final int lastLineIdx = duplicateFirstDrawingFrame != null ? duplicateFirstDrawingFrame.getVisibleLinesRange().getLength() - 1 : -1;
        final int lastPointIdx = duplicateFirstDrawingFrame != null ? duplicateFirstDrawingFrame.getVisiblePointsRange().getLength() : -1;
        // With no subtrack, or a frame with no visible lines, an index is -1 and the drawing is
        // left alone.
        if(lastLineIdx > -1 && lastPointIdx > -1)
        {
            EEDrawing drawing = puppet.getDrawing();
            drawing.mergeLineWithNext(lastLineIdx);
            puppet.setDrawing(drawing);
        }
        return true;
    }

    public UndoTimelineDrawingSubtrackSplitAction(MCITrack track, MCTrack mcTrack)
    {
        super(track, mcTrack);
    }
}
