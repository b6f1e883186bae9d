/*
 * Maps each slides state to a two-element list and forwards it downstream.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.FlowCollector

internal class SlidesStateCollector(
        private val collector: FlowCollector<List<Int>>,
    ) : FlowCollector<ISlides.State> {

    override suspend fun emit(value: ISlides.State) {
        // Emitted as [currentIndex, count]
        val values = listOf(value.currentIndex, value.count)

        collector.emit(values)
    }
}
