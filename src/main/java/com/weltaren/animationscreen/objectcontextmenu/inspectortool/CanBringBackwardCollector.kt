/*
 * Forwards each upstream value's canBringBackward flag to the wrapped Boolean collector, one
 * emission per value.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.FlowCollector

class CanBringBackwardCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not an IActions.State throws ClassCastException here.
        val canBringBackward = (value as IActions.State).canBringBackward
        collector.emit(canBringBackward)
    }
}
