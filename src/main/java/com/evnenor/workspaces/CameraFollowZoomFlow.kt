/*
 * Exposes an actions-state flow as a Boolean flow. Each collection subscribes to the source once,
 * through a fresh mapping collector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CameraFollowZoomFlow(
    private val source: Flow<IActions.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CameraFollowZoomCollector(collector))
    }
}
