/*
 * Wraps a PolyRegion and edits it in place with region operations, each of which clears the cached
 * path so the outline is rebuilt on next use. Union, subtract and intersects accept only other
 * Polygon instances.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

import com.evnenor.gui.clippedcanvas.PathClippedCanvas

import kotlin.math.roundToInt

class Polygon(val region: PolyRegion) : IPolygon {
    /**
     * A path becomes a region clipped to its bounds rounded outward; for example, bounds 0.2..10.3
     * by 0.5..7.9 give the rect 0,0 to 11,8. A null path gives an empty region.
     */
    constructor(path: Path?) : this(PolyRegion(path?.let { path ->
        android.graphics.Region().apply {
            val rect = Rect()
            RectF().let {
                path.computeBounds(it, true)
                it.roundOut(rect)
            }
            setPath(path, Region(rect))
        }
    }))

    override fun contains(x: Float, y: Float): Boolean {
        // Coordinates are rounded to the nearest pixel; for example, (3.5, 2.4) tests pixel (4,
        // 2).
        return region.region.contains(x.roundToInt(), y.roundToInt())
    }

    override fun intersects(other: IPolygon): Boolean {
        if (other !is Polygon) {
            throw UnsupportedOperationException()
        }

        // Works on a copy so this region is not changed; op returns whether the intersection is
        // non-empty.
        return android.graphics.Region(region.region).op(other.region.region, Region.Op.INTERSECT)
    }

    override fun clipCanvas(canvas: Canvas): PathClippedCanvas {
        return PathClippedCanvas(canvas, arrayListOf(region.path.getPath()))
    }

    fun subtract(other: IPolygon) {
        if (other !is Polygon) {
            throw UnsupportedOperationException()
        }

        region.region.op(other.region.region, Region.Op.DIFFERENCE)

        region.path.cachedPath = null
    }

    fun clear() {
        region.region.setEmpty()
        region.path.cachedPath = null
    }

    fun union(other: IPolygon) {
        if (other !is Polygon) {
            throw UnsupportedOperationException()
        }

        region.region.op(other.region.region, Region.Op.UNION)

        region.path.cachedPath = null
    }
}
