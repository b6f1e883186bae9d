/*
 * Adapts the wrapper Converter to the public IProjectExporter API. Each option object is turned
 * into its binding form with toBinding and passed to the converter. The suspending calls await the
 * converter's result and use mapExpected to keep a successful value unchanged while turning an
 * ErrorCode into its API error. Pause, cancel and resume forward directly without suspending.
 * Video conversion may first store a debug color format on MediaCodecCapabilities, which lives
 * outside this instance.
 */
package com.weltaren.whiteboard.sdk.source.project.export

import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import com.weltaren.whiteboard.sdk.api.convert.MediaCodecYUV420ColorFormat
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toAPI
import com.weltaren.whiteboard.sdk.source.common.expected.mapExpected
import com.weltaren.whiteboard.sdk.source.convert.video.MediaCodecCapabilities
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.Converter
import com.weltaren.whiteboard.sdk.source.wrappers.ErrorCode

internal class ProjectExporter(converter: Converter): IProjectExporter, IDeletableComposite by DeletableComposite() {
    private val converter by Property(converter, this)

    override suspend fun convertToVideo(options: ConvertToVideoOptions) =
        run {
            // A debug color format, when given, overrides the codec's color format
            options.debugColorFormat?.let { debugColorFormat ->
                MediaCodecYUV420ColorFormat.fromString(debugColorFormat)?.let { format ->
                    MediaCodecCapabilities.setDebugColorFormat(format)
                }
            }
            // The debug format, if any, is set before this call so the conversion can see it. A
            // string fromString doesn't recognize is skipped, and this method never clears a
            // format it set.
            converter.convertToVideo(options.toBinding()).await().mapExpected({ it }, ErrorCode::toAPI)
        }

    override suspend fun convertToPdf(options: ConvertToPDFOptions) = converter.convertToPDF(options.toBinding()).await().mapExpected({ it }, ErrorCode::toAPI)

    override suspend fun convertToImage(options: ConvertToImageOptions) = converter.convertToImage(options.toBinding()).await().mapExpected({ it }, ErrorCode::toAPI)

    override suspend fun exportProject() = converter.exportProject().await().mapExpected({ it }, ErrorCode::toAPI)
    override fun pauseConverting() {
        converter.pauseConverting()
    }

    override fun cancelConverting() {
        converter.cancelConverting()
    }

    override fun resumeConverting() {
        converter.resumeConverting()
    }

    /**
     * Uses the same toBinding conversion as convertToVideo but does not suspend, returning the
     * converter's JSON string directly.
     */
    override fun getConvertToVideoOptionsJSON(options: ConvertToVideoOptions): String = converter.getConvertToVideoOptionsJSON(options.toBinding())
}
