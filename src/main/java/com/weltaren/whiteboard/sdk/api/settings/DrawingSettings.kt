package com.weltaren.whiteboard.sdk.api.settings

import kotlinx.serialization.Serializable

/**
 * Settings about drawing experience
 */
@Serializable
data class DrawingSettings(
    /**
     * Use different raster images when scaling drawings, instead of one image with high resolution
     */
    val useScaleLevels: Boolean,
    /**
     * Do not automatically merge new drawing into existing drawing if intersect
     */
    val splitDrawings: Boolean,
    /** Drawing with 2 or more fingers */
    val multiTouchDrawing: Boolean,
    /** Draw stroke in advance */
    val predictedTouches: Boolean,
    /** Allow pen pressure to represent as drawing strength */
    val drawingPressure: Boolean,
    /** Only allow drawing with a stylus */
    val prefersStylusDrawing: Boolean
) {
    /**
     * Arguments are positional in declaration order: scale levels, split drawings, predicted
     * touches and pressure are on; multi-touch and stylus-only are off. Reordering the
     * constructor's parameters would silently change these defaults.
     */
    companion object {
        /** Default settings. */
        val default: DrawingSettings = DrawingSettings(true, true, false, true, true, false)
    }
}
