/*
 * Base drawable for masks: subclasses draw a shape with a DST_OUT paint, so the shape erases
 * existing canvas pixels instead of adding color. Alpha and color filter apply to that paint, and
 * opacity is always translucent.
 */
package com.evnenor.gui.views.masking.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

abstract class MaskDrawable : Drawable() {

    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }


    protected abstract fun drawMask(canvas: Canvas, paint: Paint)

    override fun draw(canvas: Canvas) {
        drawMask(canvas, paint)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

}
