/*
 * Maps a flow of action states to their canFlipHorizontally flags; each collect subscribes to the
 * source anew through a fresh collector wrapper.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanFlipHorizontallyFlow(
    private val source: Flow<IActions.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CanFlipHorizontallyCollector(collector))
    }
}
