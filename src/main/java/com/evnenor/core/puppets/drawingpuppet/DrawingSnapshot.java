/*
 * Holds a drawing puppet's saved state, which is its rectangle, the id of its image asset and the
 * platform the drawing came from, and moves that state to and from map form. A snapshot can be
 * built from a plain Java map or from a MessagePack map value. Both readers look up the same three
 * keys, Rect, ImageAsset and OriginPlatform, that getMap writes, so a map written by getMap reads
 * back through the map constructor. A missing or malformed entry never stops construction; it
 * falls back to a null or unknown value.
 */
package com.evnenor.core.puppets.drawingpuppet;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCPlatformType;
import com.evnenor.core.types.MCRect;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class DrawingSnapshot implements IMapObject
{
	public MCRect rect = new MCRect();
	public String assetUuid = "";
	public MCPlatformType originPlatform = MCPlatformType.GetDefaultPlatform();
	
	public DrawingSnapshot(MCPlatformType originPlatform)
	{
		this.originPlatform = originPlatform == null ? MCPlatformType.GetDefaultPlatform() : originPlatform;
	}
	
	public DrawingSnapshot(Map map)
	{
		Map rectMap = null;
		try
		{
			// A missing or non-map Rect entry leaves rectMap null, because the cast exception is
			// swallowed, and MCRect is then built from null.
			rectMap = (Map)map.get("Rect");
		}
		catch(Exception e)
		{
		}
		rect = new MCRect(rectMap);
		
		String assetUuidString = null;
		try
		{
			assetUuidString = map.get("ImageAsset").toString();
		}
		catch(Exception e)
		{
		}
		// A missing key and an empty string both become null, so a snapshot read back never keeps
		// an empty asset id, although a new snapshot starts with "".
		assetUuid = (assetUuidString == null || assetUuidString.isEmpty() ? null : assetUuidString);
		
		try
		{
			// OriginPlatform may be stored as any object whose text is an integer; a missing key
			// or non-numeric text lands in the catch and gives MCPlatformUnknown.
			originPlatform = MCPlatformType.FromInteger(Integer.valueOf(map.get("OriginPlatform").toString()));
		}
		catch(Exception e)
		{
			originPlatform = MCPlatformType.MCPlatformUnknown;
		}
	}
	
	public DrawingSnapshot(Value value)
	{
		// Only a map value carries snapshot data; otherwise the defaults stay
		if (!value.isMapValue())
			return;
		Map<Value, Value> map = value.asMapValue().map();
		
		Value rectValue = WorkspaceManager.getValue("Rect", map);
		rect = new MCRect(rectValue);
		
		Value assetValue = WorkspaceManager.getValue("ImageAsset", map);
		// An absent key gives a null asset id; a present value is read as a MessagePack string.
		assetUuid = (assetValue != null ? assetValue.asStringValue().asString() : null);
		
		Value originPlatformValue = WorkspaceManager.getValue("OriginPlatform", map);
		// An absent key reads as the unknown platform's own integer value, so FromInteger still
		// gets a number.
		originPlatform = MCPlatformType.FromInteger(originPlatformValue != null ? originPlatformValue.asIntegerValue().asInt() : MCPlatformType.MCPlatformUnknown.getValue());
	}
	
	@Override
	public final Map getMap(boolean removeUnspecifiedValues)
	{
		Map map = new HashMap<String, Object>();
		map.put("Rect", rect.getMap(removeUnspecifiedValues));
		// A null asset id is stored as a null entry, and the map constructor reads that back as
		// null.
		map.put("ImageAsset", assetUuid);
		map.put("OriginPlatform", originPlatform.getValue());
		return map;
	}
	
	@Override
	public final String toString()
	{
		return rect.toString() + "; assetUUID: " + assetUuid + ", originPlatform: " + originPlatform.toString();
	}
}
