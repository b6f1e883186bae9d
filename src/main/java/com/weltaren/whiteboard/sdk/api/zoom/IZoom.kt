package com.weltaren.whiteboard.sdk.api.zoom

import kotlinx.coroutines.flow.StateFlow

interface IZoom {
    val store: StateFlow<State>

    /**
     * A zoom of 1.5 shows the interface at 150% of its actual size.
     */
    data class State(
        /**
         * `true` if the interface is currently being zoomed, `false` otherwise.
         */
        val isZooming: Boolean,
        /**
         * Zoom percentage.
         *
         * 1.0 represents 100% or no difference between the actual interface size.
         * 2.0 represents times 2 or 200%.
         */
        val interfaceZoom: Double,
        /**
         * Drawing thickness percentage.
         *
         * 1.0 represents 100% or no difference between the actual interface size.
         * 2.0 represents times 2 or 200%.
         */
        val interfaceDrawingThickness: Double,
    ) {
        companion object {
            /**
             * Neutral values: not zooming, and zoom and drawing thickness both at 1.0, meaning
             * 100%.
             */
            val default = State(
                isZooming = false,
                interfaceZoom = 1.0,
                interfaceDrawingThickness = 1.0,
            )
        }
    }
}
