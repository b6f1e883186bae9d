/*
 * One path point paired with the command used to reach it.
 */
package com.talsarex.common.draw.data

import android.graphics.PointF

data class MathToolPointData(
    val point: PointF,
    val bezierPathType: BezierPathType
)
