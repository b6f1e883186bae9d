/*
 * Static arithmetic on MCPoint. getLen is the distance from the origin via hypot, minusAssign
 * edits the first point in place, and every other helper returns a new point and leaves its inputs
 * untouched.
 */
package com.evnenor.core.mcie2.types;

public final class MCPointKtKt {
    public static final float getLen(MCPoint point) {
        return (float) Math.hypot(point.mX, point.mY);
    }

    public static final MCPoint minus(MCPoint point, MCPoint other) {
        return new MCPoint(point.mX - other.mX, point.mY - other.mY);
    }

    public static final void minusAssign(MCPoint point, MCPoint other) {
        point.mX -= other.mX;
        point.mY -= other.mY;
    }

    public static final MCPoint plus(MCPoint point, MCPoint other) {
        return new MCPoint(point.mX + other.mX, point.mY + other.mY);
    }

    /**
     * Float division never throws, so a scale of 0 gives infinite or NaN coordinates.
     */
    public static final MCPoint div(MCPoint point, float scale) {
        return new MCPoint(point.mX / scale, point.mY / scale);
    }

    public static final MCPoint times(MCPoint point, float scale) {
        return new MCPoint(point.mX * scale, point.mY * scale);
    }
}
