/*
 * Recording-edit info that reuses DeleteFromTimeIntervalEditionInfo's "ti" parsing, time range and
 * map output, differing only in the edition type it reports.
 */
package com.evnenor.operations.recordedition;

import com.evnenor.operations.enums.RecordingEditionType;

import java.util.Map;

public class SetInitialFrameFromCurrentStateEditionInfo extends DeleteFromTimeIntervalEditionInfo
{
	public SetInitialFrameFromCurrentStateEditionInfo(Map map)
	{
		super(map);
	}
	
	@Override
	public final RecordingEditionType getType()
	{
		return RecordingEditionType.SetInitialFrameFromCurrentState;
	}
}
