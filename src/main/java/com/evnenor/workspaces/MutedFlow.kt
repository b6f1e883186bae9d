/*
 * Turns recording-state updates into a Boolean muted stream. Nothing runs until collect, which
 * then collects the source through MutedCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MutedFlow(private val source: Flow<IRecording.State>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MutedCollector(collector))
    }
}
