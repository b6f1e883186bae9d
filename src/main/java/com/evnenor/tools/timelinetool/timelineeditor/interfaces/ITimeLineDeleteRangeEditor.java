package com.evnenor.tools.timelinetool.timelineeditor.interfaces;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.RecordingEditionOperation;
import com.evnenor.tools.undotool.GroupUndoAction;

/**
 * Operation which should remove a given range of time
 * from track subtracks
 */
public interface ITimeLineDeleteRangeEditor
{
    GroupUndoAction createDeleteRangeAction(IMCObject target, RecordingEditionOperation.RecordingEditionOperationMetadata metadata);
}
