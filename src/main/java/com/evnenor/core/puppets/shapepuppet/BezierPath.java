/*
 * Holds a shape outline as a list of BezierPoint elements and turns it into an Android Path for
 * drawing and into a map for recording. buildPath walks the elements in order and scales every
 * coordinate by scaleX and scaleY. For each element it issues the matching Path command and
 * appends the scaled points it reaches to points. BezierPoint.getMap and the BezierPoint Map
 * constructor use the same keys T, P1, P2 and P3. No constructor sets scaleX or scaleY, so they
 * start at zero and must be assigned before buildPath, or every coordinate becomes 0.
 */
package com.evnenor.core.puppets.shapepuppet;

import android.graphics.Path;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A path composed of lines and Bezier curves, optionally closed, which specifies a shape to be drawn.
 */
public class BezierPath implements IMapObject
{
    /**
     * Scaled points collected by buildPath. buildPath only appends to this list, so each call adds
     * its points after those already present.
     */
    public ArrayList points;
    /**
     * BezierPoint entries in drawing order. When null, buildPath does nothing and getMap writes an
     * empty list.
     */
    public ArrayList elements;
    /**
     * Multiplier applied to every x coordinate in buildPath; scaleY does the same for y. Both are
     * zero until assigned.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Android path that buildPath replaces with a freshly built one on each call when elements is
     * non-null.
     */
    public Path path;

    public BezierPath()
    {
        points = new ArrayList();
        path = new Path();
        points = new ArrayList();
    }
    
    // Sets up only the points list.
    public BezierPath(int zoom)
    {
        points = new ArrayList();
    }

    public final void buildPath()
    {
        if (elements != null)
        {
            final int count = elements.size();

            path = new Path();

            // Tells the Android path to expect about count - 2 more points before the loop adds
            // them.
            path.incReserve(count - 2);
            for (Object obj : elements)
            {
                BezierPoint point = (BezierPoint)obj;
                MCPoint a = point.controlPoint1;
                MCPoint b = point.controlPoint2;
                MCPoint c = point.endPoint;
                BezierPathElement elementType = point.elementType;
                // Each element type reads a different set of points. An element missing any point
                // it needs is skipped whole and adds nothing to path or points.
                switch (elementType)
                {
                    case BezierPathElementMoveToPoint:
                        if (a != null)
                        {
                            path.moveTo(a.mX * scaleX, a.mY * scaleY);
                            points.add(new MCPoint(a.mX * scaleX, a.mY * scaleY));
                        }
                        break;

                    case BezierPathElementAddLineToPoint:
                        if (a != null)
                        {
                            path.lineTo(a.mX * scaleX, a.mY * scaleY);
                            points.add(new MCPoint(a.mX * scaleX, a.mY * scaleY));
                        }
                        break;

                    // A quadratic curve uses controlPoint1 as the control and controlPoint2 as the
                    // end, and only the end goes into points. For example, with both scales 2,
                    // control (1,1) and end (3,0) give quadTo(2,2,6,0) and the point (6,0).
                    case BezierPathElementAddQuadCurveToPoint:
                        if (a != null && b != null)
                        {
                            path.quadTo(a.mX * scaleX, a.mY * scaleY, b.mX * scaleX, b.mY * scaleY);
                            points.add(new MCPoint(b.mX * scaleX, b.mY * scaleY));
                        }
                        break;

                    // A cubic curve needs all three points. The second control and the end are
                    // recorded in points, but the first control is not.
                    case BezierPathElementAddCurveToPoint:
                        if (a != null && b != null && c != null)
                        {
                            path.cubicTo(a.mX * scaleX, a.mY * scaleY,
                                         b.mX * scaleX, b.mY * scaleY, c.mX * scaleX,
                                         c.mY * scaleY);
                            points.add(new MCPoint(b.mX * scaleX, b.mY * scaleY));
                            points.add(new MCPoint(c.mX * scaleX, c.mY * scaleY));
                        }
                        break;

                    // Closing repeats the first collected point at the end of points. If points is
                    // empty, get(0) throws IndexOutOfBoundsException.
                    case BezierPathElementCloseSubpath:
                        points.add(points.get(0));
                        path.close();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final Map getMap(boolean isForVideo)
    {
        HashMap map = new HashMap();
        ArrayList tmp;
        if (elements != null)
        {
            final int count = elements.size();
            tmp = new ArrayList(count);
            for (Object obj : elements)
            {
                BezierPoint point = (BezierPoint)obj;
                Map pointMap = point.getMap(isForVideo);
                tmp.add(pointMap);
            }
        }
        else
        {
            tmp = new ArrayList();
        }
        map.put("Elements", tmp);
        return map;
    }

    /**
     * One path command with up to three points. Which of them buildPath uses depends on
     * elementType.
     */
    public static class BezierPoint implements IMapObject
    {
        public final MCPoint controlPoint1;
        public final MCPoint controlPoint2;
        public final MCPoint endPoint;
        public final BezierPathElement elementType;

        /**
         * Builds an element with no end point. It suits move, line and quadratic elements, but
         * buildPath skips a cubic element built this way.
         */
        public BezierPoint(MCPoint ctrlP1, MCPoint ctrlP2, BezierPathElement aType)
        {
            controlPoint1 = ctrlP1;
            controlPoint2 = ctrlP2;
            endPoint = null;
            elementType = aType;
        }

        /**
         * Reads an element from a map with keys T, P1, P2 and P3. A missing T makes point.get
         * return null, the toString call throws, and the element defaults to a line.
         */
        public BezierPoint(Map point)
        {
            String typeText = null;
            try
            {
                typeText = point.get("T").toString();
            }
            catch (Exception ignored)
            {
            }
            elementType =
                typeText != null ? BezierPathElement.fromInt(Integer.valueOf(typeText)) : BezierPathElement.BezierPathElementAddLineToPoint;

            // A lookup that fails keeps the previously read map.
            Map tmp = null;
            try
            {
                tmp = (Map)point.get("P1");
            }
            catch (Exception ignored)
            {
            }
            controlPoint1 = tmp != null ? new MCPoint(tmp) : null;
            try
            {
                // An absent key returns null and clears tmp. Only a value that is not a Map leaves
                // tmp holding the earlier map.
                tmp = (Map)point.get("P2");
            }
            catch (Exception ignored)
            {
            }
            controlPoint2 = tmp != null ? new MCPoint(tmp) : null;
            try
            {
                tmp = (Map)point.get("P3");
            }
            catch (Exception ignored)
            {
            }
            endPoint = tmp != null ? new MCPoint(tmp) : null;
        }

        /**
         * Null fields are left out of the map. The Map constructor reads them back as null, and
         * reads a missing type as a line.
         */
        @Override
        public final Map getMap(boolean isForVideo)
        {
            HashMap map = new HashMap();
            if (elementType != null)
            {
                map.put("T", elementType.getValue());
            }
            if (controlPoint1 != null)
            {
                map.put("P1", controlPoint1.getMap(isForVideo));
            }
            if (controlPoint2 != null)
            {
                map.put("P2", controlPoint2.getMap(isForVideo));
            }
            if (endPoint != null)
            {
                map.put("P3", endPoint.getMap(isForVideo));
            }

            return map;
        }
    }
}
