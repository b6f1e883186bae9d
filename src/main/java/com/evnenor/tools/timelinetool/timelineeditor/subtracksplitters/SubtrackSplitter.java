/*
 * Base split operation that splits the track at the SplitEditionInfo time index and keeps the
 * result in splitResult. buildUndoAction reads splitResult, so it must only run after the split.
 * An UndoTrackChangeAction is returned only when the split produced exactly two subtracks;
 * otherwise the result is null.
 */
package com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.operations.recordedition.SplitEditionInfo;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

import java.util.List;

public class SubtrackSplitter implements ITimelineEditorOperation {
    public final SplitEditionInfo editionInfo;
    public final MCITrack track;
    public List splitResult = null;

    public SubtrackSplitter(MCITrack track, IRecordEditionInfo ei) {
        this.track = track;
        // A non-SplitEditionInfo argument throws ClassCastException here.
        this.editionInfo = (SplitEditionInfo)ei;
    }

    /**
     * Subclasses override this, as LaserSubtrackSplitter does; splitResult is still null before
     * any split has run.
     */
    public IUndoAction buildUndoAction(MCITrack track, MCTrack undoData) {
        if (splitResult.size() == 2) {
            return new UndoTrackChangeAction(track, undoData);
        }

        return null;
    }

    @Override
    public IUndoAction createUndoAction() {
        // undoData is built before split changes the track.
        MCTrack undoData = new MCTrack(track);
        int timeIndex = this.editionInfo.timeIndex;
        splitResult = track.split(timeIndex);
        timeIndex = this.editionInfo.timeIndex;
        return buildUndoAction(track, undoData);
    }
}
