/*
 * Lets a Boolean collector receive action states by passing on only each state's canFinishDrawing
 * flag.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanFinishDrawingCollector<T> constructor(private val collector: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an IActions.State makes this cast throw.
        collector.emit((value as IActions.State).canFinishDrawing)
    }
}
