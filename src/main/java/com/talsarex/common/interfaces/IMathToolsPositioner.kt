package com.talsarex.common.interfaces

/**
 * Keeps a measuring device, or what belongs to it, placed within its bounds.
 */
interface IMathToolsPositioner {
    /** Called when a pointer on the device is lifted or the gesture is cancelled. */
    fun onTouchFinished()

    /** Called when the device is closed. */
    fun onMathtoolsClosed()
}
