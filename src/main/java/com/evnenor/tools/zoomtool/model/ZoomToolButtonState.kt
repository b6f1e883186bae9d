package com.evnenor.tools.zoomtool.model

/**
 * Which zoom tool button an action refers to.
 */
enum class ZoomToolButtonState {
    Scale, // Scale button
    Reset, // Reset zoom button
    Fit // Fit zoom button
}
