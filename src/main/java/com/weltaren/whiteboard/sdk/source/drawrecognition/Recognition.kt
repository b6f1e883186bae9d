/*
 * Implements IRecognition by passing dismiss and selection calls to the result handler and
 * readiness checks to the coordinator, and exposes the injected state flow unchanged.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.IRecognitionResultHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * Recognition API backed by the coordinator and the result handler.
 */
internal class Recognition(
    private val coordinator: RecognitionCoordinator,
    private val resultHandler: IRecognitionResultHandler,
    override val store: StateFlow<RecognitionState>
) : IRecognition {

    override fun dismiss() {
        resultHandler.dismiss()
    }

    override fun dismissRecognition(lineGroupId: String) {
        resultHandler.dismissRecognition(lineGroupId)
    }

    /**
     * uniqueId is passed through unchanged; matching it to a result is left to the handler.
     */
    override fun selectResult(uniqueId: String) {
        resultHandler.selectResult(uniqueId)
    }

    override fun isReady(): Boolean = coordinator.isReady()
}
