/*
 * Bridges conversion requests from Bindings_MultimediaConverter to FFmpegKit and FFprobeKit.
 * registerCallbacks installs four handlers: blocking FFmpeg and FFprobe runs, an async conversion,
 * and a cancel. The async conversion reports completion through a callback. It also reports
 * progress as a 0–1 ratio of the input's duration, and a progress block that returns false cancels
 * the session. Failed runs log the session's logs.
 */
package com.weltaren.whiteboard.sdk.source.multimediaconverter

import android.media.MediaMetadataRetriever
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.Statistics
import com.weltaren.whiteboard.sdk.source.wrappers.Bindings_MultimediaConverter
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterCancelCallback
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterConvertCallback
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterConvertCompletion
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterProgressBlock
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterSyncFFmpegCallback
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaConverterSyncFFprobeCallback
import com.weltaren.whiteboard.sdk.source.wrappers.StringList
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Runs FFmpeg synchronously on the calling thread and returns true only when the return code is
 * success; otherwise it reports the full session logs as an error.
 */
private fun executeFFmpeg(command: StringList): Boolean {
    val commandArg: Array<String> = command.toTypedArray()
    val session = FFmpegKit.executeWithArguments(commandArg)
    val returnCode = session.getReturnCode()
    val success = returnCode.isValueSuccess()
    if (!success) {
        session.getAllLogsAsString()?.let { logs ->
            SentryLogcatAdapter.e("MultimediaConverter", "FFmpeg execution failed, logs: $logs")
        }
    }
    return success
}

/**
 * FFmpegKit.cancel() with no id stops every running FFmpegKit session, not just one conversion.
 */
private fun cancelFFmpeg() {
    FFmpegKit.cancel()
}

private fun executeFFprobe(command: StringList): String {
    val commandArg: Array<String> = command.toTypedArray()
    val session = FFprobeKit.executeWithArguments(commandArg)
    val returnCode = session.getReturnCode()
    val success = returnCode.isValueSuccess()
    if (!success) {
        session.getAllLogsAsString()?.let { logs ->
            SentryLogcatAdapter.e("MultimediaConverter", "FFprobe execution failed, logs: $logs")
        }
    }
    // An empty string stands for both a failed run and a successful run with no output, so callers
    // cannot tell the two apart.
    return if (success) session.getOutput() ?: "" else ""
}

private fun convertMedia(
    input_path: String,
    output_path: String,
    command: StringList,
    block: MultimediaConverterConvertCompletion,
    progress: MultimediaConverterProgressBlock?
) {
    // Read before starting, so the statistics callback can turn elapsed time into a ratio; null
    // leaves progress unreported.
    val totalDurationMs = getMediaDuration(input_path)
    val ffmpegCommand: Array<String> = command.toTypedArray()
    // Shared with the statistics callback through the lambdas passed to reportProgress, so
    // cancellation is requested only once per conversion.
    var wasCancelled = false
    var sessionId: Long? = null
    val session = FFmpegKit.executeWithArgumentsAsync(
        ffmpegCommand,
        { session -> onSessionComplete(block, session) },
        null,
        { statistics -> reportProgress(totalDurationMs, progress, { wasCancelled }, { wasCancelled = it }, { sessionId }, statistics) }
    )
    // Until this assignment runs, the statistics callback sees a null id.
    sessionId = session.getSessionId()
}

/**
 * Returns the metadata duration in milliseconds, or null when it is missing, not numeric, or the
 * source cannot be opened; release errors are swallowed so they never replace the result.
 */
private fun getMediaDuration(inputPath: String): Long? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(inputPath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
    } catch (e: Exception) {
        SentryLogcatAdapter.w(
            "MultimediaConverter",
            "Failed to read media duration for conversion progress: $inputPath",
            e
        )
        null
    } finally {
        runCatching { retriever.release() }
    }
}

/**
 * Sets FFmpegKit logging to warnings and above, then hands the cancel, async convert, sync FFmpeg
 * and sync FFprobe functions to Bindings_MultimediaConverter.
 */
fun registerCallbacks() {
    FFmpegKitConfig.setLogLevel(Level.AV_LOG_WARNING)
    Bindings_MultimediaConverter.SetMultimediaConverterCancelCallback(MultimediaConverterCancelCallback { cancelFFmpeg() })
    Bindings_MultimediaConverter.SetMultimediaConverterCallback(MultimediaConverterConvertCallback(::convertMedia))
    Bindings_MultimediaConverter.SetMultimediaConverterSyncFFmpegCallback(MultimediaConverterSyncFFmpegCallback(::executeFFmpeg))
    Bindings_MultimediaConverter.SetMultimediaConverterSyncFFprobeCallback(MultimediaConverterSyncFFprobeCallback(::executeFFprobe))
}

/**
 * Completion handler for the async session; a cancelled or failed run passes false to block.
 */
private fun onSessionComplete(
    block: MultimediaConverterConvertCompletion,
    session: FFmpegSession
) {
    val returnCode = session.getReturnCode()
    val success = returnCode.isValueSuccess()
    if (!success) {
        session.getAllLogsAsString()?.let { logs ->
            SentryLogcatAdapter.e("MultimediaConverter", "FFmpeg execution failed, logs: $logs")
        }
    }
    block.invoke(success)
}

// Reports the conversion ratio; a progress block returning false cancels the session once.
private fun reportProgress(
    totalMs: Long?,
    progress: MultimediaConverterProgressBlock?,
    getWasCancelled: () -> Boolean,
    setCancelled: (Boolean) -> Unit,
    getSessionId: () -> Long?,
    statistics: Statistics
) {
    // Without a positive duration there is no ratio, so the progress block is never called and
    // cannot cancel.
    val duration = totalMs?.takeIf { it > 0 } ?: return
    // For example, a time of 4500 against a 9000 ms duration gives 0.5, and a time past the end
    // clamps to 1.
    val ratio = (statistics.getTime().toFloat() / duration.toFloat()).coerceIn(0f, 1f)
    // A missing progress block counts as continue.
    val shouldContinue = progress?.invoke(ratio) ?: true
    if (!shouldContinue && !getWasCancelled()) {
        setCancelled(true)
        // Without a known session id every running session is cancelled.
        getSessionId()?.let { FFmpegKit.cancel(it) } ?: FFmpegKit.cancel()
    }
}
