package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import kotlinx.coroutines.flow.FlowCollector

/**
 * RegisterSdkEventsObserve1Collector
 * <BR></BR>
 * To support observing previewing background
 *
 */
internal class RegisterSdkEventsObserve1Collector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<IProjectRenderer.State> {
    /**
     * Every renderer state is forwarded as its preview flag, so unchanged flags are emitted again;
     * add distinctUntilChanged downstream if repeats matter.
     */
    override suspend fun emit(value: IProjectRenderer.State) {
        collector.emit(value = value.isPreviewingBackground)
    }
}
