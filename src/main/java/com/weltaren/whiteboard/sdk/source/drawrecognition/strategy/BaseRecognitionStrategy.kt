/*
 * Shared lifecycle for recognition strategies: activate launches a background coroutine that
 * downloads the model for the subclass's languageTag, and recognize first waits for that
 * coroutine, then sends the ink to MLModelDownloadCoordinator and hands any candidates to the
 * subclass's buildResults. The job field holds the latest launched download; if activate was never
 * called, job is null and recognize proceeds without waiting.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLModelDownloadCoordinator
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLRecognitionTask.RecognizedInk
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Base class for recognition strategies.
 * Implements common lifecycle management using coroutines.
 */
internal abstract class BaseRecognitionStrategy : IRecognitionStrategy {
    /**
     * A SupervisorJob keeps a failed download from cancelling the scope, so later activate calls
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    /** Subclasses return their MLKit language tag. */
    protected abstract val languageTag: String

    /** Subclasses map raw RecognizedInk results into app-level RecognitionResult. */
    protected abstract suspend fun buildResults(
        recognizedInks: List<RecognizedInk>,
        sourceInk: InkWithLineProperties
    ): List<RecognitionResult>

    override val isModelReady: Boolean
        get() = MLModelDownloadCoordinator.isModelDownloaded(languageTag)

    open fun activate() {
        // Cancels any earlier download so job only tracks the newest launch.
        job?.cancel()
        job = scope.launch {
            MLModelDownloadCoordinator.downloadModel(languageTag)
        }
    }

    override suspend fun awaitJob() {
        job?.join()
    }

    override suspend fun recognize(
        inkWithLineIds: InkWithLineProperties
    ): List<RecognitionResult> {
        awaitJob()
        val recognized = MLModelDownloadCoordinator.recognize(
            languageTag,
            inkWithLineIds.ink
        )
        // Empty recognition output returns early, so buildResults never receives an empty list.
        if (recognized.isEmpty()) return emptyList()
        return buildResults(recognized, inkWithLineIds)
    }
}
