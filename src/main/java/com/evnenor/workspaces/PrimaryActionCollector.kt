/*
 * Reduces each recording state to whether its actions allow the primary action, and emits that
 * Boolean to the wrapped collector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryActionCollector<T>(
    /**
     * Original [collector]
     */
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as IRecording.State).actions.canPerformPrimaryAction())
    }
}
