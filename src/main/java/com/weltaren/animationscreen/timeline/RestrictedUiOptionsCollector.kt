/*
 * Sits between a metadata-state flow and a UI-options collector, forwarding only each state's
 * restrictedUIOptions and suspending while the downstream collector handles it.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions

import kotlinx.coroutines.flow.FlowCollector

class RestrictedUiOptionsCollector(private val collector: FlowCollector<UIOptions>): FlowCollector<IProjectMetadata.State> {
    override suspend fun emit(value: IProjectMetadata.State) {
        collector.emit(value.restrictedUIOptions)
    }
}
