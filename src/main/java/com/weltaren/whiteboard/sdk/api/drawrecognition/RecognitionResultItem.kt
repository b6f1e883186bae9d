/*
 * Models recognition candidates as a sealed hierarchy of shape, clipart and text items. Each item
 * fixes its own type, and its uniqueId identifies the candidate to select.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

sealed class RecognitionResultItem {
    abstract val uniqueId: String
    abstract val type: RecognitionType

    abstract val displayText: String

    /**
     * The defaults give an identity transform and no fitted vertices.
     */
    data class ShapeItem(
        override val displayText: String,
        override val uniqueId: String,
        val shapeType: ShapeType,
        val transform: ShapeTransform = ShapeTransform.IDENTITY,
        val fittedVertices: List<Point>? = null,
    ) : RecognitionResultItem() {
        /**
         * Declared in the body, so type stays out of equals, hashCode, copy and toString.
         */
        override val type: RecognitionType = RecognitionType.SHAPE
    }

    data class ClipartItem(
        override val displayText: String,
        override val uniqueId: String,
    ) : RecognitionResultItem() {
        override val type: RecognitionType = RecognitionType.CLIPART
    }

    data class TextItem(
        override val displayText: String,
        override val uniqueId: String,
    ) : RecognitionResultItem() {
        override val type: RecognitionType = RecognitionType.TEXT
    }
}
