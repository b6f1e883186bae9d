/*
 * Pulls rotation, scale, skew and translation out of an android.graphics.Matrix's nine values,
 * maps a point through a matrix and computes the determinant of its linear part. The angle is the
 * atan of MSKEW_Y over MSCALE_X, so it lies within -90 to 90 degrees. The scale and skew getters
 * rotate the values back by that angle.
 */
package com.evnenor.utility

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

fun getRotationDegrees(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    // E.g. a 30° rotation with scale 2 gives MSCALE_X ≈ 1.732 and MSKEW_Y = 1, and atan(1 / 1.732)
    // = 30°.
    return Math.toDegrees(atan((pts[Matrix.MSKEW_Y] / pts[Matrix.MSCALE_X]).toDouble()))
        .toFloat()
}

fun getScaleX(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    val angle =
        atan((pts[Matrix.MSKEW_Y] / pts[Matrix.MSCALE_X]).toDouble())
    val cos =
        cos(angle)
    val sin =
        sin(angle)
    // With the same example, cos30 · 1.732 + sin30 · 1 = 1.5 + 0.5 = 2.
    return (cos * pts[Matrix.MSCALE_X] + sin * pts[Matrix.MSKEW_Y]).toFloat()
}

fun getScaleY(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    val angle =
        atan((pts[Matrix.MSKEW_Y] / pts[Matrix.MSCALE_X]).toDouble())
    val cos =
        cos(angle)
    val sin =
        sin(angle)
    return (cos * pts[Matrix.MSCALE_Y] - sin * pts[Matrix.MSKEW_X]).toFloat()
}

fun getSkewX(matrix: Matrix): Float {

    val pts = FloatArray(9)
    matrix.getValues(pts)
    val angle =
        atan((pts[Matrix.MSKEW_Y] / pts[Matrix.MSCALE_X]).toDouble())
    val cos =
        cos(angle)
    val sin =
        sin(angle)
    // The result is divided by getScaleY, which reads the matrix values again.
    return ((cos * pts[Matrix.MSKEW_X] + sin * pts[Matrix.MSCALE_Y]) / getScaleY(matrix)).toFloat()
}

fun getTranslateX(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    return pts[Matrix.MTRANS_X]
}

fun getTranslateY(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    return pts[Matrix.MTRANS_Y]
}

fun mapPoint(matrix: Matrix, point: PointF): PointF {
    val pts = floatArrayOf(point.x, point.y)
    matrix.mapPoints(pts)
    // Writes the mapped position back into the given point and returns that same object.
    point.x = pts[0]
    point.y = pts[1]
    return point
}

/**
 * Determinant of the matrix's linear part: negative when the matrix mirrors.
 */
fun determinant(matrix: Matrix): Float {
    val pts = FloatArray(9)
    matrix.getValues(pts)
    return pts[Matrix.MSCALE_X] * pts[Matrix.MSCALE_Y] - pts[Matrix.MSKEW_X] * pts[Matrix.MSKEW_Y]
}
