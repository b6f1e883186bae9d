package com.talsarex.common.adjuster

import android.graphics.PointF

/**
 * Maps a touch point to its adjusted position.
 */
interface IPointAdjuster {

    /**
     * Returns a new point and leaves the input as it is.
     */
    fun adjustPoint(x: Float, y: Float): PointF
}
