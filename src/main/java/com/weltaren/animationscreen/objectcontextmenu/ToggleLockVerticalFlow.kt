/*
 * Turns an actions state flow into a boolean flow; collecting it collects the source and emits
 * toggleLockVertical through ToggleLockVerticalCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleLockVerticalFlow(private val source: Flow<IActions.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ToggleLockVerticalCollector(collector))
    }
}
