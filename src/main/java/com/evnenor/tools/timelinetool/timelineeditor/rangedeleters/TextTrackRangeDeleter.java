/*
 * Deletes a time range from a text track, then rewrites the first frame found after the range so
 * that its text and text range match the cut. Extends TrackRangeDeleter and replaces only
 * deleteRange. The inherited createUndoAction builds its undo data first and then calls this
 * override.
 */
package com.evnenor.tools.timelinetool.timelineeditor.rangedeleters;

import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.TracksUtility;

import java.util.List;

public class TextTrackRangeDeleter extends TrackRangeDeleter
{
    public TextTrackRangeDeleter(MCITrack t, IRecordEditionInfo ei)
    {
        super(t,ei);
    }

    @Override
    public final void deleteRange(MCRange range)
    {
        /*
         * Find text in the track along with the selection range
         */
        int cursorPosition = range.getLocation();
        // The text at the selection start; its length later becomes the length of the patched
        // frame's range.
        String leftText = TextToolUtility.getTrackText(track, cursorPosition);
        int horizontalSelectionStart   = range.getLocation();
        // The end is start plus length, held as a long, e.g. location 10 and length 5 give 15.
        long horizontalSelectionEnd    = range.getLength() + horizontalSelectionStart;
        String rightText = TextToolUtility.getTrackText(track, horizontalSelectionEnd);

        // The frame after the end is looked up before removeRange changes the track.
        MCFrameLocation frameLocation = TracksUtility.findFrameLocation(track, horizontalSelectionEnd, MCTrackManager.FrameBeforeOrAfter.After);

        if (frameLocation.getSubtrack() != null)
        {
            // The frame's absolute position is its subtrack offset plus its index within that
            // subtrack, e.g. offset 20 and index 3 give 23.
            int rightSutrackOffset = frameLocation.getSubtrack().getRange().getOffset();
            int selectedFrameIndex = frameLocation.getFrameIndex();
            int rightSelectedTrackIndex = rightSutrackOffset + selectedFrameIndex;
            String rightSelectedText = TextToolUtility.getTrackText(track, rightSelectedTrackIndex);

            rightText = rightSelectedText;

        }

        // This call changes the track; the returned list is only checked for emptiness.
        List<MCSubtrack> splitSubtracks = track.removeRange(range);

        // The frame is patched only when a frame was found and removal returned subtracks. It
        // takes the right-hand text and a range starting at 0 that spans the left text's length.
        if (frameLocation.getSubtrack() != null && !splitSubtracks.isEmpty())
        {
            ((MCTextDeltaFrame)frameLocation.getFrame()).setText(rightText);
            ((MCTextDeltaFrame)frameLocation.getFrame()).getRange().setLocation(0);
            ((MCTextDeltaFrame)frameLocation.getFrame()).getRange().setLength(leftText.length());
        }
    }
}
