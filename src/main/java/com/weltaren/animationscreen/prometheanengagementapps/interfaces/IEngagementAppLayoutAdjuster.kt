package com.weltaren.animationscreen.prometheanengagementapps.interfaces

/**
 * Base interface for layout adjust operations of engagement app.
 */
interface IEngagementAppLayoutAdjuster {
    /**
     * Apply layout to engagement app views.
     */
    public fun applyLayout()

    /**
     * Refresh layout of engagement app views.
     */
    public fun refreshLayout()

    /**
     * Reset layout of engagement app views.
     */
    public fun resetLayout()
}
