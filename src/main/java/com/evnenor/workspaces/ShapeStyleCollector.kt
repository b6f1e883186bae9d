/*
 * Reduces each tools-configurator state to a four-item list of its shape settings and emits that
 * list downstream.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.FlowCollector

class ShapeStyleCollector<T> constructor(private val collector: FlowCollector<List<Any?>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as IToolsConfigurator.State
        // The order is fixed: shape type, border style, end cap A, then end cap B, so readers can
        // pick items by index.
        listOf<Any?>(
            state.shapeType,
            state.shapeBorderStyle,
            state.shapeEndCapAType,
            state.shapeEndCapBType,
        ).let {
            collector.emit(it)
        }
    }
}
