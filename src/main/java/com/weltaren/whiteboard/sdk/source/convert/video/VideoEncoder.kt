/*
 * Encodes raw YUV 4:2:0 frames into AVC video with MediaCodec and writes the compressed samples to
 * an MPEG-4 file through MediaMuxer. initialize must run first: it stores the parameters, opens
 * the muxer, then configures and starts the codec. Each encodeFrame waits for a free input buffer,
 * copies the frame in, queues it with a timestamp taken from the frame count, then drains any
 * ready output into the muxer. The muxer track is added and the muxer started only when the codec
 * reports its output format during a drain. finish queues an end-of-stream buffer, drains until
 * the codec returns that flag, then stops and releases the muxer and codec.
 */
package com.weltaren.whiteboard.sdk.source.convert.video

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import java.io.IOException
import java.nio.ByteBuffer

internal class VideoEncoder : IVideoEncoder {

    // Encoding
    private lateinit var parameters: VideoEncodingParameters
    private lateinit var encoder: MediaCodec

    // Muxing
    private lateinit var muxer: MediaMuxer
    private lateinit var outputVideoFilePath: String

    // State
    private var trackIndex = -1
    /**
     * Set by processOutputBuffer when a buffer carries the end-of-stream flag; it is what ends the
     * drain loop in finish.
     */
    private var endOfStream = false
    /**
     * Counts frames that were fully queued and drained, and is the index used for the next input
     * timestamp.
     */
    private var frameCount = 0
    /**
     * Shared across dequeue calls, so processOutputBuffer and writeSampleData read the info filled
     * by the latest dequeueOutputBuffer.
     */
    private val bufferInfo = MediaCodec.BufferInfo()

    override fun initialize(outputFilePath: String, params: VideoEncodingParameters): Result<Unit> {
        return try {
            configure(outputFilePath, params)
            createMuxer()
            startCodec()
            Result.success(Unit)
        } catch (error: Exception) {
            Log.e(TAG, "Failed to initialize encoder", error)
            // Releases what was set up; its own Result is dropped, so the caller gets the original
            // error.
            finish()
            Result.failure(error)
        }
    }

    override fun encodeFrame(yuv420Data: ByteArray): Result<Unit> {
        return try {
            val inputBufferIndex = awaitInputBuffer()
            val inputSize = fillInputBuffer(yuv420Data, inputBufferIndex)
            queueInputBuffer(inputBufferIndex, inputSize, false)
            drainEncoder()
            // Incremented after queueing, so the frame just queued used the old count as its
            // timestamp index, and a failed frame does not advance the count.
            frameCount++
            Result.success(Unit)
        } catch (error: Exception) {
            Log.e(TAG, "Failed to encode frame #$frameCount", error)
            Result.failure(error)
        }
    }

    override fun finish(): Result<Unit> {
        return try {
            sendEndOfStream()
            // Each pass drains until no output is ready for 10 ms; the loop repeats until the
            // end-of-stream buffer has been seen.
            while (!endOfStream) {
                drainEncoder()
            }
            // The muxer is stopped inside try so that its release and the codec teardown in
            // finally still run if stop throws.
            try {
                muxer.stop()
            } finally {
                muxer.release()
                encoder.stop()
                encoder.release()
            }
            Result.success(Unit)
        } catch (error: Exception) {
            Log.e(TAG, "Failed to finish encoding after $frameCount frames", error)
            Result.failure(error)
        }
    }

    // Presentation time in microseconds for the given frame index
    private fun computePresentationTime(frameIndex: Int): Long {
        // Example: frame 3 at 30 fps gives 1_000_000 × 3 / 30 = 100000 µs.
        return (1_000_000.0 * frameIndex / parameters.frameRate).toLong()
    }

    private fun drainEncoder() {
        while (true) {
            // The timeout is in microseconds, so each call waits at most 10 ms.
            val outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10_000L)

            when {
                outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    return
                }
                outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // The codec reports its format before the first encoded buffer; the track must
                    // exist and the muxer must be started before writeSampleData can run.
                    startMuxerTrack()
                }
                outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    // Buffers are fetched per index, nothing to refresh
                }
                outputIndex < 0 -> {
                    throw RuntimeException("MediaCodec.dequeueOutputBuffer returned negative buffer index ($outputIndex)!")
                }
                else -> {
                    processOutputBuffer(outputIndex)
                    // The buffer is handed back to the codec after processing, including the
                    // end-of-stream buffer.
                    encoder.releaseOutputBuffer(outputIndex, false)
                }
            }
        }
    }

    private fun fillInputBuffer(bytes: ByteArray, bufferIndex: Int): Int {
        val inputBuffer = encoder.getInputBuffer(bufferIndex)
            ?: run {
                error("Failed to get input buffer at index $bufferIndex")
            }
        // Resets the position to 0 so the frame is written from the start of the buffer.
        inputBuffer.clear()
        inputBuffer.put(bytes)
        return bytes.size
    }

    private fun awaitInputBuffer(): Int {
        while (true) {
            val inputBufferIndex = encoder.dequeueInputBuffer(10_000L)
            if (inputBufferIndex >= 0) {
                return inputBufferIndex
            }
            // Draining output lets the codec free input buffers, so waiting without draining could
            // stall.
            drainEncoder()
        }
    }

    private fun configure(
        outputFilePath: String,
        params: VideoEncodingParameters
    ) {
        this.outputVideoFilePath = outputFilePath
        this.parameters = params
        frameCount = 0
    }

    private fun processOutputBuffer(bufferIndex: Int) {
        val outputBuffer = encoder.getOutputBuffer(bufferIndex)
            ?: error("Failed to get output buffer at index $bufferIndex")
        // Limits the buffer to the valid payload described by bufferInfo before it reaches the
        // muxer.
        outputBuffer.position(bufferInfo.offset)
        outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            endOfStream = true
            return
        }

        // Buffers with no payload are released without being written.
        if (bufferInfo.size != 0) {
            writeSampleData(outputBuffer)
        }
    }

    private fun queueInputBuffer(bufferIndex: Int, bufferSize: Int, isEndOfStream: Boolean) {
        encoder.queueInputBuffer(
            bufferIndex,
            0,
            bufferSize,
            computePresentationTime(frameCount),
            if (isEndOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
        )
    }

    private fun sendEndOfStream() {
        val inputBufferIndex = awaitInputBuffer()
        // An empty buffer that carries only the end-of-stream flag.
        queueInputBuffer(inputBufferIndex, 0, true)
    }

    private fun startCodec() {
        val codecInfo = MediaCodecCapabilities.findAvcEncoder()
            ?: error("No encoder found for MIME type: video/avc")

        val preferredColorFormat = MediaCodecCapabilities.findColorFormat(codecInfo)
            ?: throw RuntimeException("No supported color format found for codec: ${codecInfo.name}")

        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            parameters.resolution.width.toInt(),
            parameters.resolution.height.toInt()
        ).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, preferredColorFormat)
            setInteger(MediaFormat.KEY_BIT_RATE, parameters.bitrate)
            setFloat(MediaFormat.KEY_FRAME_RATE, parameters.frameRate)
            // The key frame interval is given in seconds, so a key frame is requested every 3
            // seconds.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3)
        }

        encoder = MediaCodec.createByCodecName(codecInfo.name)
        encoder.apply {
            // No surface and no crypto, so frames reach the codec only through its input byte
            // buffers.
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            start()
        }
        logCodecInfo(codecInfo)
    }

    private fun createMuxer() {
        try {
            muxer = MediaMuxer(outputVideoFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: IOException) {
            throw RuntimeException("Failed to create MediaMuxer for file: $outputVideoFilePath", e)
        }
    }

    private fun startMuxerTrack() {
        // Only the first format change adds a track, because a started MediaMuxer cannot take new
        // tracks.
        if (trackIndex < 0) {
            trackIndex = muxer.addTrack(encoder.outputFormat)
            muxer.start()
        } else {
            Log.w(TAG, "Output format changed again (unexpected)")
        }
    }

    private fun writeSampleData(outputBuffer: ByteBuffer) {
        if (bufferInfo.presentationTimeUs < 0) {
            Log.w(TAG, "Negative presentation time: ${bufferInfo.presentationTimeUs}us")
        }

        muxer.writeSampleData(trackIndex, outputBuffer, bufferInfo)
    }

    private fun logCodecInfo(codecInfo: MediaCodecInfo) {
        Log.i(TAG, "Encoding with ${codecInfo.name}, color format ${MediaCodecCapabilities.selectedColorFormat(codecInfo)}")
    }

    companion object {
        private const val TAG = "VideoEncoder"
    }
}
