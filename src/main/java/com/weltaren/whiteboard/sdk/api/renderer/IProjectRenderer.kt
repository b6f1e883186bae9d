/*
 * Declares a renderer contract that publishes its State through a StateFlow, takes UI edge insets,
 * runs a background preview through start, preview and end calls, and samples the color at a
 * point.
 */
package com.weltaren.whiteboard.sdk.api.renderer

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.wrappers.EdgeInsets
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRenderer
import kotlinx.coroutines.flow.StateFlow

/**
 * IProjectRenderer provides control of, and a view into, the Whiteboard project's state.
 */
interface IProjectRenderer {

    /** Current [State]. */
    val store: StateFlow<State>

    fun setUIEdgeInsets(edgeInsets: EdgeInsets)

    /** Background preview. */
    fun startPreviewingBackground(background: Background)

    fun previewBackground(background: Background)

    fun endPreviewingBackground()

    /**
     * A null result means no color is given for that point.
     */
    fun colorAt(point: Point): Color?

    data class State(
        val processingReason: ProjectRenderer.RendererProcessingReason?,
        val isPreviewingBackground: Boolean,
    ) {
        companion object {
            /**
             * Starting value, with no processing reason and no background preview active.
             */
            val default = State(null, false)
        }
    }
}
