/*
 * Splits a track at the edition info's time index through the inherited splitResult field. When
 * the split yields more than one subtrack, it places two one-frame float subtracks on a separate
 * laser track around the cut. The one holding 0.0 sits one frame before the second part's offset,
 * and the one holding 1.0 sits at that offset. Any laser subtrack found at either position is
 * removed first. Each created subtrack is appended to createdSubtracks, which buildUndoAction
 * passes on to the undo action.
 */
package com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters;

import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCVersion;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.timelineeditor.UndoTimelineLaserSubtrackSplitAction;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;

public class LaserSubtrackSplitter extends SubtrackSplitter implements ITimelineEditorOperation {
    public MCITrack laserTrack = null;
    public final ArrayList createdSubtracks = new ArrayList();

    public LaserSubtrackSplitter(MCITrack track, MCITrack laserTrack, IRecordEditionInfo ei){
        super(track, ei);
        this.laserTrack = laserTrack;
    }

    @Override
    public final IUndoAction createUndoAction() {
        MCTrack undoData = new MCTrack(track);

        int timeIndex = editionInfo.timeIndex;
        splitResult = track.split(timeIndex);

        if (splitResult.size() > 1) {
            //Add new subtracks to laser track
            int secondTrackOffset = ((MCSubtrack) splitResult.get(1)).getRange().getOffset();
            // range1start is one frame before the second part's offset, e.g. offset 50 gives 49.
            int range1start       = ((MCSubtrack) splitResult.get(1)).getRange().getOffset() - 1;

            MCITrack lt = laserTrack;
            // An existing laser subtrack found at that position is removed whole before the new
            // one-frame subtrack is added.
            MCSubtrack st = TracksUtility.findSubtrackAt(lt, range1start);

            if(st != null){
                lt.removeSubtrack(st);
            }

            MCSubtrack ST1 = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(), new MCTimeRange(range1start, 1));
            ST1.addFrame(new MCFloatFrame(0.0f));
            createdSubtracks.add(ST1);

            lt.addSubtrackWithRangeOrder(ST1);

            int range2start = secondTrackOffset;

            st = TracksUtility.findSubtrackAt(lt,range2start);

            if(st != null){
                lt.removeSubtrack(st);
            }

            // The second one-frame subtrack holds 1.0 at the second part's own offset, e.g. 50.
            MCSubtrack ST2 = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(), new MCTimeRange(range2start, 1));
            ST2.addFrame(new MCFloatFrame(1.0f));
            createdSubtracks.add(ST2);

            lt.addSubtrackWithRangeOrder(ST2);

            int timeIndex2 = editionInfo.timeIndex;

            return buildUndoAction(track, undoData);
        }

        // A split yielding one subtrack or none leaves the laser track untouched and returns null.
        return null;
    }

    /**
     * The action is built with the split track and its snapshot, then its track field is set to
     * the laser track and its subtracks field to the created list.
     */
    @Override
    public final IUndoAction buildUndoAction (MCITrack track, MCTrack undoData)
    {
        MCITrack lt = laserTrack;
        ArrayList subtracks = createdSubtracks;
        UndoTimelineLaserSubtrackSplitAction action = new UndoTimelineLaserSubtrackSplitAction(track, undoData);
        action.track = lt;
        action.subtracks = subtracks;

        return action;
    }
}
