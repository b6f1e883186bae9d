/*
 * Undoes a laser subtrack split by restoring the track through the base class and then removing
 * each subtrack in the subtracks list from the track field.
 */
package com.evnenor.tools.undotool.timelineeditor;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

import java.util.ArrayList;

public class UndoTimelineLaserSubtrackSplitAction extends UndoTrackChangeAction
{
    /**
     * This field hides the inherited track field and is not set by the constructor, so it must be
     * assigned before undo runs.
     */
    public MCITrack track;
    public ArrayList subtracks;

    @Override
    public final boolean undo()
    {
        super.undo();
        for (MCSubtrack subtrack : (ArrayList<MCSubtrack>)subtracks)
        {
            track.removeSubtrack(subtrack);
        }
        return true;
    }

    public UndoTimelineLaserSubtrackSplitAction(MCITrack track, MCTrack mcTrack)
    {
        super(track, mcTrack);
    }
}
