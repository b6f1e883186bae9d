/*
 * Undo entry whose undo looks up the active slide and reads its time-range duration without
 * keeping the value.
 */
package com.evnenor.tools.undotool.timelineeditor;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.tools.undotool.IUndoAction;

public class UndoTimelineTrackRangeCompactAction implements IUndoAction
{
    @Override
    public final boolean undo()
    {
        ((Slide)ActivityInterfaceProvider.getInstance().getSlide()).getTime().getTimeRange().getDuration();
        throw null;
    }
}
