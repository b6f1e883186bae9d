/*
 * Implements IPage without a renderer; renderBitmap builds a Matrix that would map the requested
 * page rectangle onto an output bitmap of the given size.
 */
package com.evnenor.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF

class PageNative : IPage {

    override fun renderBitmap(rect: RectF, size: Point): Bitmap? {
        val bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)

        // Scale maps page units to bitmap pixels per axis, then the translation moves rect's
        // top-left to the origin; e.g. rect (10,20)-(110,220) into 200x400 gives scale 2,2 and
        // translate -20,-40.
        val scaleX = size.x.toFloat() / rect.width()
        val scaleY = size.y.toFloat() / rect.height()
        val translateX = -rect.left.toFloat() * scaleX
        val translateY = -rect.top.toFloat() * scaleY

        val matrix = Matrix();
        matrix.postScale(scaleX, scaleY)
        matrix.postTranslate(translateX, translateY)

        // There is no native page renderer to draw with
        throw NullPointerException()
    }

    override fun dispose() {
        throw NullPointerException()
    }
}
