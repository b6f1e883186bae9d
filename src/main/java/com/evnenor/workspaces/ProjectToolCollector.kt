/*
 * Forwards each project-editor state's current tool to the wrapped collector, so a downstream
 * consumer sees exactly one tool value per state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import kotlinx.coroutines.flow.FlowCollector

class ProjectToolCollector(private val collector: FlowCollector<ProjectEditionTool>) : FlowCollector<IProjectEditor.State> {
    override suspend fun emit(value: IProjectEditor.State) {
        collector.emit(value.tool)
    }
}
