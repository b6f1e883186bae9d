package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

/**
 * Operation which is used to split a sub track
 * into two independent sub track ranges (to the left and right)
 */
public interface ITimeLineSplitSubtrackEditor
{
}
