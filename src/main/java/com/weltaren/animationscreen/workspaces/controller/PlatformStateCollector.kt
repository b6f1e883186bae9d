package com.weltaren.animationscreen.workspaces.controller

import com.evnenor.workspaces.StaticToolbarController
import com.weltaren.common.featureaccess.Platform
import com.weltaren.common.featureaccess.PlatformState
import com.weltaren.whiteboard.sdk.api.collaboration.canEdit

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects platform state changes. When the platform or tier changes, it updates the toolbar's
 * Cyvenor mode and the view-only mode of the bars layout.
 */
class PlatformStateCollector(
    private val controller: AnimationScreenUiController
) : FlowCollector<PlatformState> {

    private suspend fun handlePlatformState(state: PlatformState) {
        val oldState = controller.platformState
        // The new state is stored before any comparison, so the next call compares against this
        // one.
        controller.platformState = state
        // The first state is only recorded; the toolbar and view-only mode are left untouched.
        if (oldState == null) return

        val tierOrPlatformChanged = oldState.let {
            it.platform != state.platform || it.tier != state.tier
        }
        // Repeated states with the same platform and tier cause no toolbar updates.
        if (tierOrPlatformChanged) {
            // Cyvenor mode is on for every platform except PlayStoreTablet.
            val enable = state.platform != Platform.PlayStoreTablet
            (controller.barsLayoutManager.toolbarUIController().controller as StaticToolbarController).setCyvenorMode(enable)
            // View-only mode comes from the current collaboration permission, read now rather than
            // observed.
            val viewOnlyMode = !controller.collaboration.store.value.permission.canEdit()
            controller.barsLayoutManager.setViewOnlyMode(viewOnlyMode)
        }
    }

    override suspend fun emit(value: PlatformState) {
        handlePlatformState(value)
    }
}
