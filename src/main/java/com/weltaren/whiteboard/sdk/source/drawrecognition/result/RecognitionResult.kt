/*
 * Models a recognition outcome as text, clipart or shape, each subclass fixing its RecognitionType
 * and carrying display text, an optional score and the source ink it came from.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.result

import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.api.drawrecognition.ShapeTransform
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.wrappers.PointList
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

/**
 * Subclasses override the open properties and also pass the same values to this constructor, so
 * base and overridden values agree; type is set only here, by each subclass.
 */
internal sealed class RecognitionResult(
    val type: RecognitionType,
    open val displayText: String,
    open val score: Float?,
    open val sourceInk: InkWithLineProperties
) {
    data class TextResult(
        override val displayText: String,
        override val score: Float?,
        override val sourceInk: InkWithLineProperties
    ) : RecognitionResult(
        type = RecognitionType.TEXT,
        displayText = displayText,
        score = score,
        sourceInk = sourceInk
    )

    data class ClipartResult(
        override val displayText: String,
        override val score: Float?,
        override val sourceInk: InkWithLineProperties
    ) : RecognitionResult(
        type = RecognitionType.CLIPART,
        displayText = displayText,
        score = score,
        sourceInk = sourceInk
    )

    /**
     * Adds shape geometry: the detected shape type and transform, plus an adjusted size and fitted
     * vertices that may each be null.
     */
    data class ShapeResult(
        override val displayText: String,
        override val score: Float?,
        override val sourceInk: InkWithLineProperties,
        val shapeType: ShapeType,
        val adjustedSize: Size?,
        val transform: ShapeTransform,
        val fittedVertices: PointList?
    ) : RecognitionResult(
        type = RecognitionType.SHAPE,
        displayText = displayText,
        score = score,
        sourceInk = sourceInk
    )
}
