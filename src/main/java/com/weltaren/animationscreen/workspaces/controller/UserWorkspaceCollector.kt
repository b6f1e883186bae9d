/*
 * Maps each emitted value to the userWorkspace of an ISettings.State and forwards it downstream;
 * any other value type fails the cast.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.coroutines.flow.FlowCollector

class UserWorkspaceCollector<T> constructor(
    private val downstream: FlowCollector<UserWorkspace>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as ISettings.State).userWorkspace)
    }
}
