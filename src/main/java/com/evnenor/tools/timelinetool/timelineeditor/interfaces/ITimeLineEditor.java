package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

/**
 * Marker interface for timeline editors
 */
public interface ITimeLineEditor
{
}
