package com.talsarex.common.util

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

object Utility {

    /**
     * Creates a transformation matrix for rotating around a center point.
     *
     * @param centerPoint The center of rotation.
     * @param theta The angle to rotate by, in degrees.
     */
    fun createRotationMatrix(centerPoint: PointF, theta: Float): Matrix {
        val resultMatrix = Matrix()
        val goToOrigin = Matrix()
        // Rotation about a point is translate to origin, rotate, translate back; post-concat
        // applies them in that order.
        goToOrigin.preTranslate(-centerPoint.x, -centerPoint.y)
        val goBack = Matrix()
        goBack.preTranslate(centerPoint.x, centerPoint.y)
        val rotation = Matrix()
        // Positive theta rotates clockwise in screen coordinates, since y grows downward.
        rotation.postRotate(theta)
        resultMatrix.postConcat(goToOrigin)
        resultMatrix.postConcat(rotation)
        resultMatrix.postConcat(goBack)

        return resultMatrix
    }

    /**
     * Calculates the distance between two points
     */
    fun distance(pointF1: PointF, pointF2: PointF) =
        sqrt((pointF1.x - pointF2.x).pow(2) + (pointF1.y - pointF2.y).pow(2))

    /**
     * Maps an angle into 0..359. Example: -90 becomes 270, 725 becomes 5. Only one 360 is added,
     * so below -360 stays negative.
     */
    fun normalizeAngle(angle: Float): Int =
        (if (angle < 0) {
            // restore a positive value between 0-360
            angle + 360
        } else {
            // A value that rounds to 360, such as 359.6, ends up as 0 after the modulo.
            angle
        }).roundToInt() % 360
}
