package com.evnenor.minimap.views

/**
 * Mode to when to display minimap
 */
enum class MinimapShowMode {
    /**
     * Controls when the minimap is displayed.
     */
    Always, WhileMoving, Never
}
