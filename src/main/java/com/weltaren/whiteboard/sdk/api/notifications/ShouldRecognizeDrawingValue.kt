/*
 * Payload for a recognition request; data-class equality compares its lists by content.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ShouldRecognizeDrawingValue(
    val drawingPuppetId: String,
    val activeLineIds: List<String>,
    val lineGroups: List<RecognitionLineGroup>,
    val isFromAction: Boolean
)
