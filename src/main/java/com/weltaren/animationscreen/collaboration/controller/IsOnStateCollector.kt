/*
 * Passes only the isOn flag of each collaboration State to the Boolean collector, one emission per
 * upstream value.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration.State
import kotlinx.coroutines.flow.FlowCollector

class IsOnStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        collector.emit(value.isOn)
    }
}
