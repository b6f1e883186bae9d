/*
 * Passes each emitted boolean, with the held activity, to the controller's toolbar update, so
 * every emission reconfigures the toolbars.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector

internal class WorkspaceLayoutCollector constructor(
    private val controller: AnimationScreenUiController,
    private val activity: FragmentActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        controller.updateToolbarsConfiguration(activity, value)
    }
}
