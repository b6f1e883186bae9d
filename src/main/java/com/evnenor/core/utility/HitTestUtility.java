package com.evnenor.core.utility;

import android.graphics.RectF;
import android.view.View;

import com.evnenor.core.types.EE4AMatrix;

/**
 * Hit tests of a point against a view's bounds or a rectangle that a matrix places; the point is
 * mapped back through the inverted matrix into the rectangle's own space.
 */
public class HitTestUtility
{
    /**
     * The view's bounds are taken in its parent's coordinates.
     */
    public static boolean isPointInView(View view, EE4AMatrix matrix, float x, float y)
    {
        return isPointInRect(new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()), matrix, x, y);
    }

    public static boolean isPointInRect(RectF rect, EE4AMatrix matrix, float x, float y)
    {
        float[] point = {x, y};
        matrix.invert().mapPoints(point);
        return rect.contains(point[0], point[1]);
    }
}
