/*
 * Maps each slides state to a pair holding the current index and one recording flag per slide.
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.FlowCollector

class RegisterEventsSlidesCollector(private val collector: FlowCollector<Pair<Int, List<Boolean>>>) :
    FlowCollector<ISlides.State> {

    /**
     * Example: index 1 with three slides where only the second is recorded emits (1, [false, true,
     * false]).
     */
    override suspend fun emit(slides: ISlides.State) {
        collector.emit(
            Pair(
                slides.currentIndex,
                slides.all.map { it.hasRecording }
            )
        )
    }

}
