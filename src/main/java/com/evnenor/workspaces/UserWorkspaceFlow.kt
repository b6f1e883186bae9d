/*
 * Turns a settings state flow into a flow of UserWorkspace values; each collect call runs its own
 * collection of source through a new UserWorkspaceCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserWorkspaceFlow(
    private val source: Flow<ISettings.State>,
) : Flow<UserWorkspace> {
    override suspend fun collect(collector: FlowCollector<UserWorkspace>) {
        source.collect(UserWorkspaceCollector(collector))
    }
}
