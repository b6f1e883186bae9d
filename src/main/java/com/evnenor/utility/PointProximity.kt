package com.evnenor.utility

import android.graphics.PointF
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import kotlin.math.hypot

/** Whether (x, y) lies within [radius] of [point]. */
fun isPointNear(point: MCPoint, x: Float, y: Float, radius: Float): Boolean =
    hypot(point.mX - x, point.mY - y) <= radius

/**
 * Whether (x, y) lies inside the quadrangle p1..p4 after [matrix] has mapped its corners, e.g. a
 * button's rectangle turned with its object.
 */
fun isPointInRotatedRect(
    p1: PointF,
    p2: PointF,
    p3: PointF,
    p4: PointF,
    matrix: EE4AMatrix,
    x: Float,
    y: Float
): Boolean {
    val corners = floatArrayOf(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y)
    matrix.matrix.mapPoints(corners)
    val polygon = arrayListOf<PointF>()
    for (i in corners.indices step 2) {
        polygon.add(PointF(corners[i], corners[i + 1]))
    }
    // The test walks edges from each point to the next, so the outline is closed.
    polygon.add(PointF(corners[0], corners[1]))
    return PointInPolygon.containsPoint(PointF(x, y), polygon)
}
