/*
 * Reduces each slides state to a pair of the count first and the current index second. For
 * example, five slides at index 2 give (5, 2).
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.FlowCollector

class SlideNumberCollector(private val collector: FlowCollector<Pair<Int, Int>>) :
    FlowCollector<ISlides.State> {

    override suspend fun emit(slides: ISlides.State) {
        collector.emit(Pair(slides.count, slides.currentIndex))
    }

}
