/*
 * Closes the gap left by a time-range deletion by moving later subtracks earlier by the deleted
 * duration. Returns an UndoTrackChangeAction holding the track and an MCTrack built from it before
 * any offset changes.
 */
package com.evnenor.tools.timelinetool.timelineeditor.rangedeleters;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class TrackRangeCompactor implements ITimelineEditorOperation
{
    public final DeleteInTimeRangeEditionInfo info;
    public final MCITrack track;

    public TrackRangeCompactor(MCITrack t, DeleteInTimeRangeEditionInfo ei)
    {
        track = t;
        info = ei;
    }

    /**
     * Shifts subtracks ending at or after the deleted range back by its duration
     */
    @Override
    public final IUndoAction createUndoAction()
    {
        // endIndex is offset plus duration, e.g. offset 10 and duration 5 give 15; deletedCount is
        // that same duration.
        int startIndex = info.timeRange.getOffset();
        int endIndex = startIndex + info.timeRange.getDuration();

        int deletedCount = info.timeRange.getDuration();

        MCTrack undoData = new MCTrack(track);
        for (MCSubtrack tmpSubtrack : track.getSubtrackList()) {
            MCTimeRange sub = tmpSubtrack.getRange();

            final int location = sub.getOffset();
            final int lastFrameLocation = sub.getLastFrameLocation();

            // A subtrack whose last frame location is at or past endIndex moves back by
            // deletedCount, e.g. offset 20 becomes 15. Subtracks whose last frame is before
            // endIndex keep their offsets.
            if (lastFrameLocation >= endIndex) {
                sub.setOffset(location - deletedCount);
            }
        }

        return new UndoTrackChangeAction(track, undoData);
    }
}
