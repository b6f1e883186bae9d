/*
 * Maps settings states to their user workspace; values arrive in upstream order, in the caller's
 * coroutine, with no buffering between the two collectors.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkspaceFlow(private val flow: Flow<ISettings.State>) : Flow<UserWorkspace> {
    override suspend fun collect(collector: FlowCollector<UserWorkspace>) {
        flow.collect(WorkspaceCollector(collector))
    }
}
