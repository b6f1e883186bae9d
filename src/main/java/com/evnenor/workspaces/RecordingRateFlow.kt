/*
 * Projects a recording-state flow onto its rates. Collecting it collects the source through
 * RecordingRateCollector, so cancellation and errors pass straight through.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingRateFlow(private val source: Flow<IRecording.State>) : Flow<TimeRate> {

    override suspend fun collect(collector: FlowCollector<TimeRate>) {
        source.collect(RecordingRateCollector(collector))
    }
}
