/*
 * Stores a polygon as PointF vertices with a matching array of edge normals. It converts to and
 * from a flat x,y float array and tests whether a point lies inside. setPoints reuses the existing
 * PointF objects when the vertex count is unchanged, then recomputes normals through
 * Clipping.computeNormals. After each setPoints call, the normals therefore match the points.
 */
package com.weltaren.animationscreen.tools.imageeditor.utils

import android.graphics.PointF

internal class Polygon {
    var points: Array<PointF>? = null
    var normals: Array<PointF>? = null

    fun contains(x: Float, y: Float): Boolean {
        if (points == null) {
            return false
        }
        return containsPoint(points!!, x, y)
    }

    /**
     * Inverse of the setPoints layout: vertex i goes to indices 2i and 2i+1; null points give an
     * empty array.
     */
    fun toFloatArray(): FloatArray {
        if (points == null) {
            return FloatArray(0)
        }
        val result = FloatArray(points!!.size * 2)
        var offset: Int
        var i = 0
        val max = points!!.size
        while (i < max) {
            offset = i * 2
            result[offset] = points!![i].x
            result[offset + 1] = points!![i].y
            i++
        }
        return result
    }

    // accepts array in format x0,y0,x1,y1,...,xn,yn
    fun setPoints(array: FloatArray?) {
        if (array == null) {
            return
        }
        // Integer division drops the last value of an odd-length array; an empty array leaves zero
        // points.
        val pointsLength = array.size / 2

        if (points == null || pointsLength != points!!.size) {
            points = Array(pointsLength) { i -> PointF(array[i * 2], array[i * 2 + 1]) }
        } else {
            var i = 0
            for (point in points!!) {
                point.x = array[i * 2]
                point.y = array[i * 2 + 1]
                i++
            }
        }

        // computeNormals needs a normals array of the same length holding PointF objects, so it is
        // resized or cleared here first.
        if (normals == null || normals!!.size != points!!.size) {
            normals = Array(points!!.size) { PointF() }
        } else {
            for (normal in normals!!) {
                normal.x = 0f
                normal.y = 0f
            }
        }

        // compute normal for each face
        Clipping.computeNormals(points, normals)
        return
    } // setPoints()

    override fun toString(): String {
        if (points == null) {
            return "[]"
        }
        val stringBuilder = StringBuilder()
        for (p in points!!) {
            stringBuilder.append('[')
            stringBuilder.append(p.x)
            stringBuilder.append(", ")
            stringBuilder.append(p.y)
            stringBuilder.append("] ")
        }
        return stringBuilder.toString()
    }

    companion object {
        // Even-odd ray casting test.
        fun containsPoint(polygonPoints: Array<PointF>, x: Float, y: Float): Boolean {
            // j starts at the last vertex so the first edge checked closes the polygon.
            var j = polygonPoints.size - 1
            var oddTransitions = false
            var currentIndex: Int
            var previousIndex: Int
            var i: Int = 0
            val max = polygonPoints.size
            while (i < max) {
                currentIndex = i
                previousIndex = j
                // An edge counts only when it straddles the horizontal line through y, which also
                // keeps the division from being by zero. The result toggles when the point lies
                // left of that edge's crossing. For the square (0,0),(2,0),(2,2),(0,2) and point
                // (1,1), the left edge crosses at x 0 and does not count. The right edge crosses
                // at x 2 and counts once, giving true.
                if (polygonPoints[currentIndex].y > y != polygonPoints[previousIndex].y > y) {
                    if (x < (polygonPoints[previousIndex].x - polygonPoints[currentIndex].x) * (y - polygonPoints[currentIndex].y) / (polygonPoints[previousIndex].y - polygonPoints[currentIndex].y) + polygonPoints[currentIndex].x) {
                        oddTransitions = !oddTransitions
                    }
                }
                j = currentIndex
                i++
            }
            return oddTransitions
        }
    }
}
