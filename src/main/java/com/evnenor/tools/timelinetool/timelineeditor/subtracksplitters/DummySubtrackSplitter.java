/*
 * Subtrack split operation that does no work: its final createUndoAction returns null, so callers
 * get no undo action to record.
 */
package com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters;

import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation;
import com.evnenor.tools.undotool.IUndoAction;

public class DummySubtrackSplitter implements ITimelineEditorOperation
{

    /**
     * Does nothing and provides no undo action
     */
    @Override
    public final IUndoAction createUndoAction()
    {
        return null;
    }
}
