/*
 * Contract for the zoom tool's view model. Read-only state flags and one-shot LiveEvent streams
 * carry results to the UI, and commands start and stop the tool, switch and apply camera modes,
 * zoom to a puppet or rectangle, and confirm, cancel or dismiss. buttonState is the only mutable
 * property.
 */
package com.evnenor.tools.zoomtool.viewmodels

import collaborationObserver.ZoomMatrixPredicate

import com.evnenor.core.types.MCRect
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.DetachType
import com.evnenor.tools.zoomtool.model.UpdateCameraData
import com.evnenor.tools.zoomtool.model.ZoomToolButtonState
import com.evnenor.tools.zoomtool.model.ZoomWithActionData

interface IZoomViewModel {

    val isActive: Boolean
    val cameraMode: CameraMode
    val cameraUpdateEvent: LiveEvent<UpdateCameraData>
    val cameraResetEvent: LiveEvent<Boolean>
    val snackbarEvent: LiveEvent<Boolean>
    val closeEvent: LiveEvent<Boolean>
    val cameraModeEvent: LiveEvent<CameraMode>
    val applyCameraEvent: LiveEvent<Boolean>
    val toolZoomEvent: LiveEvent<ZoomWithActionData>
    val toastEvent: LiveEvent<Boolean>
    var buttonState: ZoomToolButtonState
    val zoomInEvent: LiveEvent<Boolean>
    val isAnimating: Boolean

    fun start()
    fun stop()
    fun setSaveEnabled(isEnabled: Boolean)
    fun setCameraLocked(isLocked: Boolean)
    fun applyBasicCameraMode()
    fun isZoomEnabled(): Boolean
    fun saveCamera()
    fun setCameraMode(mode: CameraMode)
    /**
     * Unlike setCameraMode, this variant also receives a DetachType alongside the mode.
     */
    fun applyCameraMode(cameraMode: CameraMode, detachType: DetachType)

    /**
     * The predicate runs once the zoom has been applied.
     */
    fun zoomToPuppetAt(x: Float, y: Float, callback: ZoomMatrixPredicate)
    fun zoomToRect(rect: MCRect)
    fun refreshCamera()
    fun dismiss()
    fun confirm()
    fun cancel()
    fun setSaveEnabledZoom(isEnabled: Boolean)
    fun unregisterObservers()

    /**
     * Uses the same predicate type as zoomToPuppetAt to gate touch input.
     */
    fun isTouchAllowed(touchPoint: ZoomMatrixPredicate): Boolean
}
