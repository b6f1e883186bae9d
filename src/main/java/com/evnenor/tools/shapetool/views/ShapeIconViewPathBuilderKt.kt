@file:JvmName("ShapeIconViewPathBuilderKt")

package com.evnenor.tools.shapetool.views

import android.graphics.PointF
import com.evnenor.core.types.MCSize

/**
 * Scales the point in place to the given size.
 */
fun scalePoint(point: PointF, size: MCSize) {
    // Fractions are multiplied by the size. For example, x 0.5 with width 40 gives 20.
    point.x = (point.x * size.mWidth).toFloat()
    point.y = (point.y * size.mHeight).toFloat()
}
