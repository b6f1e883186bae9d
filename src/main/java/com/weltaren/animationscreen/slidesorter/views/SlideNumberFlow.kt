/*
 * Turns a slides-state flow into (count, current index) pairs by routing each collection through a
 * SlideNumberCollector.
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlideNumberFlow(private val flow: Flow<ISlides.State>) : Flow<Pair<Int, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        flow.collect(SlideNumberCollector(collector))
    }

}
