/*
 * Turns a slides state flow into a flow of Int lists by collecting source through a fresh
 * SlidesStateCollector per collect call.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SlidesStateFlow(
        private val source: Flow<ISlides.State>,
    ) : Flow<List<Int>> {

    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        source.collect(SlidesStateCollector(collector))
    }
}
