/*
 * Exposes an editor state flow as a boolean flow: each collect call collects the source once,
 * mapping every state through SelectionRenderingDisabledCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectionRenderingDisabledFlow(private val source: Flow<IProjectEditor.State>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(SelectionRenderingDisabledCollector(collector))
}
