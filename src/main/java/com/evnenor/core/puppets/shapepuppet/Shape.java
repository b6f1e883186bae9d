/*
 * Pairs a shape type with its Bezier outline for recording. It always writes the type to the map,
 * and writes the path and drawing flag only when they are non-null.
 */
package com.evnenor.core.puppets.shapepuppet;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

public class Shape implements IMapObject
{
    public BezierPath path;
    public ShapeType shapeType;
    public Boolean isDrawing; // only written to the map when set

    public Shape(ShapeType aType, BezierPath aPath)
    {
        isDrawing = null;
        this.shapeType = aType;
        this.path = aPath;
    }

    @Override
    public final Map getMap(boolean isForVideo)
    {
        HashMap map = new HashMap();
        // If shapeType is null, as after the no-argument constructor, this call throws
        // NullPointerException.
        map.put("Type", shapeType.getValue());
        if (path != null)
        {
            map.put("Path", path.getMap(isForVideo));
        }
        if (isDrawing != null)
        {
            map.put("IsDrawing", isDrawing);
        }
        return map;
    }

    public Shape()
    {
    }
}
