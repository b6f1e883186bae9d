/*
 * Maps a stream of editor states to their isTextEditing flags by collecting the source flow
 * through a TextEditingCollector wrapped around the caller's collector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TextEditingFlow(
    private val flow: Flow<IProjectEditor.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TextEditingCollector(collector))
    }
}
