package com.evnenor.tools.timelinetool.timelineeditor.Utility;

/**
 * Utility class for splitting track
 */
public class TwoSubtracks
{
}
