package com.weltaren.whiteboard.sdk.source.convert.video

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import com.weltaren.whiteboard.sdk.api.convert.MediaCodecYUV420ColorFormat

/**
 * What the device's H.264 ("video/avc") encoders offer, and which YUV420 layout the video encoder
 * feeds them: semi-planar (NV12) when the codec takes it, else planar (I420). A debug color format
 * (from the export options) overrides the choice.
 */
internal object MediaCodecCapabilities {
    private const val AVC_MIME_TYPE = "video/avc"

    @Volatile
    private var debugColorFormat: MediaCodecYUV420ColorFormat? = null

    private fun avcEncoders(): List<MediaCodecInfo> =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { info ->
            info.isEncoder && info.supportedTypes.any { it.equals(AVC_MIME_TYPE, ignoreCase = true) }
        }

    private fun isHardwareAccelerated(info: MediaCodecInfo): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            info.isHardwareAccelerated
        } else {
            // Before Android 10 the software codecs are told by their names.
            !info.name.startsWith("OMX.google.") && !info.name.startsWith("c2.android.")
        }

    /** The first hardware H.264 encoder, or null when the device has none. */
    fun hardwareEncoderInfo(): MediaCodecInfo? = avcEncoders().firstOrNull { isHardwareAccelerated(it) }

    /** The H.264 encoder to use: a hardware one when there is one, else the first one. */
    fun avcCodecInfo(): MediaCodecInfo? = hardwareEncoderInfo() ?: avcEncoders().firstOrNull()

    fun findAvcEncoder(): MediaCodecInfo? = avcCodecInfo()

    fun setDebugColorFormat(format: MediaCodecYUV420ColorFormat) {
        debugColorFormat = format
    }

    /** The layout that the device's encoder takes, without a debug override. */
    fun defaultColorFormat(): MediaCodecYUV420ColorFormat =
        avcCodecInfo()?.let { layoutSupportedBy(it) } ?: MediaCodecYUV420ColorFormat.SEMI_PLANAR

    /** The layout used with this codec: the debug override, else the one the codec takes. */
    fun selectedColorFormat(info: MediaCodecInfo): MediaCodecYUV420ColorFormat? =
        debugColorFormat ?: layoutSupportedBy(info)

    /**
     * The MediaCodecInfo color constant for the selected layout, or null when the codec takes
     * neither layout.
     */
    fun findColorFormat(info: MediaCodecInfo): Int? =
        when (selectedColorFormat(info)) {
            MediaCodecYUV420ColorFormat.SEMI_PLANAR -> MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
            MediaCodecYUV420ColorFormat.PLANAR -> MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
            null -> null
        }

    private fun layoutSupportedBy(info: MediaCodecInfo): MediaCodecYUV420ColorFormat? {
        val formats = info.getCapabilitiesForType(AVC_MIME_TYPE).colorFormats
        return when {
            formats.contains(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) ->
                MediaCodecYUV420ColorFormat.SEMI_PLANAR
            formats.contains(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) ->
                MediaCodecYUV420ColorFormat.PLANAR
            else -> null
        }
    }
}
