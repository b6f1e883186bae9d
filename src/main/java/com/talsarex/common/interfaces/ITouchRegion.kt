package com.talsarex.common.interfaces

/**
 * An area of a measuring device that answers whether a touch, in the device's parent
 * coordinates, falls inside it.
 */
interface ITouchRegion {
    fun contains(x: Float, y: Float): Boolean
}
