package com.evnenor.gui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

/**
 * Helper class used for partial drawing of a Bitmap
 */
internal class BitmapWithHole(
    val bitmap: Bitmap,
    region: RectF
) {
    /** Destination rect in [BitmapThumbnail] coordinates */
    @JvmField
    val region = region

    /** Whole Bitmap rect in Bitmap coordinates */
    @JvmField
    val bounds = Rect(0, 0, bitmap.width, bitmap.height)

    /** Transformation from [BitmapThumbnail] coordinates to Bitmap coordinates */
    @JvmField
    val matrix = Matrix()

    /** Internal helper var for drawing */
    @JvmField
    val scaledRect = Rect()

    /** Internal helper var for drawing */
    @JvmField
    val holeRects: ArrayList<Rect> = ArrayList(4)

    /** Internal helper var for drawing */
    @JvmField
    val holeRectFs: ArrayList<RectF> = ArrayList(4)

    init {
        // Scale from region size to bitmap size, e.g. a 200x100 bitmap in a 50x50 region gives
        // 4x2; an empty region divides by zero.
        matrix.setScale(bounds.width() / region.width(), bounds.height() / region.height())

        // Four reusable rects per list, one per side of the hole, so drawing allocates nothing for
        // them.
        for(i in 0 until 4) {
            holeRects.add(Rect())
            holeRectFs.add(RectF())
        }
    }
}
