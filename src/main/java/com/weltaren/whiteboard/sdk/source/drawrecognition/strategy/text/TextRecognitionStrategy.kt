/*
 * Turns one recognizer pass for text into results: it reports its model tag as the language and
 * keeps at most one text result, which carries the source ink.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.text

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLRecognitionTask
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.BaseRecognitionStrategy

internal class TextRecognitionStrategy(
    @JvmField val modelTag: String,
) : BaseRecognitionStrategy() {

    override val languageTag: String get() = modelTag

    override suspend fun buildResults(
        recognizedInks: List<MLRecognitionTask.RecognizedInk>,
        sourceInk: InkWithLineProperties,
    ): List<RecognitionResult> {
        // Takes the first candidate in list order whose text is non-null, not the one with the
        // highest score. An empty list, or one where every text is null, yields null and so an
        // empty result.
        val best = recognizedInks.firstNotNullOfOrNull { if (it.text != null) it else null }
        return if (best != null) {
            listOf(
                RecognitionResult.TextResult(
                    displayText = best.text!!,
                    score = best.score,
                    sourceInk = sourceInk,
                )
            )
        } else {
            emptyList()
        }
    }
}
