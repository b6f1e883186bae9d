/*
 * Frames serialize to a map through getMap and reload in place through deserializeFromMap.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.Map;

public interface MCIFrame extends IMapObject
{
	@Override
    Map getMap(boolean compact);

	void deserializeFromMap(Map<Object, Object> map);
}
