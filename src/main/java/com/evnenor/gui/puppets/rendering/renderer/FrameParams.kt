/*
 * Holds the local rect, source rect and output size of one frame, with its per-axis resolution and
 * pixel count derived from them.
 */
package com.evnenor.gui.puppets.rendering.renderer

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.utility.divide
import com.evnenor.utility.sizeOf

data class FrameParams(
    val localRect: RectF,
    val sourceRect: RectF,
    val outputSize: Point
) {
    /**
     * Output pixels per source unit: a 200x100 output of a 400x400 rect gives (0.5, 0.25).
     */
    val resolution = divide(
        PointF(outputSize),
        sizeOf(sourceRect)
    )
    val memoryFootprint = outputSize.x.toLong() * outputSize.y

    override fun toString() =
        "FrameParams(localRect=$localRect, sourceRect=$sourceRect, outputSize=$outputSize, " +
                "resolution=$resolution, memoryFootprint=$memoryFootprint)"
}
