package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.shape

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionConfig
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLRecognitionTask
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.BaseRecognitionStrategy

/**
 * Recognition strategy that handles both shape and clipart recognition via `zxx-Zsym-x-autodraw`.
 *
 * When shape recognition is enabled, recognized labels are mapped to shape types and only the
 * best mappings are kept. Labels without a kept shape mapping become clipart results when
 * clipart recognition is enabled.
 */
internal class ShapeRecognitionStrategy(
    private val config: RecognitionConfig
) : BaseRecognitionStrategy() {
    companion object {
        private const val AUTODRAW_LANG_TAG = "zxx-Zsym-x-autodraw"
    }

    private val shapeEnabled: Boolean = config.supportsType(RecognitionType.SHAPE)
    private val clipartEnabled: Boolean = config.supportsType(RecognitionType.CLIPART)

    override val languageTag: String = AUTODRAW_LANG_TAG

    override suspend fun buildResults(
        recognizedInks: List<MLRecognitionTask.RecognizedInk>,
        sourceInk: InkWithLineProperties
    ): List<RecognitionResult> {
        // Shape recognition: map each candidate's text to a shape type, keep only the
        // candidates whose shape type is among the best mappings, then limit the count.
        val mappedShapes = if (shapeEnabled) {
            // Candidates whose text maps to no shape are dropped here but may still become clipart
            // below.
            recognizedInks.mapNotNull { ink ->
                val text = ink.text ?: ""
                ShapeTypeMapper.mapRecognizedText(text, sourceInk.ink)?.let { mapping ->
                    ink to mapping
                }
            }.let { mappings ->
                // Keep only candidates whose shape type appears among the selected best mappings
                val optimal = ShapeTypeMapper.selectBestMappings(mappings.map { (_, m) -> m })
                // Filtering is by shape type, not by mapping, so every candidate of a selected
                // type is kept, even duplicates.
                val optimalShapes = optimal.map { it.shapeType }.toHashSet()
                // take() after the filter keeps the earliest matching candidates in recognizer
                // order; with maxShapeResults 2 and three kept squares, the third one is dropped.
                mappings.filter { (_, m) -> m.shapeType in optimalShapes }
            }.take(config.maxShapeResults)
        } else {
            emptyList()
        }

        return recognizedInks.mapNotNull { ink ->
            val text = ink.text ?: ""
            // The lambda's sourceInk shadows the parameter and is the RecognizedInk; lookup is by
            // equality, so equal candidates share the first match.
            val mapping = mappedShapes.find { (sourceInk, _) -> sourceInk == ink }?.second

            // A shape mapping takes priority; clipart is produced only for candidates without a
            // kept mapping.
            when {
                mapping != null -> {
                    RecognitionResult.ShapeResult(
                        displayText = text,
                        score = ink.score,
                        sourceInk = sourceInk,
                        shapeType = mapping.shapeType,
                        adjustedSize = mapping.adjustedSize,
                        transform = mapping.transform,
                        fittedVertices = mapping.fittedVertices
                    )
                }
                // With both types disabled, or shape only and no mapping, the candidate yields
                // nothing.
                clipartEnabled -> {
                    RecognitionResult.ClipartResult(
                        displayText = text,
                        score = ink.score,
                        sourceInk = sourceInk
                    )
                }
                else -> null
            }
        }
    }
}
