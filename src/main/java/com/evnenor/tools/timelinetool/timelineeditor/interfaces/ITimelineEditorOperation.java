package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

import com.evnenor.tools.undotool.IUndoAction;

/**
 * Interface for Timeline Editor Operation, which should implement
 * createUndoAction() to perform actual operation on given track(s)
 * or puppet(s)
 */
public interface ITimelineEditorOperation
{
    /**
     * Performs the edit and returns the action that undoes it, or null when nothing was changed.
     */
    IUndoAction createUndoAction();
}
