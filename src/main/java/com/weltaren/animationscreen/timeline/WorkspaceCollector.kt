/*
 * Forwards each settings state's userWorkspace downstream; a failure thrown by the downstream emit
 * propagates back into the upstream collection.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

import kotlinx.coroutines.flow.FlowCollector

class WorkspaceCollector(private val collector: FlowCollector<UserWorkspace>) :
    FlowCollector<ISettings.State> {
    override suspend fun emit(value: ISettings.State) {
        collector.emit(value.userWorkspace)
    }
}
