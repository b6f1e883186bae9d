package com.weltaren.whiteboard.sdk.api.drawrecognition

import kotlinx.coroutines.flow.StateFlow

interface IRecognition {

    /** Latest immutable view of recognition. */
    val store: StateFlow<RecognitionState>

    fun isReady(): Boolean

    fun dismiss()

    /** Selects a candidate by its [RecognitionResultItem.uniqueId]. */
    fun selectResult(uniqueId: String)

    /**
     * Takes the lineGroupId carried by DrawingRecognitionState, while dismiss() takes no group.
     */
    fun dismissRecognition(lineGroupId: String)
}
