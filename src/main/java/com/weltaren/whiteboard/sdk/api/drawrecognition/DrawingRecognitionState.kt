/*
 * Immutable snapshot of one line group's recognition candidates and their bounding rectangle.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

import com.weltaren.whiteboard.sdk.api.common.Rect

data class DrawingRecognitionState(
    val lineGroupId: String,
    val results: List<RecognitionResultItem>,
    val bounds: Rect,
)
