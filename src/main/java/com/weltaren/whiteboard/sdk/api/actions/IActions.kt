/*
 * Declares the whiteboard editing action contract: suspend commands for selection, alignment,
 * layering, clipboard, deletion, zoom, rotation, grouping, flipping, locking, styling and
 * finishing drawings, plus a state stream. State combines availability flags with the current
 * toggle and style values. A caller observes store to decide which controls to enable and what
 * values to show, then calls the matching suspend function from a coroutine.
 */
package com.weltaren.whiteboard.sdk.api.actions

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsActionScope
import kotlinx.coroutines.flow.StateFlow

interface IActions {

    /**
     * Immutable snapshot: the first block holds the 51 availability flags, and the second holds
     * the current values for toggles, the link, colors, border width, alpha and drag-a-copy.
     * Because it is a data class, equality compares every field, and StateFlow skips an emitted
     * State equal to the current one, so collectors see only real changes.
     */
    data class State(
        val canSelectAll: Boolean,
        val canDeselectAll: Boolean,
        val canActivateGraphicPuppet: Boolean,
        val canCopy: Boolean,
        val canDuplicate: Boolean,
        val canDragACopy: Boolean,
        val canPaste: Boolean,
        val canDeleteSelection: Boolean,
        val canDeleteDrawings: Boolean,
        val canDeleteAll: Boolean,
        val canResetZoom: Boolean,
        val canZoomIn: Boolean,
        val canZoomOut: Boolean,
        val canZoomToFitContent: Boolean,
        val canZoomToFitCamera: Boolean,
        val canZoomToFitCameraIfNeeded: Boolean,
        val canToggleCameraIsFollowingZoom: Boolean,
        val canStraighten: Boolean,
        val canRotateLeft: Boolean,
        val canRotateRight: Boolean,
        val canBringToFront: Boolean,
        val canBringForward: Boolean,
        val canBringBackward: Boolean,
        val canBringToBack: Boolean,
        val canGroup: Boolean,
        val canUngroup: Boolean,
        val canAlignMinX: Boolean,
        val canAlignMidX: Boolean,
        val canAlignMaxX: Boolean,
        val canAlignMinY: Boolean,
        val canAlignMidY: Boolean,
        val canAlignMaxY: Boolean,
        val canFlipHorizontally: Boolean,
        val canFlipVertically: Boolean,
        val canToggleLockTransformation: Boolean,
        val canToggleLockRotation: Boolean,
        val canToggleLockScale: Boolean,
        val canToggleLockHorizontal: Boolean,
        val canToggleLockVertical: Boolean,
        val canToggleShadowVisibility: Boolean,
        val canSetLink: Boolean,
        val canSetTextColor: Boolean,
        val canSetFillColor: Boolean,
        val canSetBorderColor: Boolean,
        val canSetBorderWidth: Boolean,
        val canSetAlpha: Boolean,
        val canToggleRotationSnapping: Boolean,
        val canToggleBackground: Boolean,
        val canFillDrawing: Boolean,
        val canFinishDrawing: Boolean,
        val canRecognizeDrawing: Boolean,

        val toggleCameraIsFollowingZoom: Boolean,
        val toggleLockTransformation: Boolean,
        val toggleLockRotation: Boolean,
        val toggleLockScale: Boolean,
        val toggleLockHorizontal: Boolean,
        val toggleLockVertical: Boolean,
        val toggleShadowVisibility: Boolean,
        val setLink: String,
        val setTextColor: Color,
        val setFillColor: Color,
        val setBorderColor: Color,
        val setBorderWidth: Double,
        val setAlpha: Double,
        val toggleRotationSnapping: Boolean,
        val toggleBackground: Boolean,
        val dragACopy: Boolean
    ) {
        companion object {
            /**
             * Arguments are positional: 51 false availability flags, then 7 false toggles, the
             * link, text, fill and border colors, border width 2.0, alpha 1.0, and three false
             * flags. Adding or reordering a field shifts every later argument, and swapping two
             * Booleans still compiles, so keep this list in step with the constructor.
             */
            val default = State(
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false,

                false, false, false, false, false, false, false,
                "", Color.BLACK, Color.WHITE, Color.BLACK, 2.0, 1.0,
                false, false, false
            )
        }
    }

    /**
     * Every action suspends, so callers must run it inside a coroutine.
     */
    suspend fun selectAll()
    suspend fun alignMinX()
    suspend fun alignMidX()
    suspend fun alignMaxX()
    suspend fun alignMinY()
    suspend fun alignMidY()
    suspend fun alignMaxY()

    suspend fun bringToFront()
    suspend fun bringForward()
    suspend fun bringBackward()
    suspend fun bringToBack()

    suspend fun copy()
    suspend fun duplicate()
    suspend fun dragCopy()
    /**
     * Kotlin applies an interface default like this null to every implementation, and overrides
     * may not declare their own default.
     */
    suspend fun paste(point: Point? = null)

    suspend fun deleteSelection()
    /**
     * Omitting the scope passes DeleteDrawingsActionScope.All.
     */
    suspend fun deleteDrawings(scope: DeleteDrawingsActionScope = DeleteDrawingsActionScope.All)
    suspend fun deleteAll()

    suspend fun resetZoom()
    suspend fun zoomIn()
    suspend fun zoomOut()
    suspend fun zoomToFitContent()
    suspend fun zoomToFitCamera()
    suspend fun zoomToFitCameraIfNeeded()
    suspend fun toggleCameraIsFollowingZoom()

    suspend fun straighten()
    suspend fun rotateLeft()
    suspend fun rotateRight()

    suspend fun group()
    suspend fun ungroup()

    suspend fun flipHorizontally()
    suspend fun flipVertically()

    suspend fun toggleRotationSnapping()
    suspend fun lockRotation()
    suspend fun lock()
    suspend fun lockHorizontal()
    suspend fun lockVertical()
    suspend fun lockScale()

    suspend fun linkToUrl(value: String)

    suspend fun setTextColor(value: Color)
    suspend fun setFillColor(value: Color)
    suspend fun setBorderColor(value: Color)
    suspend fun setBorderWidth(value: Double)
    suspend fun setAlpha(value: Double)

    suspend fun fillDrawing()
    suspend fun finishDrawing()
    suspend fun recognizeDrawing()

    suspend fun toggleBackground()
    suspend fun toggleShadow()

    /**
     * A StateFlow always holds a value, so callers can read the current State at once or collect
     * it for updates.
     */
    val store: StateFlow<State>
}
