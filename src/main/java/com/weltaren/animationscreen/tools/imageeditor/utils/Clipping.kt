/*
 * Computes a normal for each edge of a polygon, and Polygon.setPoints uses it to fill its normals
 * array. Edge i runs from point i to point i+1, wrapping at the end. The point after that decides
 * which way the normal faces.
 */
package com.weltaren.animationscreen.tools.imageeditor.utils

import android.graphics.PointF
import unnamed.IllegalArgumentStringThrower
import unnamed.StateMessageThrower

object Clipping {
    /**
     * Writes into and returns the caller's normals array; both arrays must have equal length and
     * every normals entry must already be a PointF.
     */
    fun computeNormals(polygon: Array<PointF>?, normals: Array<PointF>?): Array<PointF>? {
        if (polygon == null) {
            IllegalArgumentStringThrower.throwIllegalArgument("polygon must not be null")
            return null
        }
        if (normals == null) {
            IllegalArgumentStringThrower.throwIllegalArgument("normals must not be null")
            return null
        }
        if (polygon.size != normals.size) {
            StateMessageThrower.throwStateMessage("Both arrays should have same length.")
            return null
        }
        val vec = PointF()
        var nextIndex: Int
        var i = 0
        val max = polygon.size
        while (i < max) {
            // For the square (0,0),(1,0),(1,1),(0,1), edge 0 gets normal (0,-1) and the vector to
            // point 2 is (1,1); their dot product is -1, so the normal keeps pointing down, away
            // from the square.
            nextIndex = (i + 1) % polygon.size

            val afterNextIndex = (i + 2) % polygon.size

            // Compute normal.
            normals[i].x = polygon[nextIndex].y - polygon[i].y
            normals[i].y = -(polygon[nextIndex].x - polygon[i].x)

            // Compute vector to face.
            vec.x = polygon[afterNextIndex].x - polygon[i].x
            vec.y = polygon[afterNextIndex].y - polygon[i].y

            // Flip the normal so it points away from the rest of the polygon.
            if (dot(normals[i], vec) > 0) {
                normals[i].x *= -1f
                normals[i].y *= -1f
            }
            i++
        }
        return normals
    }

    fun dot(v1: PointF, v2: PointF): Float {
        return v1.x * v2.x + v1.y * v2.y
    }
}
