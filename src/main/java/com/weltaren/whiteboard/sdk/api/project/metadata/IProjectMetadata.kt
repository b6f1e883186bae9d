/*
 * Exposes a project's metadata as observable state: the store is a StateFlow, so any collector
 * gets the current State at once and then each later replacement. A State groups the name, current
 * and initial size, orientation, ratio, two UI option sets and a locale string.
 */
package com.weltaren.whiteboard.sdk.api.project.metadata

import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import kotlinx.coroutines.flow.StateFlow

interface IProjectMetadata {
    val primaryUIOptions: UIOptions
    val store: StateFlow<State>

    data class State(
        val name: String,
        val size: Size,
        val initialSize: Size,
        val orientation: ProjectOrientation,
        val ratio: ProjectRatio,
        val primaryUIOptions: UIOptions,
        val restrictedUIOptions: UIOptions,
        val locale: String,
    ) {
        companion object {
            /**
             * Starting value with an empty name, 0×0 sizes and default UI options for both sets,
             * suited to seeding a StateFlow, which always needs an initial value.
             */
            val default = State(
                name = "",
                size = Size(width = 0.0, height = 0.0),
                initialSize = Size(width = 0.0, height = 0.0),
                orientation = ProjectOrientation.Landscape,
                ratio = ProjectRatio.Standard,
                primaryUIOptions = UIOptions.default,
                restrictedUIOptions = UIOptions.default,
                locale = "en-US",
            )
        }
    }
}
