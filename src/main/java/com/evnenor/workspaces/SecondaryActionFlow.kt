/*
 * Boolean stream of secondary-action availability. Each collect starts a new collection of the
 * source through SecondaryActionCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryActionFlow(private val source: Flow<IRecording.State>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SecondaryActionCollector(collector))
    }
}
