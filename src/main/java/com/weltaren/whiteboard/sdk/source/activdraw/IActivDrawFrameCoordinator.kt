/*
 * Accepts a swap callback, and the implementation decides when to run it.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

internal interface IActivDrawFrameCoordinator {
    fun scheduleSwapAction(swapAction: () -> Unit)
}
