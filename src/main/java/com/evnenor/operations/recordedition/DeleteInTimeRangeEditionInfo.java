/*
 * Recording-edit info holding a time range and a crop flag. It is serialized as "cr" plus a nested
 * "tr" map of offset and duration.
 */
package com.evnenor.operations.recordedition;

import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.operations.enums.RecordingEditionType;

import java.util.HashMap;
import java.util.Map;

public class DeleteInTimeRangeEditionInfo implements IRecordEditionInfo
{
	public MCTimeRange timeRange;
	public boolean cropRange = false;

	public DeleteInTimeRangeEditionInfo()
	{
	}

	public DeleteInTimeRangeEditionInfo(MCTimeRange timeRange)
	{
		this.timeRange = timeRange;
	}

	@Override
	public Map getMap(boolean update)
	{
		HashMap mapToSave = new HashMap();
		mapToSave.put("cr", cropRange);

		// The nested map is stored before it is filled; this works because the outer map holds a
		// reference to the same object.
		HashMap timeRangeMap = new HashMap();
		mapToSave.put("tr", timeRangeMap);
		// timeRange must be non-null here, because its offset and duration are read; the
		// no-argument constructor leaves it null.
		timeRangeMap.put("offset", timeRange.getOffset());
		timeRangeMap.put("duration", timeRange.getDuration());
		
		return mapToSave;
	}

	@Override
	public RecordingEditionType getType()
	{
		return RecordingEditionType.DeleteInTimeRange;
	}
}
