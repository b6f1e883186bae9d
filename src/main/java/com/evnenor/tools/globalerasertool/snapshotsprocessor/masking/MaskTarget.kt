/*
 * Holds a rectangle, a matrix and a bitmap creator, and builds the transforms that place a created
 * bitmap onto the rectangle.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect

open class MaskTarget(
    matrix: EE4AMatrix?,
    val rect: MCRect,
    val creator: IBitmapCreator,
    val point: MCPoint,
) {
    val matrixCopy = EE4AMatrix(matrix)
    var frameBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null

    fun scaleFor(bitmap: Bitmap) = EE4AMatrix().also {
        it.setScale(
            rect.width / bitmap.width,
            rect.height / bitmap.height
        )
    }

    /**
     * Scales first, then translates, then applies matrixCopy. Example: a rect of 200x100 at
     * (10,20), a 100x50 bitmap and a touch at (5,5) give a scale of 2 and a shift of (5,15).
     */
    fun transformFor(original: Bitmap, touch: MCPoint) = EE4AMatrix().also {
        it.postConcat(scaleFor(original))
        it.postTranslate(
            rect.left - touch.mX,
            rect.top - touch.mY
        )
        it.postConcat(matrixCopy)
    }
}
