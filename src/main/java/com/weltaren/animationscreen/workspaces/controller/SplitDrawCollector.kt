/*
 * Maps each emitted value to the isSplitScreenDrawActive flag of an IProjectEditor.State and
 * forwards it downstream; other value types fail the cast.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.FlowCollector

class SplitDrawCollector<T> constructor(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as IProjectEditor.State).isSplitScreenDrawActive
        )
    }
}
