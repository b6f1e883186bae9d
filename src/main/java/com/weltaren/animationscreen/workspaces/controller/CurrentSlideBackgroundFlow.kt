/*
 * Maps each Slides state from the wrapped flow to its current slide background, pairing that flow
 * with a new CurrentSlideBackgroundCollector on every collect call.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * CurrentSlideBackgroundFlow
 * <BR></BR>
 * To support observing slide background from SDK Slides state
 */
internal class CurrentSlideBackgroundFlow(
    private val flow: Flow<ISlides.State>,
) : Flow<Background> {
    override suspend fun collect(collector: FlowCollector<Background>) {
        // Each call starts a fresh upstream collection and passes on one background per state,
        // repeating equal backgrounds rather than dropping them.
        flow.collect(
            collector = CurrentSlideBackgroundCollector(
                collector = collector,
            )
        )
    }
}
