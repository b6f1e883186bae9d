package com.weltaren.whiteboard.sdk.source.activdraw

import android.graphics.Rect
import android.view.TextureView
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceView
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawStrategy
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawManager as NativeActivDrawManager

/**
 * Connects the native ActivDraw manager to the project view: it answers the native bridge
 * (strategy, window rectangle, drawing status), reports the surface status to the native manager
 * and keeps the ActivDraw state of this project.
 */
internal class ActivDrawManager(
    private val activDrawUtility: IActivDrawUtility,
    private val textureView: TextureView,
) : IActivDrawManager, IActivDrawFrameCoordinator, ISurfaceView.IObserver {

    /**
     * Whether the project surface is there to draw on, and whether a stroke is being drawn.
     */
    data class ActivDrawState(val isSurfaceVisible: Boolean, val isDrawing: Boolean)

    private val nativeManager: NativeActivDrawManager? = NativeActivDrawManager.SharedInstance()
    private val bridge = ActivDrawJNIBridge(this)

    var state = ActivDrawState(isSurfaceVisible = false, isDrawing = false)
        private set

    init {
        nativeManager?.setJNIBridge(bridge)
    }

    override val activDrawStrategy: ActivDrawStrategy
        get() = activDrawUtility.strategy

    /**
     * A new Rect on every read: the bridge keeps the last one it saw and compares against it.
     */
    override val drawRect: Rect
        get() = Rect().also { activDrawUtility.getLocationOnScreen(textureView, it) }

    override fun setDrawing(isDrawing: Boolean) {
        state = state.copy(isDrawing = isDrawing)
    }

    override fun onSurfaceCreated(contextHandle: Long) {
        nativeManager?.notifySurfaceStatusChanged(true)
        state = state.copy(isSurfaceVisible = true)
    }

    override fun onSurfaceDestroyed() {
        nativeManager?.notifySurfaceStatusChanged(false)
        state = state.copy(isSurfaceVisible = false)
    }

    /**
     * The swap runs at once, on the frame callback that asked for it.
     */
    override fun scheduleSwapAction(swapAction: () -> Unit) {
        swapAction()
    }
}
