package com.evnenor.tools.timelinetool.timelineeditor;

import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ISetInitialFrameEditor;

/**
 * TimelineEditor operation for setting current frame
 * as initial frame of track
 */
public class SetInitialFrameFromCurrentEditor implements ISetInitialFrameEditor
{

}
