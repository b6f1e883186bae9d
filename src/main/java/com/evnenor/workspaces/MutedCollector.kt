/*
 * Forwards only the muted flag of each recording state to the wrapped collector, one Boolean per
 * incoming value.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.FlowCollector

internal class MutedCollector<T>(
    /**
     * Original [collector]
     */
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as IRecording.State).isMuted)
    }
}
