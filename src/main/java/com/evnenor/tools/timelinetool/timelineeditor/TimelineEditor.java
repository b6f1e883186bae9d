/*
 * Bundles one instance of each timeline editing operation, built once per slide in the constructor
 * and exposed through final fields.
 */
package com.evnenor.tools.timelinetool.timelineeditor;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimeLineEditor;

public class TimelineEditor implements ITimeLineEditor
{
    public final TimelineDeleteRangeEditor rangeDeleter;
    public final TimelineSplitSubtrackEditor subtrackSplitter;
    public final SetInitialFrameFromCurrentEditor initialFrameEditor;


    /**
     * Only the range deleter receives the slide; the other two editors take no arguments.
     */
    public TimelineEditor(ISlide slide)
    {
        rangeDeleter = new TimelineDeleteRangeEditor(slide);
        subtrackSplitter = new TimelineSplitSubtrackEditor();
        initialFrameEditor = new SetInitialFrameFromCurrentEditor();
    }
}
