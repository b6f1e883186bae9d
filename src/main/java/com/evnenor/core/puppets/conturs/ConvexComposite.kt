/*
 * Keeps a shape equal to the union of all added hulls minus the union of all subtracted hulls,
 * held in polygon and changed in place by add and subtract. plusSum and minusSum keep each side's
 * hulls and union, so remove can rebuild polygon from them, since a region difference cannot be
 * undone.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect

open class ConvexComposite : IConvexComposite {
    val plusSum = ConvexSum()
    val minusSum = ConvexSum()

    override val polygon = Polygon(null as Path?)

    override fun draw(canvas: Canvas, plusPaint: Paint, minusPaint: Paint) {
        plusSum.draw(canvas, plusPaint)
        minusSum.draw(canvas, minusPaint)
    }

    override fun subtract(other: IConvexHull) {
        // A hull already in the minus set is ignored, so subtracting the same hull twice changes
        // nothing.
        if (minusSum.hulls.add(other)) {
            minusSum.polygon.apply { union(other.polygon) }
            polygon.subtract(other.polygon)
        }
    }

    override fun remove(hull: IConvexHull) {
        val removedPlus = plusSum.remove(hull)
        // A hull removed from the plus set is not also looked for in the minus set on this call.
        if (removedPlus || minusSum.remove(hull)) {
            polygon.apply {
                clear()
                union(plusSum.polygon)
                subtract(minusSum.polygon)
            }

        }
    }

    override fun contains(x: Float, y: Float): Boolean = polygon.contains(x, y)

    override fun transform(matrix: EE4AMatrix): IConvexHull {
        // The result is flattened into one ConvexHull: the boundary path is mapped through the
        // matrix and turned back into a region clipped to its bounds rounded outward.
        val polyPath = polygon.region.path.getPath()
        val newPath = Path()
        polyPath.transform(matrix.matrix, newPath)

        val region = Region()
        val rect = Rect()
        RectF().let {
            newPath.computeBounds(it, true)
            it.roundOut(rect)
        }
        region.setPath(newPath, android.graphics.Region(rect))
        val newPolygon = Polygon(PolyRegion(region))

        return ConvexHull(newPolygon)
    }

    fun getAllHulls(): Set<IConvexHull> =
        LinkedHashSet<IConvexHull>(plusSum.hulls.size + minusSum.hulls.size).apply {
            addAll(plusSum.hulls)
            addAll(minusSum.hulls)
        }

    override fun getBounds(): MCRect {
        val region = polygon.region.region
        return MCRect(RectF(region.bounds))
    }

    fun reset() {
        plusSum.hulls.clear()
        plusSum.polygon.clear()
        minusSum.hulls.clear()
        minusSum.polygon.clear()
        polygon.clear()
    }

    fun add(other: IConvexHull) {
        if (plusSum.hulls.add(other)) {
            plusSum.polygon.union(other.polygon)
            polygon.union(other.polygon)
            // Cutting the minus union again keeps subtracted areas out even where the new hull
            // covers them.
            polygon.subtract(minusSum.polygon)
        }
    }

    /**
     * Checks the hull sets, not the region, so additions that are fully cut away still count as
     * non-empty.
     */
    override fun isEmpty(): Boolean = plusSum.hulls.isEmpty() && minusSum.hulls.isEmpty()
}
