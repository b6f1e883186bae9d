/*
 * Wraps one polygon as a hull, built either from a given IPolygon or from a list of points joined
 * in order into a closed path.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Path
import android.graphics.RectF

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect

class ConvexHull(override val polygon: IPolygon) : IConvexHull {
    constructor(points: List<MCPoint>) : this(Polygon(Path().apply {
        // An empty point list leaves the path empty, which gives an empty region.
        if (points.isNotEmpty()) {
            points.first().apply {
                moveTo(mX, mY)
            }

            for (i in 1 until points.size) {
                points[i].apply {
                    lineTo(mX, mY)
                }
            }

            close()
        }
    }))

    override fun contains(x: Float, y: Float): Boolean = polygon.contains(x, y)

    override fun transform(matrix: EE4AMatrix): IConvexHull {
        throw NullPointerException()
    }

    /**
     * Casts to Polygon to reach its integer region bounds.
     */
    override fun getBounds(): MCRect = MCRect(RectF((polygon as Polygon).region.region.bounds))
}
