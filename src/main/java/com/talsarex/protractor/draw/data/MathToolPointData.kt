/*
 * Pairs one point with the path step that leads to it.
 */
package com.talsarex.protractor.draw.data

import android.graphics.PointF

data class MathToolPointData (
        val point: PointF,
        val bezierPathType: BezierPathType
)
