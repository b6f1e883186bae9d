package com.evnenor.utility

import android.graphics.Matrix
import android.view.View

/**
 * Puts a world matrix on a view through its pivot (at the origin), scale, rotation and
 * translation properties, so the view is drawn as the matrix maps it. Skew is not carried.
 */
fun applyMatrixToView(view: View?, matrix: Matrix?) {
    if (view == null || matrix == null) return
    view.pivotX = 0f
    view.pivotY = 0f
    view.scaleX = getScaleX(matrix)
    view.scaleY = getScaleY(matrix)
    view.rotation = getRotationDegrees(matrix)
    view.translationX = getTranslateX(matrix)
    view.translationY = getTranslateY(matrix)
}

fun applyMatrix(view: View?, matrix: Matrix?) = applyMatrixToView(view, matrix)

@JvmName("applyMatrixOnView")
fun View?.applyMatrix(matrix: Matrix?) = applyMatrixToView(this, matrix)

fun setViewMatrix(view: View?, matrix: Matrix?) = applyMatrixToView(view, matrix)

@JvmName("setViewMatrixOnView")
fun View?.setViewMatrix(matrix: Matrix?) = applyMatrixToView(this, matrix)
