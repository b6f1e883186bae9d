/*
 * Projects a collaboration State flow onto its isOn flags; every collect subscribes to source
 * again through a new IsOnStateCollector.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsOnStateFlow(private val source: Flow<ICollaboration.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsOnStateCollector(collector))
    }
}
