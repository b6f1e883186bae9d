/*
 * Extends a hull with two-paint drawing, subtracting and removing hulls, and an emptiness check,
 * as ConvexComposite implements.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Canvas
import android.graphics.Paint

interface IConvexComposite : IConvexHull {
    fun draw(canvas: Canvas, plusPaint: Paint, minusPaint: Paint)
    fun subtract(other: IConvexHull)
    fun remove(hull: IConvexHull)
    fun isEmpty(): Boolean
}
