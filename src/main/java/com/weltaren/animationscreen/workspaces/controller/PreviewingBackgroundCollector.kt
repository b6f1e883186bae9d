/*
 * Reduces each project renderer state to its previewing-background flag and hands that flag to the
 * wrapped collector, as PreviewingBackgroundFlow uses it.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import kotlinx.coroutines.flow.FlowCollector

/**
 * PreviewingBackgroundCollector
 * <BR></BR>
 * To support observing previewing background
 *
 */
internal class PreviewingBackgroundCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<IProjectRenderer.State> {
    override suspend fun emit(value: IProjectRenderer.State) {
        // One flag goes out per state, with no filtering.
        collector.emit(value = value.isPreviewingBackground)
    }
}
