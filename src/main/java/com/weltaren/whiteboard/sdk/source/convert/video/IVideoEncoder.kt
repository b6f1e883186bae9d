package com.weltaren.whiteboard.sdk.source.convert.video

/**
 * Encodes raw YUV 4:2:0 frames into a video file: initialize() once, encodeFrame() per frame, then
 * finish(). Each step reports its failure in the Result instead of throwing.
 */
internal interface IVideoEncoder {
    fun initialize(outputFilePath: String, params: VideoEncodingParameters): Result<Unit>

    fun encodeFrame(yuv420Data: ByteArray): Result<Unit>

    fun finish(): Result<Unit>
}
