/*
 * Describes the AVC encoder's supported width, height, frame-rate and bitrate ranges and its size
 * alignments, and converts them into the wrappers-package binding. The resolution checks do not
 * read these stored ranges, because they ask VideoEncoderUtils instead.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.common.toWrapperRange as toBindingRange
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

data class VideoCodecCapabilities(
    val supportedWidths: com.weltaren.whiteboard.sdk.api.common.Range<Int>,
    val supportedHeights: com.weltaren.whiteboard.sdk.api.common.Range<Int>,
    val supportedFrameRates: com.weltaren.whiteboard.sdk.api.common.Range<Int>,
    val bitrateRange: com.weltaren.whiteboard.sdk.api.common.Range<Int>,
    val widthAlignment: Int,
    val heightAlignment: Int,
)
{
    /**
     * Ignores this instance's fields, so the answer comes from the codec and needs both width x
     * height and height x width to be supported.
     */
    fun isResolutionSizeSupported(width: Int, height: Int): Boolean = VideoEncoderUtils.isResolutionSizeSupported(width, height)
    fun isResolutionSupported(resolution: ConvertedVideoResolution): Boolean {
        val size = resolution.toDimensions()
        return isResolutionSizeSupported(size.width.toInt(), size.height.toInt())
    }

    /**
     * Alignments of 1 or less become 2, so a widthAlignment of 0 becomes 2 while 16 stays 16.
     */
    fun toBinding(): com.weltaren.whiteboard.sdk.source.wrappers.VideoCodecCapabilities {
        return com.weltaren.whiteboard.sdk.source.wrappers.VideoCodecCapabilities.Make(
            if (supportedWidths.location + supportedWidths.length > 0) {
                supportedWidths.toBindingRange()
            } else null,
            if (supportedHeights.location + supportedHeights.length > 0) {
                supportedHeights.toBindingRange()
            } else null,
            if (supportedFrameRates.location + supportedFrameRates.length > 0) {
                supportedFrameRates.toBindingRange()
            } else null,
            if (bitrateRange.location + bitrateRange.length > 0) {
                bitrateRange.toBindingRange()
            } else null,
            if (widthAlignment > 1) widthAlignment else 2,
            if (heightAlignment > 1) heightAlignment else 2,
        )
    }
}
