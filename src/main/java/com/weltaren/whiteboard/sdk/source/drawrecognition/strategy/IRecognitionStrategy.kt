/*
 * Contract for recognition strategies: awaitJob suspends until pending model setup finishes,
 * isModelReady reports whether the model is downloaded, and recognize turns stroke ink into
 * results.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult

internal interface IRecognitionStrategy {
    suspend fun recognize(inkWithLineIds: InkWithLineProperties): List<RecognitionResult>
    val isModelReady: Boolean
    suspend fun awaitJob()
}
