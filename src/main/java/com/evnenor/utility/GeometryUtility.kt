package com.evnenor.utility

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Size of the rect as a point: (width, height). */
fun sizeOf(rect: RectF): PointF = PointF(rect.width(), rect.height())

/** Size of the rect as a point: (width, height). */
fun RectF.size(): PointF = sizeOf(this)

/** Size of the rect as a point: (width, height). */
val RectF.rectSize: PointF
    get() = sizeOf(this)

/** Divides per axis, e.g. (400, 200) / (2, 4) gives (200, 50). */
fun divide(a: PointF, b: PointF): PointF = PointF(a.x / b.x, a.y / b.y)

/** Divides per axis, e.g. (400, 200) / (2, 4) gives (200, 50). */
@JvmName("dividedBy")
fun PointF.divide(other: PointF): PointF = divide(this, other)

/** Multiplies per axis, e.g. (0.5, 0.5) * (400, 200) gives (200, 100). */
fun PointF.multiply(other: PointF): PointF = PointF(x * other.x, y * other.y)

/** True when either axis is NaN or infinite. */
val PointF.isNotFinite: Boolean
    get() = !x.isFinite() || !y.isFinite()

/** Rounds both axes to the nearest whole pixel. */
fun toPoint(point: PointF): Point = Point(point.x.roundToInt(), point.y.roundToInt())

/** Rounds both axes to the nearest whole pixel. */
fun PointF.roundToPoint(): Point = toPoint(this)

/** Drops the fractions of both axes. */
fun PointF.truncateToPoint(): Point = Point(x.toInt(), y.toInt())

/** A size with no area: either side zero or below. */
fun isDegenerate(size: Point): Boolean = size.x <= 0 || size.y <= 0

/** A size with no area: either side zero or below. */
fun Point.isInvalidSize(): Boolean = isDegenerate(this)

/** Both sizes are equal within [MathUtility.EPSILON] on each axis. */
fun PointF.sizesMatch(other: PointF): Boolean =
    MathUtility.isCloseTo(x, other.x, MathUtility.EPSILON) && MathUtility.isCloseTo(y, other.y, MathUtility.EPSILON)

/** True when both rects share some area. */
fun RectF.rectsOverlap(other: RectF): Boolean = RectF.intersects(this, other)

/** Returns a copy with every edge scaled per axis, e.g. (10, 10, 20, 20) by (2, 3) gives (20, 30, 40, 60). */
fun scaledBy(rect: RectF, scale: PointF): RectF =
    RectF(rect.left * scale.x, rect.top * scale.y, rect.right * scale.x, rect.bottom * scale.y)

/** Returns a copy with every edge scaled per axis. */
fun RectF.scaleRect(scale: PointF): RectF = scaledBy(this, scale)

/** Resizes the rect to [size] around its center. */
fun RectF.setRectSize(size: PointF) {
    val cx = centerX()
    val cy = centerY()
    set(cx - size.x / 2f, cy - size.y / 2f, cx + size.x / 2f, cy + size.y / 2f)
}

/** Cuts the rect down to the part that lies inside [bounds]. */
fun RectF.clipRect(bounds: RectF) {
    if (!intersect(bounds)) {
        setEmpty()
    }
}

/**
 * Snaps the rect to [other] when every edge lies within [tolerance] (a fraction of [other]'s
 * size) of it, so that small changes keep the same rect.
 */
fun RectF.approachRect(other: RectF, tolerance: Float) {
    val dx = other.width() * tolerance
    val dy = other.height() * tolerance
    if (abs(left - other.left) <= dx && abs(right - other.right) <= dx &&
        abs(top - other.top) <= dy && abs(bottom - other.bottom) <= dy
    ) {
        set(other)
    }
}

/**
 * Aligns the rect to a grid of [cells] output pixels: its size becomes a whole multiple (at
 * least one) of the cell count on each axis, so that each output pixel covers a whole number of
 * source units. The top left corner stays.
 */
fun alignTo(rect: RectF, cells: PointF) {
    if (cells.x > 0f) {
        rect.right = rect.left + max(1, (rect.width() / cells.x).roundToInt()) * cells.x
    }
    if (cells.y > 0f) {
        rect.bottom = rect.top + max(1, (rect.height() / cells.y).roundToInt()) * cells.y
    }
}

/**
 * Moves the rect inside [bounds] (keeping its size where it fits), then cuts off what still lies
 * outside.
 */
fun clampTo(rect: RectF, bounds: RectF) {
    val dx = when {
        rect.left < bounds.left -> bounds.left - rect.left
        rect.right > bounds.right -> max(bounds.right - rect.right, bounds.left - rect.left)
        else -> 0f
    }
    val dy = when {
        rect.top < bounds.top -> bounds.top - rect.top
        rect.bottom > bounds.bottom -> max(bounds.bottom - rect.bottom, bounds.top - rect.top)
        else -> 0f
    }
    rect.offset(dx, dy)
    rect.set(
        max(rect.left, bounds.left), max(rect.top, bounds.top),
        min(rect.right, bounds.right), min(rect.bottom, bounds.bottom)
    )
}

/** Both rects are equal within [epsilon] on each edge. */
fun isAlmostEqual(a: RectF, b: RectF, epsilon: Float): Boolean =
    MathUtility.isCloseTo(a.left, b.left, epsilon) && MathUtility.isCloseTo(a.top, b.top, epsilon) &&
        MathUtility.isCloseTo(a.right, b.right, epsilon) && MathUtility.isCloseTo(a.bottom, b.bottom, epsilon)
