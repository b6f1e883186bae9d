/*
 * Exposes the whiteboard action API through a stable object whose calls always reach the project
 * the holder has open at that moment. Each action re-reads the holder, forwards to that project's
 * actions, and does nothing when no project is open. The state flow is built the same way:
 * ProjectHolderStoreInjected gets a default state, the holder, and a lambda that fetches the
 * current project's store.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsActionScope
import kotlinx.coroutines.flow.StateFlow

class ActionsInjected(private val projectHolder: IProjectHolder): IActions {
    // Actions of the project currently held, or null when no project is open;
    // every action below is forwarded to it and silently skipped otherwise.
    private fun currentActions(): IActions? {
        return projectHolder.project?.actions
    }

    companion object {
        /**
         * Returns the open project's action store, or null when no project is open. The store is
         * looked up on each call and never cached.
         */
        fun storeOf(injected: ActionsInjected): StateFlow<IActions.State>? {
            return injected.currentActions()?.store
        }
    }

    /**
     * The lambda captures this instance but touches only projectHolder, which the constructor sets
     * before this initializer runs. So it can be called during construction without reading an
     * unset field.
     */
    override val store: StateFlow<IActions.State> =
        ProjectHolderStoreInjected(
            IActions.State.default,
            projectHolder,
            { storeOf(this) }
        )

    /**
     * Each forwarding method fetches the project at call time, so switching projects between two
     * calls sends the second call to the new project. With no project, the suspend call returns at
     * once without suspending or throwing.
     */
    override suspend fun alignMaxX() {
        currentActions()?.alignMaxX()
    }

    override suspend fun alignMaxY() {
        currentActions()?.alignMaxY()
    }

    override suspend fun alignMidX() {
        currentActions()?.alignMidX()
    }

    override suspend fun alignMidY() {
        currentActions()?.alignMidY()
    }

    override suspend fun alignMinX() {
        currentActions()?.alignMinX()
    }

    override suspend fun alignMinY() {
        currentActions()?.alignMinY()
    }

    override suspend fun bringBackward() {
        currentActions()?.bringBackward()
    }

    override suspend fun bringForward() {
        currentActions()?.bringForward()
    }

    override suspend fun bringToBack() {
        currentActions()?.bringToBack()
    }

    override suspend fun bringToFront() {
        currentActions()?.bringToFront()
    }

    override suspend fun copy() {
        currentActions()?.copy()
    }

    override suspend fun deleteAll() {
        currentActions()?.deleteAll()
    }

    /**
     * The scope reaches the project's actions unchanged, and this class does not read it.
     */
    override suspend fun deleteDrawings(scope: DeleteDrawingsActionScope) {
        currentActions()?.deleteDrawings(scope)
    }

    override suspend fun deleteSelection() {
        currentActions()?.deleteSelection()
    }

    override suspend fun dragCopy() {
        currentActions()?.dragCopy()
    }

    override suspend fun duplicate() {
        currentActions()?.duplicate()
    }

    override suspend fun fillDrawing() {
        currentActions()?.fillDrawing()
    }

    override suspend fun finishDrawing() {
        currentActions()?.finishDrawing()
    }

    override suspend fun flipHorizontally() {
        currentActions()?.flipHorizontally()
    }

    override suspend fun flipVertically() {
        currentActions()?.flipVertically()
    }

    override suspend fun group() {
        currentActions()?.group()
    }

    /**
     * The URL string is passed on without validation, so any check on its format belongs to the
     * project's implementation.
     */
    override suspend fun linkToUrl(value: String) {
        currentActions()?.linkToUrl(value)
    }

    override suspend fun lock() {
        currentActions()?.lock()
    }

    override suspend fun lockHorizontal() {
        currentActions()?.lockHorizontal()
    }

    override suspend fun lockRotation() {
        currentActions()?.lockRotation()
    }

    override suspend fun lockScale() {
        currentActions()?.lockScale()
    }

    override suspend fun lockVertical() {
        currentActions()?.lockVertical()
    }

    /**
     * A null point is forwarded as null, and the project's actions decide where the paste lands in
     * that case.
     */
    override suspend fun paste(point: Point?) {
        currentActions()?.paste(point)
    }

    override suspend fun recognizeDrawing() {
        currentActions()?.recognizeDrawing()
    }

    override suspend fun resetZoom() {
        currentActions()?.resetZoom()
    }

    override suspend fun rotateLeft() {
        currentActions()?.rotateLeft()
    }

    override suspend fun rotateRight() {
        currentActions()?.rotateRight()
    }

    override suspend fun selectAll() {
        currentActions()?.selectAll()
    }

    /**
     * The alpha value is not clamped here, so out-of-range numbers such as 1.5 or -1 reach the
     * project's actions as given.
     */
    override suspend fun setAlpha(value: Double) {
        currentActions()?.setAlpha(value)
    }

    /**
     * Colours are passed through by reference, with no conversion in this layer.
     */
    override suspend fun setBorderColor(value: Color) {
        currentActions()?.setBorderColor(value)
    }

    override suspend fun setBorderWidth(value: Double) {
        currentActions()?.setBorderWidth(value)
    }

    override suspend fun setFillColor(value: Color) {
        currentActions()?.setFillColor(value)
    }

    override suspend fun setTextColor(value: Color) {
        currentActions()?.setTextColor(value)
    }

    override suspend fun straighten() {
        currentActions()?.straighten()
    }

    override suspend fun toggleBackground() {
        currentActions()?.toggleBackground()
    }

    /**
     * As with the other toggles, this class keeps no state of its own, so repeated calls flip the
     * project's setting as many times as they are made.
     */
    override suspend fun toggleCameraIsFollowingZoom() {
        currentActions()?.toggleCameraIsFollowingZoom()
    }

    override suspend fun toggleRotationSnapping() {
        currentActions()?.toggleRotationSnapping()
    }

    override suspend fun toggleShadow() {
        currentActions()?.toggleShadow()
    }

    override suspend fun ungroup() {
        currentActions()?.ungroup()
    }

    override suspend fun zoomIn() {
        currentActions()?.zoomIn()
    }

    override suspend fun zoomOut() {
        currentActions()?.zoomOut()
    }

    override suspend fun zoomToFitCamera() {
        currentActions()?.zoomToFitCamera()
    }

    /**
     * This call is forwarded like the others. Any "if needed" check happens in the project's
     * actions, not here.
     */
    override suspend fun zoomToFitCameraIfNeeded() {
        currentActions()?.zoomToFitCameraIfNeeded()
    }

    /**
     * This is the last forwarder. A new IActions method must also be added here, with the same
     * null-safe call, or this class stops compiling against the interface.
     */
    override suspend fun zoomToFitContent() {
        currentActions()?.zoomToFitContent()
    }
}
