/*
 * Forwards every recognition call to the recognition of the holder's current project, looked up
 * again on each call. With no project or recognition, the commands do nothing and isReady returns
 * false.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import kotlinx.coroutines.flow.StateFlow

internal class RecognitionInjected(internal val projectHolder: IProjectHolder) : IRecognition {

    /**
     * Built from the default state and a lambda that yields the current project's recognition
     * store, or null when there is none.
     */
    override val store: StateFlow<RecognitionState> = ProjectHolderStoreInjected(
        RecognitionState.default,
        projectHolder,
        { currentRecognition()?.store }
    )

    private fun currentRecognition(): IRecognition? = projectHolder.project?.recognition

    override fun dismiss() {
        currentRecognition()?.dismiss()
    }

    override fun dismissRecognition(lineGroupId: String) {
        currentRecognition()?.dismissRecognition(lineGroupId)
    }

    override fun isReady(): Boolean {
        return currentRecognition()?.isReady() ?: false
    }

    override fun selectResult(uniqueId: String) {
        currentRecognition()?.selectResult(uniqueId)
    }
}
