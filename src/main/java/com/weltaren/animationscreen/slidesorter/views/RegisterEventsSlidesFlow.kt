/*
 * Adapts a slides-state flow into (current index, per-slide recording flags) pairs, converting
 * every state through a RegisterEventsSlidesCollector on each collect.
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterEventsSlidesFlow(private val flow: Flow<ISlides.State>) :
    Flow<Pair<Int, List<Boolean>>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, List<Boolean>>>) {
        flow.collect(
            RegisterEventsSlidesCollector(
                collector
            )
        )
    }

}
