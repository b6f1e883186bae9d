/*
 * Recording-edit info built around one time index, kept as a time range starting at that index
 * with duration -1. Only the index is serialized, under "ti", and the map constructor rebuilds the
 * same range from it.
 */
package com.evnenor.operations.recordedition;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.operations.enums.RecordingEditionType;

import java.util.HashMap;
import java.util.Map;


public class DeleteFromTimeIntervalEditionInfo extends DeleteInTimeRangeEditionInfo
{
	public final int timeIndex;
	
	public DeleteFromTimeIntervalEditionInfo(int timeIndex)
	{
		super(new MCTimeRange(timeIndex, -1));
		this.timeIndex = timeIndex;
	}
	
	public DeleteFromTimeIntervalEditionInfo(Map map)
	{
		// The parent receives null because the index has to be read first; timeRange is then set
		// directly. cropRange keeps its default of false, since it is not serialized.
		super(null);
		
		timeIndex = WorkspaceManager.lookup("ti", map).asIntegerValue().asInt();
		timeRange = new MCTimeRange(timeIndex, -1);
	}
		
	@Override
	public final Map getMap(boolean update)
	{
		HashMap mapToSave = new HashMap();
		mapToSave.put("ti", timeIndex);
		return mapToSave;
	}
	
	@Override
	public RecordingEditionType getType()
	{
		return RecordingEditionType.DeleteFromTimeInterval;
	}
}
