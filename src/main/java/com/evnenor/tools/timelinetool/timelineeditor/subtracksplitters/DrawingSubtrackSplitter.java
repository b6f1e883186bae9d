/*
 * Splits a drawing track at splitIndex and trims the right part's leading frames that repeat the
 * visible ranges of its first frame. It then widens the visible line and point ranges of later
 * subtracks and splits the puppet's drawing to match the left part's last frame. The returned undo
 * action carries an MCTrack built before the split, the puppet, and an MCSubtrack built from the
 * left part. Null is returned when the split yields any count other than two. Trimming comes
 * before the range adjustment, which reads the left part's last frame and its index.
 */
package com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters;

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.timelineeditor.UndoTimelineDrawingSubtrackSplitAction;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;

import java.util.List;

public class DrawingSubtrackSplitter implements ITimelineEditorOperation {
    public final MCITrack track;
    public final int splitIndex;
    /**
     * Set to 1 or -1 depending on the constructor used, and passed to track.split together with
     * splitIndex.
     */
    public final int direction;
    public final IDrawingPuppetBase puppet;

    /**
     * Sets direction to 1; the three-argument constructor below sets -1.
     */
    public DrawingSubtrackSplitter(MCITrack track, int splitIndex, IDrawingPuppetBase puppet, int droppedParameter) {
        direction = 1;
        this.track = track;
        this.splitIndex = splitIndex;
        this.puppet = puppet;
    }

    public DrawingSubtrackSplitter(MCITrack track, int splitIndex, IDrawingPuppetBase puppet) {
        direction = -1;
        this.track = track;
        this.splitIndex = splitIndex;
        this.puppet = puppet;
    }

    @Override
    public final IUndoAction createUndoAction() {
        // undoData is built before split changes the track.
        MCTrack undoData = new MCTrack(track);

        List<MCSubtrack> resultOfSplit = track.split(splitIndex, direction);

        // Any result size other than two skips all further work and returns null.
        if (resultOfSplit.size() == 2) {
            MCSubtrack rightSubtrack = resultOfSplit.get(1);

            //Duplicate frames from the beginning of second subtrack
            MCDrawingFrame first = (MCDrawingFrame) rightSubtrack.getFrame(0);
            // count tallies the right part's leading frames, frame 0 included, whose visible line
            // and point ranges equal those of frame 0. The loop skips frame 0 by identity and
            // stops at the first null or differing frame.
            int count = 1;
            for (MCIFrame frame : rightSubtrack.getFramesList()) {
                if (first == frame) continue;

                MCDrawingFrame second = (MCDrawingFrame) frame;
                if (    first == null || second == null ||
                        ( (first.getVisibleLinesRange().getLength() != second.getVisibleLinesRange().getLength()) ||
                                (first.getVisibleLinesRange().getLocation() != second.getVisibleLinesRange().getLocation()) ) ||
                        ( (first.getVisiblePointsRange().getLength() != second.getVisiblePointsRange().getLength()) ||
                                (first.getVisiblePointsRange().getLocation() != second.getVisiblePointsRange().getLocation()) )
                    )
                {
                    break;
                }
                count++;
            }
            boolean rightSubtrackRemoved = false;
            // With count 1 nothing is trimmed. Otherwise the repeats are dropped, e.g. frames
            // A,A,A,B at offset 40 become B at offset 43 with duration 1. A right part left with
            // no frames is removed from the track.
            if (count > 1) {
                rightSubtrack.getFramesList().subList(0, count).clear();
                rightSubtrack.getRange().setOffset(rightSubtrack.getRange().getOffset() + count);
                rightSubtrack.getRange().setDuration(rightSubtrack.getFramesCount());
                if (rightSubtrack.getFramesCount() == 0) {
                    track.removeSubtrack(rightSubtrack);
                    rightSubtrackRemoved = true;
                }
            }

            /*
             * Recalculate visible ranges in sub-tracks,
             * unless the right subtrack was removed
             */
            if (!rightSubtrackRemoved) {
                MCDrawingFrame leftSubtrackLastFrame = (MCDrawingFrame) resultOfSplit.get(0).getLastFrame();
                // The index is looked up after trimming, so the loop starts at the subtrack that
                // currently follows the left part.
                int leftLastSubtrackIndex = track.indexOf(resultOfSplit.get(0));
                if (leftSubtrackLastFrame != null) {
                    int visibleRangeLength = leftSubtrackLastFrame.getVisiblePointsRangeLength();
                    //Increase visible lines range for all subtracks after the left one and shrink the points range of the first of them
                    for (int i = leftLastSubtrackIndex + 1, si = leftLastSubtrackIndex + 1; i < track.getSubtracksCount(); i++) {
                        for (MCIFrame frame : track.getSubtrack(i).getFramesList()) {
                            MCDrawingFrame drawingFrame = (MCDrawingFrame)frame;
                            drawingFrame.getVisibleLinesRange().setLength(drawingFrame.getVisibleLinesRange().getLength() + 1);
                            if (i == si) {
                                drawingFrame.getVisiblePointsRange().setLength(drawingFrame.getVisiblePointsRange().getLength() - visibleRangeLength + 1);
                            }
                        }
                    }
                }
            }

            //Split EEDrawing
            final MCDrawingFrame lastFrame = (MCDrawingFrame)resultOfSplit.get(0).getLastFrame();
            // The line count is the left last frame's visible lines minus one, and the point count
            // is its visible points. Both are -1 when the left part has no last frame. This step
            // runs even when the right part was removed.
            int lineCount = lastFrame != null ? lastFrame.getVisibleLinesRange().getLength() - 1 : -1;
            int pointCount = lastFrame != null ? lastFrame.getVisiblePointsRange().getLength() : -1;
            EEDrawing leftDrawing = puppet.getDrawing();
            leftDrawing.splitDrawingLines(lineCount, pointCount);
            leftDrawing.setNeedsPointsProcessing();
            // The drawing is split and flagged for point processing before it is set back on the
            // puppet.
            puppet.setDrawing(leftDrawing);

            MCSubtrack leftSubtrack = resultOfSplit.get(0);

            UndoTimelineDrawingSubtrackSplitAction action = new UndoTimelineDrawingSubtrackSplitAction(
                    track, undoData);
            // The undo action receives the puppet and an MCSubtrack built from the left part.
            action.puppet = puppet;
            action.subtrack = new MCSubtrack(leftSubtrack);
            new MCSubtrack(resultOfSplit.get(1));

            return action;
        }

        return null;
    }
}
