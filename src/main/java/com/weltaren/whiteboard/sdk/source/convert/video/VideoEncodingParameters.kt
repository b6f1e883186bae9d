/*
 * Bundles the frame size, frames per second and bitrate for the encoder.
 */
package com.weltaren.whiteboard.sdk.source.convert.video

import com.weltaren.whiteboard.sdk.api.common.Size

data class VideoEncodingParameters(
    val resolution: Size,
    val frameRate: Float,
    val bitrate: Int
)
