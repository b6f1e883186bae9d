/*
 * Maps the wrapper's video resolution values to pixel sizes, held as doubles in a Size.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

/**
 * Each listed constant becomes its own width and height, for example R_1920x1080 gives
 * Size(1920.0, 1080.0). Any value not listed falls through to else and yields 1440 by 1080, the
 * same size as R_1440x1080.
 */
internal fun ConvertedVideoResolution.toDimensions(): Size =
    when (this) {
        ConvertedVideoResolution.R_320x240 -> Size(320.0, 240.0)
        ConvertedVideoResolution.R_640x480 -> Size(640.0, 480.0)
        ConvertedVideoResolution.R_1024x768 -> Size(1024.0, 768.0)
        ConvertedVideoResolution.R_1280x960 -> Size(1280.0, 960.0)
        ConvertedVideoResolution.R_1440x1080 -> Size(1440.0, 1080.0)
        ConvertedVideoResolution.R_1920x1080 -> Size(1920.0, 1080.0)
        ConvertedVideoResolution.R_2048x1536 -> Size(2048.0, 1536.0)
        ConvertedVideoResolution.R_2560x1440 -> Size(2560.0, 1440.0)
        ConvertedVideoResolution.R_2732x2048 -> Size(2732.0, 2048.0)
        ConvertedVideoResolution.R_2880x1620 -> Size(2880.0, 1620.0)
        ConvertedVideoResolution.R_3072x2304 -> Size(3072.0, 2304.0)
        ConvertedVideoResolution.R_3200x1800 -> Size(3200.0, 1800.0)
        ConvertedVideoResolution.R_3840x2160 -> Size(3840.0, 2160.0)
        ConvertedVideoResolution.R_4096x2160 -> Size(4096.0, 2160.0)
        else -> Size(1440.0, 1080.0)
    }
