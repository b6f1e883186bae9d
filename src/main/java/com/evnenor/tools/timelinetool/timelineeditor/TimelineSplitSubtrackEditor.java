package com.evnenor.tools.timelinetool.timelineeditor;

import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimeLineSplitSubtrackEditor;

/**
 * Editor operation for splitting a sub track
 * into two independent sub track ranges (to the left and right)
 */
public class TimelineSplitSubtrackEditor implements ITimeLineSplitSubtrackEditor
{

}
