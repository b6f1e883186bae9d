package com.evnenor.tools.zoomtool.model

/**
 * Determines state of Zoom Tool Mode.
 * For example:
 * - we can move camera but we can't zoom (DETACHED_CAMERA_ZOOM),
 * - we can move camera and the zoom is done automatically (when zoom level is changed to lower)
 * (DETACHED_CAMERA_WITH_AUTOMATIC_ZOOM)
 */
enum class ZoomToolMode {
    /**
     * Each mode limits whether the camera rect can move, resize or zoom; NONE leaves only content
     * interaction.
     */
    DETACHED_CAMERA_ZOOM, // Moving camera rectangle without resizing is possible
    DETACHED_CAMERA_WITH_AUTOMATIC_ZOOM, // Moving camera rectangle without resizing is possible and automatic zoom
    CAMERA_ZOOM, // Attached camera Rectangle changing zoom off
    ZOOM_NON_SENDABLE, // Nobody can interact without prompt what he can do
    RESIZE_CAMERA, // Modifying camera rectangle only
    NONE // Only content interaction is possible.
}
