/*
 * A shape's points, size, position and colors; border color and width default to zero.
 */
package com.talsarex.common.draw.data

import android.graphics.PointF

data class MathToolShapeObjectData(
    val pointDataList: ArrayList<MathToolPointData>,
    val shapeSize: PointF,
    val shapePosition: PointF,
    val borderColor: Int = 0,
    val borderWidth: Float = 0f,
    val fillColor: Int
)
