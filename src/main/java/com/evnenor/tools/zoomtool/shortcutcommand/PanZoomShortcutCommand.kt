/*
 * Pans the current slide's view by a fixed step when the arrow key of the panner's direction is
 * pressed. The shortcut binds that key with no modifiers; handleKeyEvent reads the translation
 * from an EE4AMatrix built from the active zoom matrix, shifts x or y by 25 and passes the result
 * to ZoomUtils.applyZoom.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.getTranslateX
import com.evnenor.utility.getTranslateY

/**
 * Command holding all data needed to perform the pan action
 */
class PanZoomShortcutCommand(val panner: ShortcutZoomPanner) : IKeyboardShortcutCommand {

    companion object {
        /**
         * Distance added to or taken from the matrix translation on each key-down.
         */
        private const val BASE_TRANSLATION: Float = 25f
    }

    override val shortcuts: List<KeyboardShortcut> get() {
        val direction = panner.panDirection
        return listOf(KeyboardShortcut(direction.labelResId, direction.key, 0))
    }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        val currentTool = (ToolsManager.getInstance() as ToolsManager).currentTool

        // Outside the zoom tool, or with no canvas puppets, false reports the key as not handled.
        if (currentTool != ToolType.ZoomTool) {
            return false
        }

        if (panner.project.currentSlide.canvasPuppets.isEmpty()) {
            return false
        }

        val project = panner.project

        // Should proceed only on key down
        if (event.action == KeyEvent.ACTION_DOWN) {
            // The camera zoom matrix is used when the project has unsaved changes, the zoom matrix
            // otherwise.
            val zoomMatrix = if (project.hasUnsavedChanges()) {
                EE4AMatrix(project.currentSlide.mainCanvas.cameraZoomMatrix)
            } else {
                EE4AMatrix(project.currentSlide.mainCanvas.zoomMatrix)
            }

            var x = getTranslateX(zoomMatrix.matrix)
            var y = getTranslateY(zoomMatrix.matrix)
            val offset = BASE_TRANSLATION

            // Example: a translation of (100, 40) becomes (75, 40) for Left and (100, 65) for
            // Down; Up lowers y.
            when (panner.panDirection) {
                PanDirection.Left -> x -= offset
                PanDirection.Right -> x += offset
                PanDirection.Up -> y -= offset
                PanDirection.Down -> y += offset
            }

            zoomMatrix.setTranslate(x, y)
            val slide = project.currentSlide
            ZoomUtils.applyZoom(slide, zoomMatrix)
        }
        // Non-down events such as key-up return true without panning; a held key sends repeated
        // ACTION_DOWN events, each panning again.
        return true
    }
}
