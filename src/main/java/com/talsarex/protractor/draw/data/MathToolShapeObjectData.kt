/*
 * Bundles the ordered points of one shape with its size, position, border and fill.
 */
package com.talsarex.protractor.draw.data

import android.graphics.PointF

data class MathToolShapeObjectData (
        val pointDataList: List<MathToolPointData>,
        val shapeSize: PointF,
        val shapePosition: PointF,
        val borderColor: Int = 0,
        val borderWidth: Float = 0.0f,
        val fillColor: Int
)
