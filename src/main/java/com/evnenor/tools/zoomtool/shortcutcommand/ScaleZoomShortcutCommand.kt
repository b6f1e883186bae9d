/*
 * Base for the keyboard zoom-in and zoom-out commands, whose subclasses supply only the bindings
 * while the scaler supplies the step. handleKeyEvent classifies the event as start, continue or
 * end of a gesture, adds the step to the current scale, applies the new scale about the screen
 * centre through ZoomUtils and posts a ZoomWithActionData to the view model. It starts from the
 * camera zoom matrix when the project has unsaved changes and from the zoom matrix otherwise.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.getScaleX
import kotlin.math.max
import kotlin.math.min

/**
 * Base class for scale with keyboard shortcuts
 */
abstract class ScaleZoomShortcutCommand(
    val scaler: ShortcutZoomScaler
) : IKeyboardShortcutCommand {
    final override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Keys other than Equals and Minus are consumed with true and do nothing while another
        // tool is active; Equals and Minus go on in any tool.
        if (event.keyCode != KeyEvent.KEYCODE_EQUALS &&
            event.keyCode != KeyEvent.KEYCODE_MINUS &&
            (ToolsManager.getInstance() as ToolsManager).currentTool != ToolType.ZoomTool
        ) {
            return true
        }

        val touchAction = resolveTouchAction(event)
        val project = scaler.project

        // Captured before applyZoom and reused below to decide which matrix pairs with the new one
        // in ZoomWithActionData.
        val zoomWasChanged = project.hasUnsavedChanges()

        var zoomMatrix: EE4AMatrix = if (zoomWasChanged) {
            EE4AMatrix(project.currentSlide.mainCanvas.cameraZoomMatrix)
        } else {
            EE4AMatrix(project.currentSlide.mainCanvas.zoomMatrix)
        }

        // The scale is read from the x axis only and written back to both axes.
        var scale = getScaleX(zoomMatrix.matrix)
        // Key-up applies the current scale again without a step; a key-down at scale 1.0 with step
        // 0.25 gives 1.25.
        if (touchAction != ITrackManager.TouchAction.End) {
            scale += scaler.step
        }
        // Clamped to 0.0001 through 10000, so a step of -0.25 from 0.1 gives 0.0001 instead of a
        // negative scale.
        scale = max(0.0001f, scale)
        scale = min(10_000f, scale)

        val screenSize = DeviceUtility.getScreenSize()
        // The last two arguments are the screen centre used as the point to scale about, e.g. 540
        // and 960 on a 1080 by 1920 screen.
        zoomMatrix.setScale(
            scale, scale,
            screenSize.mWidth.toFloat() / 2,
            screenSize.mHeight.toFloat() / 2
        )

        ZoomUtils.applyZoom(project.currentSlide, zoomMatrix)

        // With unsaved changes the event pairs a copy of the canvas zoom matrix with the new
        // matrix; otherwise a new matrix built from the new one comes first and the canvas camera
        // zoom matrix second.
        val zoomWithActionData: ZoomWithActionData = if (zoomWasChanged) {
            with(project.currentSlide.mainCanvas) {
                ZoomWithActionData(
                    EE4AMatrix(this.zoomMatrix),
                    zoomMatrix,
                    touchAction
                )
            }
        } else {
            // Rebinding to a new EE4AMatrix keeps the event from holding the same instance that
            // was passed to applyZoom.
            zoomMatrix = EE4AMatrix(zoomMatrix)
            with(project.currentSlide.mainCanvas) {
                ZoomWithActionData(
                    zoomMatrix,
                    this.cameraZoomMatrix,
                    touchAction
                )
            }
        }
        scaler.viewModel.toolZoomEvent.setValue(zoomWithActionData)
        return true
    }

    /**
     * Any non-down action ends the gesture, a down that is not the initial press continues it and
     * the initial press starts it.
     */
    private fun resolveTouchAction(
        event: KeyEvent
    ): ITrackManager.TouchAction {
        var touchAction = ITrackManager.TouchAction.Start

        when {
            event.action != KeyEvent.ACTION_DOWN -> {
                touchAction = ITrackManager.TouchAction.End
            }
            !IKeyboardShortcutCommand.isInitialPress(event) -> {
                touchAction = ITrackManager.TouchAction.Continue
            }
            else -> touchAction = ITrackManager.TouchAction.Start
        }

        return touchAction
    }
}
