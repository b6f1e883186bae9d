package com.evnenor.pdf

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF

/**
 * A single document page that can be rendered to a bitmap and then released.
 */
interface IPage {
    /**
     * Renders a page to a [Bitmap].
     *
     * @param rect part of page that will be rendered
     *
     * @param size size the [Bitmap] will be rendered on
     *
     * @return rendered page image
     */
    fun renderBitmap(rect: RectF, size: Point): Bitmap?

    fun dispose();

}
