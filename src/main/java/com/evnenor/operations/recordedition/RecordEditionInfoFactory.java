/*
 * Rebuilds recording-edit info from a deserialized map, choosing the class by
 * RecordingEditionType. Keys are read through WorkspaceManager.lookup as msgpack values. Any type
 * other than the four handled here returns null.
 */
package com.evnenor.operations.recordedition;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.operations.enums.RecordingEditionType;

import java.util.Map;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class RecordEditionInfoFactory
{	
	public static IRecordEditionInfo create(RecordingEditionType type, Map map)
	{
		if (type == RecordingEditionType.Split)
		{
			SplitEditionInfo info = new SplitEditionInfo();
			// There is no null check here, so "ti" must be present and must be an integer that
			// fits in an int.
			info.timeIndex = WorkspaceManager.lookup("ti", map).asIntegerValue().asInt();
			return info;
		}
		else if (type == RecordingEditionType.DeleteInTimeRange)
		{
			DeleteInTimeRangeEditionInfo info = new DeleteInTimeRangeEditionInfo();
			info.cropRange = false;
			
			// "cr" is optional: when lookup returns null, the flag stays false.
			Value value = WorkspaceManager.lookup("cr", map);
			if (value != null)
			{
				info.cropRange = value.asBooleanValue().getBoolean();
			}
			
			// the time range is read only when present
			ImmutableStringValueImpl rangeKey = new ImmutableStringValueImpl("tr");
			// The check uses a msgpack string key, so the map is keyed by msgpack values; when
			// "tr" is absent, timeRange stays null.
			if (map.containsKey(rangeKey))
			{
				info.timeRange = new MCTimeRange(WorkspaceManager.lookup("tr", map));
			}
			return info;
		}
		else if (type == RecordingEditionType.DeleteFromTimeInterval)
		{
			return new DeleteFromTimeIntervalEditionInfo(map);
		}
		else if (type == RecordingEditionType.SetInitialFrameFromCurrentState)
		{
			return new SetInitialFrameFromCurrentStateEditionInfo(map);
		}
		
		return null;
	}
}
