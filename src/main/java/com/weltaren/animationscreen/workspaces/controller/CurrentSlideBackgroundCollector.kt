package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.FlowCollector

/**
 * CurrentSlideBackgroundCollector
 * <BR></BR>
 * To support observing slide background from SDK Slides state
 *
 */
internal class CurrentSlideBackgroundCollector(
    private val collector: FlowCollector<Background>,
) : FlowCollector<ISlides.State> {
    /**
     * Emits the background for whichever slide is current, so switching slides and editing the
     * background both surface here.
     */
    override suspend fun emit(value: ISlides.State) {
        collector.emit(value = value.currentSlideBackground)
    }
}
