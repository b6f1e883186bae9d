package com.evnenor.utility;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Class/Method checks if point(PointF p) is inside a polygon.
 */
public class PointInPolygon {
    /**
     * Calculates cross product for the three points.
     * @param p0, contains reference points's coordinates.
     * @param p1 and p2, used to get two vectors, located on the plane.
     * @return positive constant if p0, p1 and p2 creates counterclockwise basis
     *          and negative constant if angle is clockwise.
     */
    public static float crossProduct(PointF p0, PointF p1, PointF p2) {
        // Twice the signed area of triangle p0, p1, p2; zero when the three points are collinear.
        return (p1.x - p0.x) * (p2.y - p0.y) - (p2.x - p0.x) * (p1.y - p0.y);
    }

    /**
     * Checks if vector 'p' is inside a polygon array.
     * @param p, contains point to check(x- and y- point's coordinates).
     * @param polygonArray, contains array of points, that forms a polygon.
     * @return true if 'p' is inside the polygon, otherwise returns false.
     */
    public static boolean containsPoint(PointF p, ArrayList<PointF> polygonArray) {

        // Winding-number test: the count goes up on upward edges with p to the left and down on
        // downward edges with p to the right.
        int cn = 0; // the crossing number counter
        // loop through all edges of the polygon. Table structure: table[i] = i point of polygon, table[i].x = x point's coordinate, table[i].y = y point's coordinate
        for (int i = 0; i < (polygonArray.size() - 1); i++) // edge from V[i] to V[i+1]
        {
            if ((polygonArray.get(i)).y <= p.y) {
                if ((polygonArray.get(i+1)).y > p.y)      // an upward crossing
                    if (crossProduct(polygonArray.get(i), polygonArray.get(i+1), p) > 0)  // P left of edge
                        ++cn;            // have a valid up intersect
            }
            else {
                if ((polygonArray.get(i+1)).y <= p.y)       // a downward crossing
                    if (crossProduct(polygonArray.get(i), polygonArray.get(i+1), p) < 0)  // P right of edge
                        --cn;            // have a valid down intersect
            }
        }
        // Any nonzero winding number counts as inside, so points in self-overlapping regions count
        // too.
        return cn != 0;            // 0 when outside
    }
}
