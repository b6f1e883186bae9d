/*
 * Casts each incoming value to IActions.State and forwards only its canRecognizeDrawing flag to
 * the wrapped Boolean collector; a non-State value throws ClassCastException.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.FlowCollector

class CanRecognizeDrawingCollector<in T>(private val collector: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as IActions.State).canRecognizeDrawing)
    }
}
