/*
 * Scales an MCRect in place about the coordinate origin by multiplying or dividing all four edges,
 * and expands a rect into its corner points. Each scale step goes through RectF and then
 * MCRect.set, so origin and size scale together: origin (10,20) with size 30 by 40, times 2,
 * becomes origin (20,40) with size 60 by 80.
 */
package com.evnenor.core.mcie2.types;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class MCRectKtKt {
    public static final void divAssign(MCRect rect, float scale) {
        RectF source = rect.toRectF();
        // Division is done as multiplication by the reciprocal, so a scale of 0 produces infinite
        // or NaN edges instead of an exception.
        float scaleFactor = 1 / scale;
        RectF scaled = new RectF(source);
        scaled.left = scaleFactor * source.left;
        scaled.top = scaleFactor * source.top;
        scaled.right = scaleFactor * source.right;
        scaled.bottom = scaleFactor * source.bottom;
        rect.set(scaled.left, scaled.top, scaled.right, scaled.bottom);
    }

    public static final void timesAssign(MCRect rect, float scale) {
        RectF source = rect.toRectF();
        RectF scaled = new RectF(source);
        scaled.left = scale * source.left;
        scaled.top = scale * source.top;
        scaled.right = scale * source.right;
        scaled.bottom = scale * source.bottom;
        rect.set(scaled.left, scaled.top, scaled.right, scaled.bottom);
    }

    public static final List<MCPoint> toPoints(MCRect rect) {
        List<MCPoint> list = new ArrayList<>();
        // The first corner is the rect's own origin object, not a copy, so editing it moves the
        // rect. The other three are new points: origin plus width, origin plus size, and origin
        // plus height, in that order.
        MCPoint mcPoint = rect.mPoint;
        list.add(mcPoint);
        list.add(MCPointKtKt.plus(rect.mPoint, new MCPoint(rect.mSize.mWidth, 0.0f)));
        list.add(MCPointKtKt.plus(rect.mPoint, new MCPoint(rect.mSize.mWidth, rect.mSize.mHeight)));
        list.add(MCPointKtKt.plus(rect.mPoint, new MCPoint(0.0f, rect.mSize.mHeight)));
        return list;
    }
}
