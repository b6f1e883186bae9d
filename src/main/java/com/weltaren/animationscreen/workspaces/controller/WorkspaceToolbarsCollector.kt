package com.weltaren.animationscreen.workspaces.controller

import androidx.fragment.app.FragmentActivity
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.coroutines.flow.FlowCollector

/**
 * WorkspaceToolbarsCollector
 * <BR></BR>
 * To support observing new workspace
 *
 */
internal class WorkspaceToolbarsCollector(
    private val controller: AnimationScreenUiController,
    private val activity: FragmentActivity,
) : FlowCollector<UserWorkspace> {
    /**
     * Runs once per workspace the source sends, passing the held activity each time; the
     * controller receives the workspace in the order it arrives.
     */
    override suspend fun emit(value: UserWorkspace) {
        // The boolean flag keeps its default value
        controller.updateToolbarsConfiguration(
            activity = activity,
            workspaceType = value,
        )
    }
}
