/*
 * Records where a one- or two-finger gesture started and the matrix at that moment, then rebuilds
 * the matrix so the recorded start points map to the destination points passed in, combined with
 * the saved matrix through preConcat. beginGesture must run before either map method, since until
 * then every recorded coordinate is -1.
 */
package com.weltaren.animationscreen.tools.imageeditor.utils

import android.view.MotionEvent
import com.evnenor.legacytypes.EE4AMatrix

class TransformUtils {
    private var firstX = -1.0f
    private var firstY = -1.0f
    private var secondX = -1.0f
    private var secondY = -1.0f

    private val savedMatrix = EE4AMatrix()

    fun beginGesture(event: MotionEvent, bitmapMatrix: EE4AMatrix, twoFingers: Boolean) {
        firstX = event.x
        secondX = event.x

        firstY = event.y
        secondY = event.y

        // With one finger the second point keeps the first point's coordinates.
        if (twoFingers) {
            secondX = event.getX(1)
            secondY = event.getY(1)
        }

        savedMatrix.set(bitmapMatrix)
    }

    fun mapSinglePoint(bitmapMatrix: EE4AMatrix, dst: FloatArray) {
        bitmapMatrix.setPolyToPoly(floatArrayOf(firstX, firstY), 0, dst, 0, 1)
        bitmapMatrix.preConcat(savedMatrix)
    }

    fun mapTwoPoints(bitmapMatrix: EE4AMatrix, dst: FloatArray) {
        bitmapMatrix.setPolyToPoly(floatArrayOf(firstX, firstY, secondX, secondY), 0, dst, 0, 2)
        bitmapMatrix.preConcat(savedMatrix)
    }

}
