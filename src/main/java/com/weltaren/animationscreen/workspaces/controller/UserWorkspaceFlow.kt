/*
 * Views an untyped source flow as a UserWorkspace flow by routing every collection through a
 * UserWorkspaceCollector.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserWorkspaceFlow constructor(
    private val source: Flow<Any?>
) : Flow<UserWorkspace> {
    override suspend fun collect(collector: FlowCollector<UserWorkspace>) {
        source.collect(UserWorkspaceCollector(collector))
    }
}
