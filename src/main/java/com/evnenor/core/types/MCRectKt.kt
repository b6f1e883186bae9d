/*
 * Adds in-place scaling and corner listing to MCRect; both scaling operators copy the edges into a
 * RectF, scale them and write them back with set.
 */
package com.evnenor.core.types

import android.graphics.RectF

operator fun MCRect.divAssign(scalar: Float) {
    val rect = RectF(this.toRectF())

    // Multiplies by the reciprocal, so scaling is about (0, 0): left 10 and right 30 divided by 2
    // become 5 and 15.
    val invScalar = 1 / scalar
    rect.top *= invScalar
    rect.left *= invScalar
    rect.right *= invScalar
    rect.bottom *= invScalar

    this.set(rect.left, rect.top, rect.right, rect.bottom)
}

operator fun MCRect.timesAssign(scalar: Float) {
    val rect = RectF(this.toRectF())

    rect.top *= scalar
    rect.left *= scalar
    rect.right *= scalar
    rect.bottom *= scalar

    this.set(rect.left, rect.top, rect.right, rect.bottom)
}

/**
 * Returns four corners starting at mPoint, then adding the width, the width and height, and the
 * height. The first element is mPoint itself, not a copy, so changing it moves the rectangle.
 */
fun MCRect.toPoints(): List<MCPoint> {
    val p = ArrayList<MCPoint>()
    p.add(this.mPoint)
    p.add(this.mPoint + MCPoint(this.mSize.mWidth, 0F))
    p.add(this.mPoint + MCPoint(this.mSize.mWidth, this.mSize.mHeight))
    p.add(this.mPoint + MCPoint(0F, this.mSize.mHeight))
    return p
}
