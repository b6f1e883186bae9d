package com.weltaren.whiteboard.sdk.source.utility

import android.graphics.Matrix
import android.view.View
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

/**
 * Gets rotation degree from matrix.
 */
internal fun Matrix.getRotationDegrees(): Float {
    val values = FloatArray(9)
    getValues(values)

    val x = values[Matrix.MSCALE_X]
    val y = values[Matrix.MSKEW_Y]

    // atan(y / x) only covers -90 to 90 degrees, so a matrix turned past that reads as the
    // opposite angle. A zero scale gives NaN or ±90.
    return Math.toDegrees(atan((y / x).toDouble())).toFloat()
}

/**
 * Gets current scaleX from matrix.
 */
internal fun Matrix.getScaleX(): Float {
    val values = FloatArray(9)
    getValues(values)

    val x = values[Matrix.MSCALE_X]
    val y = values[Matrix.MSKEW_Y]

    // This uses the same atan angle as getRotationDegrees. For a pure rotation by r with scale s,
    // x = s·cos r and y = s·sin r, so the sum is s. Example: s = 2 at 30° gives 1.732·0.866 +
    // 1·0.5 = 2.
    val rotation = atan((y / x).toDouble())

    return (x * cos(rotation) + y * sin(rotation)).toFloat()
}

/**
 * Gets current scaleY from matrix.
 */
internal fun Matrix.getScaleY(): Float {
    val values = FloatArray(9)
    getValues(values)

    val x = values[Matrix.MSCALE_X]
    val y = values[Matrix.MSKEW_Y]
    val xy = values[Matrix.MSKEW_X]
    val yy = values[Matrix.MSCALE_Y]

    val rotation = atan((y / x).toDouble())

    // This undoes the rotation on the second column. For an unskewed matrix, yy = s·cos r and xy =
    // -s·sin r, which yields s.
    return (yy * cos(rotation) - xy * sin(rotation)).toFloat()
}

/**
 * Gets current tranlationX from matrix.
 */
internal fun Matrix.getTranslationX(): Float {
    val values = FloatArray(9)
    getValues(values)
    return values[Matrix.MTRANS_X]
}

/**
 * Gets current tranlationY from matrix.
 */
internal fun Matrix.getTranslationY(): Float {
    val values = FloatArray(9)
    getValues(values)
    return values[Matrix.MTRANS_Y]
}

/**
 * Applies world matrix to view by modifying pivotX,pivotY, scaleX, scaleY, transaltionX, translationY, rotation properties.
 * @param matrix Matrix to apply
 */
internal fun View?.applyMatrixToView(matrix: Matrix?) {
    if (this == null || matrix == null) return

    val translationX = matrix.getTranslationX()
    val translationY = matrix.getTranslationY()
    val scaleX = matrix.getScaleX()
    val scaleY = matrix.getScaleY()
    val rotation = matrix.getRotationDegrees()

    // The pivot is at the origin so the View's scale and rotation match the matrix, which applies
    // them about (0,0) before translation.
    pivotX = 0.0f
    pivotY = 0.0f
    this.scaleX = scaleX
    this.scaleY = scaleY
    this.rotation = rotation
    this.translationX = translationX
    this.translationY = translationY
}
