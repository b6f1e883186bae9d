/*
 * Extends text-typing undo with one extra track-change action, which is undone before
 * UndoTypeOperation restores its tracks and text.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoRichTypeOperation extends UndoTypeOperation
{
    /**
     * Not set by the constructor. It must be assigned before undo(), which calls it without a null
     * check.
     */
    public UndoTrackChangeAction trackChangeAction;

    public UndoRichTypeOperation(ISlide slide, IActivityServices services, IGraphicPuppet puppet, String oldName, String oldSizeData, MCITrack typeTrack, MCTrack typeTrackBackup, MCITrack typeLastActionTrack, MCTrack typeLastActionTrackBackup)
    {
        super(slide, services, puppet, oldName, oldSizeData, typeTrack, typeTrackBackup, typeLastActionTrack, typeLastActionTrackBackup);
    }

    @Override
    public final boolean undo()
    {
        trackChangeAction.undo();
        // The result comes only from the type undo, not from trackChangeAction.
        return super.undo();
    }
}
