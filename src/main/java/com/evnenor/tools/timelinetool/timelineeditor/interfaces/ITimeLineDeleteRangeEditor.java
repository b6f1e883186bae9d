package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

/**
 * Operation which should remove a given range of time
 * from track subtracks
 */
public interface ITimeLineDeleteRangeEditor
{
}
