package com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit

import android.util.Log
import com.google.mlkit.vision.digitalink.recognition.Ink
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLRecognitionTask.RecognizedInk

/**
 * STAND-IN for the ML Kit digital-ink engine (model download and recognizer), which no registry
 * serves and this build does not have. No model is ever present, so none counts as downloaded; a
 * download request only logs that it cannot be made, and recognize() fails with a clear exception,
 * which the recognition pipeline turns into "no results" for that strategy.
 */
internal object MLModelDownloadCoordinator {
    private const val TAG = "MLModelDownloadCoordinator"

    fun isModelDownloaded(languageTag: String): Boolean = false

    suspend fun downloadModel(languageTag: String) {
        Log.w(TAG, "Cannot download digital-ink model '$languageTag': ML Kit digital ink is not available")
    }

    suspend fun ensureDownloaded(languageTag: String) {
        if (!isModelDownloaded(languageTag)) downloadModel(languageTag)
    }

    suspend fun recognize(languageTag: String, ink: Ink): List<RecognizedInk> =
        throw UnsupportedOperationException("No digital-ink recognizer for '$languageTag': ML Kit digital ink is not available")
}
