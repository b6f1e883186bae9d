package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.IRecognitionStrategy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Orchestrates one or more [IRecognitionStrategy] instances.
 *
 * Fan-out: all strategies are invoked and their results are flattened into a
 * single list. Per-strategy failure is isolated — an exception thrown by one
 * strategy does not prevent the others from returning results.
 */
internal class RecognitionPipeline(
    private val strategies: List<IRecognitionStrategy>,
) : IRecognitionPipeline {

    /**
     * True only when every registered strategy has its model ready.
     */
    val allStrategiesReady: Boolean
        get() = strategies.all { it.isModelReady }

    /**
     * Runs [ink] through every registered strategy and returns all results combined into a single list.
     * Each strategy is called with the same input independently; their results are flattened together.
     *
     * If a strategy throws, that strategy's error is silenced and the remaining strategies continue running.
     *
     * @see [IRecognitionPipeline.recognize]
     */
    override suspend fun recognize(ink: InkWithLineProperties): List<RecognitionResult> {
        val results = ArrayList<RecognitionResult>()
        // Strategies run one after another in list order, so results keep that order.
        for (strategy in strategies) {
            try {
                // A strategy that throws contributes nothing, and results it would have added are
                // lost.
                results.addAll(strategy.recognize(ink))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failing strategy is skipped; the others still contribute results.
            }
        }
        // Empty when there are no strategies or every strategy failed.
        return results
    }

    /**
     * Suspends until all registered strategies have completed initialization.
     * Returns immediately if a strategy is already ready.
     *
     * @see [IRecognitionPipeline.awaitReady]
     */
    override suspend fun awaitReady() {
        // Waits on all strategies concurrently, and coroutineScope does not return until every
        // launched wait finishes or one fails.
        coroutineScope {
            strategies.map { launch { it.awaitJob() } }.joinAll()
        }
    }
}
