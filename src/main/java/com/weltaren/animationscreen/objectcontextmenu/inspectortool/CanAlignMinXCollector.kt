/*
 * Forwards each upstream value's canAlignMinX flag to the wrapped Boolean collector, one emission
 * per value.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.FlowCollector

class CanAlignMinXCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not an IActions.State throws ClassCastException here.
        val canAlignMinX = (value as IActions.State).canAlignMinX
        collector.emit(canAlignMinX)
    }
}
