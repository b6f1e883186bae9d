/*
 * Tests whether a point lies in the ring around center, between radius outerRadius minus ringWidth
 * and outerRadius inclusive, using squared distances.
 */
package com.evnenor.tools.autorotatetool;

import android.graphics.PointF;

public class CircularTouchRegion
{
    public final PointF center = new PointF();

    public float outerRadius;

    public float ringWidth;

    public final boolean isInRing(float x, float y)
    {
        double d = Math.pow(x - center.x, 2)
                + Math.pow(y - center.y, 2);
        return d <= Math.pow(outerRadius, 2) && d >= Math.pow(outerRadius - ringWidth, 2);
    }
}
