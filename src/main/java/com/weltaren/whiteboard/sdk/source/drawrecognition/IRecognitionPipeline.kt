/*
 * Declares suspending recognition of one ink with its line properties into a list of results, and
 * a suspending wait for readiness.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult

/**
 * Runs an ink through the recognition strategies.
 */
internal interface IRecognitionPipeline {
    suspend fun recognize(ink: InkWithLineProperties): List<RecognitionResult>

    suspend fun awaitReady()
}
