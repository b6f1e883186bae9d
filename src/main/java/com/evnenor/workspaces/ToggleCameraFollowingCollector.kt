/*
 * Maps each actions state to its camera-follows-zoom flag and passes it downstream, one emission
 * per state, in order.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class ToggleCameraFollowingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        downstream.emit(value.toggleCameraIsFollowingZoom)
    }
}
