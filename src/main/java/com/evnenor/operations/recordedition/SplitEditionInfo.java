/*
 * Recording-edit info holding one time index, serialized under "ti", the key the factory reads
 * back for RecordingEditionType.Split.
 */
package com.evnenor.operations.recordedition;

import com.evnenor.operations.enums.RecordingEditionType;

import java.util.HashMap;
import java.util.Map;

public class SplitEditionInfo implements IRecordEditionInfo
{
	public int timeIndex;

	/**
	 * The factory uses this constructor and sets timeIndex afterwards.
	 */
	public SplitEditionInfo()
	{
	}

	public SplitEditionInfo(int timeIndex)
	{
		this.timeIndex = timeIndex;
	}
		
	@Override
	public final Map getMap(boolean update)
	{
		HashMap mapToSave = new HashMap();
		mapToSave.put("ti", timeIndex);
		return mapToSave;
	}
	
	@Override
	public final RecordingEditionType getType()
	{
		return RecordingEditionType.Split;
	}
}
