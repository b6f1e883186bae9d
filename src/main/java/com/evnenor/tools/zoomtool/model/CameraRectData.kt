package com.evnenor.tools.zoomtool.model

import android.graphics.Color
import com.evnenor.core.types.MCRect

/**
 * Model representing rect and its color.
 *
 * @param color Color to visualized.
 * @param rect Rect to draw.
 */
data class CameraRectData(
    var color: Int = Color.GRAY,
    var rect: MCRect) {

    /**
     * Deep copy: the rect is copied into a new MCRect, and a null source yields a gray empty rect.
     */
    constructor(data: CameraRectData?) : this(rect = MCRect()) {
        data?.let {
            rect = MCRect(it.rect)
            color = it.color
        }
    }
}
