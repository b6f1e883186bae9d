package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [IProjectMetadata.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting [UIOptions] type.
 */
internal class PrimaryUiOptionsCollector(private val collector: FlowCollector<UIOptions>) :
    FlowCollector<IProjectMetadata.State> {

    /**
     * Emits the primary [UIOptions] of [IProjectMetadata.State] to the delegated [collector].
     *
     * @param value the [IProjectMetadata.State] value to be emitted.
     */
    override suspend fun emit(value: IProjectMetadata.State) {
        // Only the primary options are forwarded; every other metadata change still triggers an
        // emission, possibly of an equal UIOptions value, because no comparison is made before
        // emitting.
        collector.emit(value.primaryUIOptions)
    }

}
