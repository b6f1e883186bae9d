/*
 * Turns each editor state from the source flow into one boolean telling whether the selection is
 * being moved.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsSelectionMovingFlow(private val source: Flow<IProjectEditor.State>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect {
      // Emits once per state, so repeated values are not dropped.
      collector.emit(it.isSelectionMoving)
    }
  }
}
