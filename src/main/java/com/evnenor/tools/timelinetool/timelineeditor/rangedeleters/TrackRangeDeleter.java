/*
 * Removes the time range held in delete edition info from one track. Returns an
 * UndoTrackChangeAction built with an MCTrack constructed before the removal. Subclasses replace
 * deleteRange, while createUndoAction stays final.
 */
package com.evnenor.tools.timelinetool.timelineeditor.rangedeleters;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class TrackRangeDeleter implements ITimelineEditorOperation
{
    public final DeleteInTimeRangeEditionInfo info;
    public final MCITrack track;

    public TrackRangeDeleter(MCITrack t, IRecordEditionInfo ei)
    {
        // The edition info must be a DeleteInTimeRangeEditionInfo; any other type throws
        // ClassCastException here.
        info = (DeleteInTimeRangeEditionInfo) ei;
        track = t;
    }

    public void deleteRange(MCRange range)
    {
        track.removeRange(range);
    }

    @Override
    public final IUndoAction createUndoAction()
    {
        MCTrack undoData = new MCTrack(track);
        // The time range's offset and duration become the location and length of the MCRange.
        MCRange range = new MCRange(info.timeRange.getOffset(), info.timeRange.getDuration());

        deleteRange(range);

        return new UndoTrackChangeAction(track, undoData);
    }
}
