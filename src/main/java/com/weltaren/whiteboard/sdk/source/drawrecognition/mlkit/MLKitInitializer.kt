package com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Best-effort warmer for enabled MLKit recognizers.
 */
internal object MLKitInitializer {
    /**
     * SupervisorJob keeps one failed preload from cancelling the scope and later preloads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Queues model downloads for the enabled recognition types without blocking the caller. */
    fun preloadInBackground(config: RecognitionConfig) {
        scope.launch { preloadModels(config) }
    }

    suspend fun preloadModels(config: RecognitionConfig) {
        val tags = mutableListOf<String>()

        if (config.supportsType(RecognitionType.TEXT)) {
            tags.add(config.textModelTag)
        }

        // Shape and clipart share the Autodraw model.
        if (config.supportsType(RecognitionType.SHAPE) ||
            config.supportsType(RecognitionType.CLIPART)
        ) {
            // Added once even when both shape and clipart are enabled.
            tags.add("zxx-Zsym-x-autodraw")
        }

        // With no supported type there is nothing to download.
        if (tags.isEmpty()) return

        tags.forEach { tag ->
            MLModelDownloadCoordinator.ensureDownloaded(tag)
        }
    }
}
