package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

/**
 * Operation which should propagate changes
 * done on current frame to initial frame
 */
public interface ISetInitialFrameEditor
{
}
