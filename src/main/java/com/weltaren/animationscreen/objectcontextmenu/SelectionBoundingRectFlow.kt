/*
 * Turns each editor state from the source flow into that state's selection bounding rectangle, or
 * null when the state gives none.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionBoundingRectFlow(private val source: Flow<IProjectEditor.State>) :
  Flow<Rect?> {
  override suspend fun collect(collector: FlowCollector<Rect?>) {
    source.collect {
      // Null is emitted as is, so collectors must handle a missing rectangle.
      collector.emit(it.selectionBoundingRect)
    }
  }
}
