/*
 * Erases the full bounds rectangle. Its constant state builds a new instance, so copies start with
 * a fresh paint and lose any alpha or color filter.
 */
package com.evnenor.gui.views.masking.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

class RectMaskDrawable : MaskDrawable() {

    private val constantState = object : ConstantState() {
        override fun newDrawable(): Drawable = RectMaskDrawable()

        override fun getChangingConfigurations() = 0
    }

    override fun drawMask(canvas: Canvas, paint: Paint) {
        canvas.drawRect(bounds, paint)
    }

    override fun getConstantState() = constantState
}
