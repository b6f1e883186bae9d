/*
 * Holds per-drawing recognition states and a ready flag; results count as showing whenever at
 * least one drawing state exists.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

data class RecognitionState(
    val drawingStates: List<DrawingRecognitionState> = emptyList(),
    val isReady: Boolean = false
) {
    val isShowingResults: Boolean get() = drawingStates.isNotEmpty()

    companion object {
        val default = RecognitionState()
    }
}
