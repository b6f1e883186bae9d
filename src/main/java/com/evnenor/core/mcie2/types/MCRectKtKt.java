package com.evnenor.core.mcie2.types;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class MCRectKtKt {
    /**
     * Multiplies every edge by 1/scale, so the origin moves too; dividing (2,4,6,8) by 2 gives
     * (1,2,3,4).
     */
    public static final void divAssign(MCRect $this$divAssign, float scale) {
        RectF $this$times$iv = $this$divAssign.toRectF();
        float scaleFactor = 1 / scale;
        RectF $this$apply$iv = new RectF($this$times$iv);
        float f = $this$times$iv.left;
        $this$apply$iv.left = scaleFactor * f;
        float f2 = $this$times$iv.top;
        $this$apply$iv.top = scaleFactor * f2;
        float f3 = $this$times$iv.right;
        $this$apply$iv.right = scaleFactor * f3;
        float f4 = $this$times$iv.bottom;
        $this$apply$iv.bottom = scaleFactor * f4;
        $this$divAssign.set($this$apply$iv.left, $this$apply$iv.top, $this$apply$iv.right, $this$apply$iv.bottom);
    }

    /**
     * Scales the origin as well as the size about (0,0), not about the rectangle's own origin.
     */
    public static final void timesAssign(MCRect $this$timesAssign, float scale) {
        RectF $this$times$iv = $this$timesAssign.toRectF();
        RectF $this$apply$iv = new RectF($this$times$iv);
        float f = $this$times$iv.left;
        $this$apply$iv.left = scale * f;
        float f2 = $this$times$iv.top;
        $this$apply$iv.top = scale * f2;
        float f3 = $this$times$iv.right;
        $this$apply$iv.right = scale * f3;
        float f4 = $this$times$iv.bottom;
        $this$apply$iv.bottom = scale * f4;
        $this$timesAssign.set($this$apply$iv.left, $this$apply$iv.top, $this$apply$iv.right, $this$apply$iv.bottom);
    }

    /**
     * Corners run clockwise from the origin: top-left, top-right, bottom-right, bottom-left.
     */
    public static final List<MCPoint> toPoints(MCRect $this$toPoints) {
        List<MCPoint> list = new ArrayList<>();
        MCPoint mcPoint = $this$toPoints.mPoint;
        // The first entry is the rectangle's own origin object, not a copy, so changing it moves
        // the rectangle.
        list.add(mcPoint);
        MCPoint mcPoint2 = $this$toPoints.mPoint;
        list.add(MCPointKtKt.plus(mcPoint2, new MCPoint($this$toPoints.mSize.mWidth, 0.0f)));
        MCPoint mcPoint3 = $this$toPoints.mPoint;
        list.add(MCPointKtKt.plus(mcPoint3, new MCPoint($this$toPoints.mSize.mWidth, $this$toPoints.mSize.mHeight)));
        MCPoint mcPoint4 = $this$toPoints.mPoint;
        list.add(MCPointKtKt.plus(mcPoint4, new MCPoint(0.0f, $this$toPoints.mSize.mHeight)));
        return list;
    }
}
