/*
 * Offers the renderer's previewing-background flag as a Boolean flow by collecting the wrapped
 * state flow through a PreviewingBackgroundCollector.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * PreviewingBackgroundFlow
 * <BR></BR>
 * To support observing previewing background
 */
internal class PreviewingBackgroundFlow(
    private val flow: Flow<IProjectRenderer.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Returns only when the upstream finishes; true and false repeat as often as states
        // arrive.
        flow.collect(
            collector = PreviewingBackgroundCollector(
                collector = collector,
            )
        )
    }
}
