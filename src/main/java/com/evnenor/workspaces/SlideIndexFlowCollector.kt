/*
 * Collector that turns each slides state into a two-element list, current index first and slide
 * count second.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.slides.ISlides

import kotlinx.coroutines.flow.FlowCollector

class SlideIndexFlowCollector<T>(private val downstream: FlowCollector<List<Int>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as ISlides.State
        // For example, a current index of 2 with 5 slides emits [2, 5].
        downstream.emit(listOf(state.currentIndex, state.count))
    }
}
