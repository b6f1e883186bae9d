/*
 * Turns project-editor states into edition tools; each collect call collects the source anew
 * through a ProjectToolCollector, so duplicate tool values still pass downstream.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectToolFlow(private val flow: Flow<IProjectEditor.State>) : Flow<ProjectEditionTool> {
    override suspend fun collect(collector: FlowCollector<ProjectEditionTool>) {
        flow.collect(ProjectToolCollector(collector))
    }
}
