/*
 * Recording-edit info that can serialize itself to a map and report its RecordingEditionType.
 */
package com.evnenor.operations.recordedition;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.operations.enums.RecordingEditionType;

public interface IRecordEditionInfo extends IMapObject
{
	public RecordingEditionType getType();
}
