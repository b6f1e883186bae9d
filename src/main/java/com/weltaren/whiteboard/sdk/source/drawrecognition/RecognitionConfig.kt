package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.text.LanguageModelMapper

/**
 * Configuration for the Recognition module.
 *
 * @param enabledTypes The recognition types that are enabled
 * @param maxShapeResults Maximum number of shape suggestions to return
 * @param textModelTag Language model identifier for text recognition
 */
internal data class RecognitionConfig(
    val enabledTypes: Set<RecognitionType>,
    val maxShapeResults: Int,
    val textModelTag: String
) {
    /**
     * Zero is allowed; a negative value fails construction with IllegalArgumentException.
     */
    init {
        require(maxShapeResults >= 0) { "maxShapeResults must be non-negative, but was $maxShapeResults" }
    }

    /**
     * Checks whether a given recognition type is supported.
     */
    fun supportsType(type: RecognitionType): Boolean = type in enabledTypes

    companion object {
        /**
         * Creates a default config for a specific locale.
         */
        fun createForLocale(localeHint: String): RecognitionConfig = RecognitionConfig(
            enabledTypes = setOf(RecognitionType.TEXT, RecognitionType.SHAPE),
            maxShapeResults = 3,
            textModelTag = LanguageModelMapper.toModelTag(localeHint)
        )
    }
}
