/*
 * Builds a freehand lasso path and draws it either as an on-screen stroke or into a mask. moveTo
 * starts the path, quadTo extends it with quadratic segments, and resetPath discards it. In
 * drawMask, a canvas on maskBitmap with the inverted bitmapMatrix serves only to test whether the
 * path can intersect. The drawing itself goes to the mask canvas passed in.
 */
package com.weltaren.animationscreen.tools.imageeditor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import com.evnenor.legacytypes.EE4AMatrix

class LassoUtils {
    var path = Path()
        private set

    fun resetPath() {
        path = Path()
    }

    /**
     * Returns true only when drawn: the saved layer is filled black over the bitmap's bounds, then
     * the path is drawn through the inverted matrix with maskPaint.
     */
    fun drawMask(mask: Canvas, maskBitmap: Bitmap, bitmapMatrix: EE4AMatrix, maskPaint: Paint): Boolean {

        val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathPaint.color = Color.BLACK
        val maskCanvas = Canvas(maskBitmap)
        val ee4aImageMatrix = EE4AMatrix()
        bitmapMatrix.invert(ee4aImageMatrix)
        maskCanvas.setMatrix(ee4aImageMatrix.matrix)


        val doesIntersect: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            !maskCanvas.quickReject(path)
        } else {
            !maskCanvas.quickReject(path, Canvas.EdgeType.BW)
        }
        if (doesIntersect) {
            val checkPoint = mask.saveLayer(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), Paint())
            mask.drawRect(0f, 0f, maskBitmap.width.toFloat(), maskBitmap.height.toFloat(), pathPaint)

            val imageMatrix = EE4AMatrix()
            bitmapMatrix.invert(imageMatrix)
            mask.setMatrix(imageMatrix.matrix)
            mask.drawPath(path, maskPaint)
            mask.restoreToCount(checkPoint)
            return true
        }

        return false
    }


    fun drawStroke(canvas: Canvas, strokePaint: Paint) {
        canvas.drawPath(path, strokePaint)
    }

    fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        path.quadTo(x1, y1, x2, y2)
    }
}
