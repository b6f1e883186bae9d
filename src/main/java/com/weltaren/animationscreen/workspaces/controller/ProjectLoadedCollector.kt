/*
 * Maps each emitted value to the projectLoaded flag of an IWhiteboardSdk.State and forwards it
 * downstream; any other value type fails the cast.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.FlowCollector

class ProjectLoadedCollector<T> constructor(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as IWhiteboardSdk.State).projectLoaded
        )
    }
}
