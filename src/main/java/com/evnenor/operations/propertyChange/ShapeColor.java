/*
 * Holds a shape's fill and stroke colors and serializes them as a nested map. Each color is
 * written by its own getMap under FillColor and StrokeColor.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCColor;

import java.util.HashMap;
import java.util.Map;

public class ShapeColor implements IMapObject
{
	public MCColor fillColor;
	public MCColor strokeColor;
		
	public ShapeColor() { }
	
	public ShapeColor(MCColor fillColor, MCColor strokeColor)
	{
		// create copies of the given colors
		this.fillColor = new MCColor(fillColor);
		this.strokeColor = new MCColor(strokeColor);
	}

	@Override
	public final Map getMap(boolean update)
	{
		Map map = new HashMap();
		// Both colors must be set, because getMap is called on each; the no-argument constructor
		// leaves them null.
		map.put("FillColor", fillColor.getMap(update));
		map.put("StrokeColor", strokeColor.getMap(update));
		return map;
	}
}
