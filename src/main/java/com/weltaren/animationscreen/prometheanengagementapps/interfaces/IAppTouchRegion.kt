package com.weltaren.animationscreen.prometheanengagementapps.interfaces

/**
 * Build a defition for regions of engagement apps that able to operate touch operations.
 */
interface IAppTouchRegion {
    /**
     * Detect a map region will contain the point (x, y) or not.
     *
     * @param x the X coordinate of point
     *
     * @param y the Y coordinate of point
     *
     * @return `true` if the point (x, y) is inside this Rectangle, 'false' otherwise.
     */
    fun containsPoint(x: Float, y: Float): Boolean
}
