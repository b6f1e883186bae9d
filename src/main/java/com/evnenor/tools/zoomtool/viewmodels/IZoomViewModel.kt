package com.evnenor.tools.zoomtool.viewmodels

import collaborationObserver.ZoomMatrixPredicate

import com.evnenor.core.types.MCRect
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.DetachType
import com.evnenor.tools.zoomtool.model.ZoomToolButtonState

/**
 * Contract for the zoom tool's state; one-off UI signals are exposed as LiveEvent so observers
 * handle each emission once.
 */
interface IZoomViewModel {

    fun start()
    fun stop()
    fun isActive():Boolean
    fun setZoomToolActive(active:Boolean)
    fun getCameraResetEvent(): LiveEvent<Unit>
    fun isCameraLocked(): Boolean
    fun setCameraLocked(isLocked: Boolean)
    val showDetachEvent: LiveEvent<DetachType>
    /**
     * The Int is paired with the DetachType that was active when the event was emitted.
     */
    fun getZoomLevelEvent() : LiveEvent<Pair<Int,DetachType>>
    fun setSaveEnabled(isEnabled: Boolean)
    fun isZoomEnabled() : Boolean
    fun saveCamera()
    fun setCameraMode(cameraMode: CameraMode)
    fun applyCameraMode(cameraMode: CameraMode, detachType: DetachType)
    fun getCameraMode(): CameraMode
    fun getButtonState(): ZoomToolButtonState
    fun setButtonState(buttonState: ZoomToolButtonState)

    /**
     * The predicate decides whether the resulting zoom matrix may be applied.
     */
    fun zoomToPoint(x: Float, y: Float, predicate: ZoomMatrixPredicate)
    fun getToastEvent(): LiveEvent<Pair<Int, DetachType>>
    fun refreshCamera()
    fun dismiss()
    fun confirm()
    fun cancel()
    /**
     * Carries two Int values per snackbar.
     */
    fun getSnackbarEvent(): LiveEvent<Pair<Int, Int>>
    fun getMessageEvent(): LiveEvent<Int>
    fun navigateEvent(): LiveEvent<Unit>
    fun getErrorEvent(): LiveEvent<String>
    fun getCloseEvent(): LiveEvent<Unit>
    fun setCameraRect(rect: MCRect)
    fun resetZoom()
    /**
     * Uses the same predicate type as zoomToPoint to gate touch input.
     */
    fun isTouchAllowed(predicate: ZoomMatrixPredicate): Boolean
}
