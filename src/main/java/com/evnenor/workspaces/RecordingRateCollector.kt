/*
 * Extracts the TimeRate from each recording state and emits it downstream unchanged, so the output
 * matches the source's count and order.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingRateCollector<T>(
    /**
     * Original [collector]
     */
    private val collector: FlowCollector<TimeRate>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as IRecording.State).rate)
    }
}
