/*
 * Extracts the userWorkspace from each settings state and emits it downstream; repeated values are
 * forwarded as-is, since nothing filters duplicates.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.coroutines.flow.FlowCollector

internal class UserWorkspaceCollector(
    private val collector: FlowCollector<UserWorkspace>,
) : FlowCollector<ISettings.State> {
    override suspend fun emit(value: ISettings.State) {
        collector.emit(value.userWorkspace)
    }
}
