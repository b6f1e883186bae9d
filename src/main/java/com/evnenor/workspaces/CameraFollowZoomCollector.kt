/*
 * Maps each incoming actions state to its camera-follows-zoom toggle flag and forwards that
 * Boolean downstream, one value per state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

internal class CameraFollowZoomCollector<T>(
    /**
     * Original [collector]
     */
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if a value is not an IActions.State.
        collector.emit((value as IActions.State).canToggleCameraIsFollowingZoom)
    }

}
