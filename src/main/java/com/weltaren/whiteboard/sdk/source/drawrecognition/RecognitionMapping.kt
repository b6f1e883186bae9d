/*
 * Converts an internal recognition result into the API result item of the same kind, tagged with
 * the unique ID the caller passes in.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionResultItem
import com.weltaren.whiteboard.sdk.source.common.toApiPointList as toGeometry
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult

internal fun RecognitionResult.toResultItem(uniqueId: String): RecognitionResultItem {
    // The when has no else branch, so every result kind must be handled here. Text and clipart
    // items keep only display text and ID. Shape items also carry shape type and transform, and
    // fitted vertices become API points only when present, otherwise staying null.
    return when (this) {
        is RecognitionResult.TextResult ->
            RecognitionResultItem.TextItem(
                displayText = displayText,
                uniqueId = uniqueId
            )

        is RecognitionResult.ShapeResult ->
            RecognitionResultItem.ShapeItem(
                displayText = displayText,
                uniqueId = uniqueId,
                shapeType = shapeType,
                transform = transform,
                fittedVertices = fittedVertices?.toGeometry()
            )

        is RecognitionResult.ClipartResult ->
            RecognitionResultItem.ClipartItem(
                displayText = displayText,
                uniqueId = uniqueId
            )
    }
}
