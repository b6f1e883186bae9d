/*
 * Bridges a GL surface to the wrapper display. It reports density and pixel size from its
 * providers, passes surface lifecycle events on to IDisplay and drives rendering from per-frame
 * callbacks. Frame callbacks run between surface creation and surface destruction. Each frame
 * schedules a swap action that renders and then releases the GL display when render returns true.
 */
package com.weltaren.whiteboard.sdk.source.renderer

import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.api.renderer.ISizeProvider
import com.weltaren.whiteboard.sdk.source.activdraw.IActivDrawFrameCoordinator
import com.weltaren.whiteboard.sdk.source.common.FrameCallbackManager
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.IGLDisplay
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceView
import com.weltaren.whiteboard.sdk.source.wrappers.IDisplay
import com.weltaren.whiteboard.sdk.source.wrappers.Size

internal class Display(
    glContextHandle: Long,
    private val glDisplay: IGLDisplay,
    private val sizeProvider: ISizeProvider,
    private val densityProvider: IDensityProvider,
    private val frameCoordinator: IActivDrawFrameCoordinator
) : IDisplay(glContextHandle, "fake"),
    ISurfaceView.IObserver,
    FrameCallbackManager.FrameCallback {

    private val frameCallbackManager = FrameCallbackManager.instance
    /**
     * Keeps this callback from being added to or removed from the shared manager twice. doFrame
     * also checks it.
     */
    private var callbackScheduled = false

    override fun onSurfaceAttached() {
        super<ISurfaceView.IObserver>.onSurfaceAttached()
    }

    fun startFrameCallbacks() {
        if (!callbackScheduled) {
            callbackScheduled = true
            frameCallbackManager.addCallback(this)
        }
    }

    fun stopFrameCallbacks() {
        if (callbackScheduled) {
            callbackScheduled = false
            frameCallbackManager.removeCallback(this)
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        // A frame dispatched after stopFrameCallbacks fails this check and schedules nothing.
        if (callbackScheduled) {
            frameCoordinator.scheduleSwapAction {
                if (render()) {
                    glDisplay.release()
                }
            }
        }
    }

    override fun getDensity(): Double = densityProvider.density.toDouble()

    override fun getSizeInPixels(): Size = sizeProvider.size.toWrapperSize()

    override fun onSurfaceCreated(contextHandle: Long) {
        super<IDisplay>.onSurfaceCreated(contextHandle)
        // Callbacks start only after the base class has handled the new context.
        startFrameCallbacks()
    }

    override fun onSurfaceDestroyed() {
        // Callbacks stop before the base class tears the surface down, so no new render is
        // scheduled for a destroyed surface.
        stopFrameCallbacks()
        super<IDisplay>.onSurfaceDestroyed()
    }

    override fun onSurfaceUpdated() = super<IDisplay>.onSurfaceUpdated()

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // The width and height are not passed on. getSizeInPixels reports sizeProvider's size
        // instead.
        onSurfaceUpdated()
    }
}
