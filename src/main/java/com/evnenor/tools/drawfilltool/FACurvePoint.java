package com.evnenor.tools.drawfilltool;

import android.graphics.PointF;

/**
 * Holds a position on a fill curve; the PointF is final, so callers update it in place.
 */
class FACurvePoint
{
    // Point position on the curve.
    public final PointF point = new PointF();

    public FACurvePoint() {}
}
