/*
 * Holds a set of hulls together with the union of their polygons, which draw paints as one path.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class ConvexSum {
    val hulls = mutableSetOf<IConvexHull>()
    val polygon = Polygon(null as Path?)

    fun draw(canvas: Canvas, paint: Paint) {
        val path = polygon.region.path.getPath()
        canvas.drawPath(path, paint)
    }

    fun remove(hull: IConvexHull): Boolean {
        // A union cannot be undone, so the remaining hulls are unioned again into a cleared
        // polygon; false means the hull was not held.
        if (hulls.remove(hull)) {
            polygon.apply {
                clear()
                hulls.forEach { hull ->
                    union(hull.polygon)
                }
            }
            return true
        }

        return false
    }
}
