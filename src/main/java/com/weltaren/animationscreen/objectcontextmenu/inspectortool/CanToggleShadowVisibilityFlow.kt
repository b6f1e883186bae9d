/*
 * Maps a flow of action states to their canToggleShadowVisibility flags; each collect subscribes
 * to the source anew, suspending until that source completes or fails.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanToggleShadowVisibilityFlow(
    private val source: Flow<IActions.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CanToggleShadowVisibilityCollector(collector))
    }
}
