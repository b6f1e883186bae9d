/*
 * Reads the AVC ("video/avc") encoder's properties from MediaCodecCapabilities and exposes them as
 * diagnostic text, a VideoCodecCapabilities value and a size check. Nothing is cached, so each
 * call looks up the codec info again. A missing codec or missing video capabilities ends the call
 * early with a message, null or false.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.media.MediaCodecInfo
import com.weltaren.whiteboard.sdk.source.common.fromAndroidRange as toApiRange
import com.weltaren.whiteboard.sdk.source.convert.video.MediaCodecCapabilities

internal object VideoEncoderUtils {
    /**
     * Get hardware information for video encoding
     */
    @JvmStatic
    fun getHardwareCodecInfo(): String {
        // Without a hardware encoder, the message is returned before any AVC codec lookup.
        if (!isHardwareEncodingSupported()) {
            return "This device does not support hardware-accelerated compression!"
        }

        val info = MediaCodecCapabilities.avcCodecInfo() ?: return "No codec info available."

        val colorFormat = MediaCodecCapabilities.selectedColorFormat(info)

        val codecInfo = info.getCapabilitiesForType("video/avc")
        var isCOLOR_FormatYUV420FlexibleSupported = false
        var isCOLOR_FormatSurfaceSupported = false
        // Only the two color formats of interest set flags. Any other format is ignored, and a
        // repeat just sets the same flag again.
        if (codecInfo != null) {
            for (supportedColorFormat in codecInfo.colorFormats) {
                when (supportedColorFormat) {
                    COLOR_FORMAT_YUV420_FLEXIBLE -> {
                        isCOLOR_FormatYUV420FlexibleSupported = true
                    }
                    COLOR_FORMAT_SURFACE -> {
                        isCOLOR_FormatSurfaceSupported = true
                    }
                }
            }
        }

        // The raw string is not trimmed, so each bullet keeps its source indentation in the
        // returned text.
        return """MediaCodec-related device-specific info: 
            * Selected codec: ${info.name}
            * Selected color format: $colorFormat
            * Is COLOR_FormatYUV420Flexible supported? $isCOLOR_FormatYUV420FlexibleSupported
            * Is COLOR_FormatSurface supported? $isCOLOR_FormatSurfaceSupported"""
    }

    /**
     * Check if device supports hardware-accelerated encoding
     */
    private fun isHardwareEncodingSupported(): Boolean = MediaCodecCapabilities.hardwareEncoderInfo() != null

    /**
     * Get default color format for video
     */
    fun getDefaultVideoColorFormat(): MediaCodecYUV420ColorFormat = MediaCodecCapabilities.defaultColorFormat()

    /**
     * Get video codec capabilities
     */
    fun getVideoCodecCapabilities(): VideoCodecCapabilities? {
        val info = MediaCodecCapabilities.avcCodecInfo() ?: return null

        // videoCapabilities is null for a codec with no video capabilities, and then the method
        // returns null.
        val videoCapabilities = info.getCapabilitiesForType("video/avc").videoCapabilities
            ?: return null

        videoCapabilities.bitrateRange
        return VideoCodecCapabilities(
            videoCapabilities.supportedWidths.toApiRange(),
            videoCapabilities.supportedHeights.toApiRange(),
            videoCapabilities.supportedFrameRates.toApiRange(),
            videoCapabilities.bitrateRange.toApiRange(),
            videoCapabilities.widthAlignment,
            videoCapabilities.heightAlignment,
        )
    }

    fun isResolutionSizeSupported(width: Int, height: Int): Boolean {
        val info = MediaCodecCapabilities.avcCodecInfo() ?: return false
        val videoCapabilities = info.getCapabilitiesForType("video/avc").videoCapabilities
            ?: return false
        // A size passes only if its rotation is also supported, so 1920x1080 also needs 1080x1920
        // and either orientation can be encoded.
        return videoCapabilities.isSizeSupported(width, height) && videoCapabilities.isSizeSupported (height, width)
    }

    /**
     * Compile-time copies of the framework constants, used as the branch values in
     * getHardwareCodecInfo.
     */
    private const val COLOR_FORMAT_YUV420_FLEXIBLE = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
    private const val COLOR_FORMAT_SURFACE = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
}
