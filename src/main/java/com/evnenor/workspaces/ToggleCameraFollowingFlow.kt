/*
 * Exposes the camera-follows-zoom flag as a cold Boolean flow: each collect subscribes upstream
 * again and maps states through ToggleCameraFollowingCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleCameraFollowingFlow(
    private val upstream: Flow<IActions.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ToggleCameraFollowingCollector(collector))
    }
}
