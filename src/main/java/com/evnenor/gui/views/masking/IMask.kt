/*
 * Something drawable onto a canvas that can also apply a BitmapMask.
 */
package com.evnenor.gui.views.masking

import android.graphics.Canvas

interface IMask {
    fun draw(canvas: Canvas)
    fun applyMask(mask: BitmapMask)
}
