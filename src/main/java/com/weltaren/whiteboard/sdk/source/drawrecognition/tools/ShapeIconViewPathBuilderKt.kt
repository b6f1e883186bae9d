/*
 * Scales a PointF in place by a Size, treating its coordinates as fractions of that size, and
 * returns the same instance.
 */
@file:JvmName("ShapeIconViewPathBuilderKt")

package com.weltaren.whiteboard.sdk.source.drawrecognition.tools

import android.graphics.PointF
import com.weltaren.whiteboard.sdk.api.common.Size

fun PointF.toScaledPoint(size: Size): PointF = scalePointBySize(size)

fun PointF.scalePointBySize(size: Size): PointF {
    this.x *= size.width.toFloat()
    this.y *= size.height.toFloat()
    return this
}
