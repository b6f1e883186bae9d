/*
 * Scales the selection about its bounding-box center by the ScaleType factor when one of its
 * shortcuts is pressed. On key-down it checks every selected object for a full lock or a scale
 * lock. Any lock reports a hand-tool gesture to the optional listener and skips the scaling.
 * Otherwise a scale matrix is applied through a GeometryOperationWrapper, using the same call
 * sequence as the move command.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.graphics.PointF
import android.graphics.Rect
import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.operationwrappers.GeometryOperationWrapper
import com.evnenor.tools.selecttool.getPuppetsFrom
import com.evnenor.tools.selecttool.getSelectionBounds
import com.evnenor.tools.selecttool.toObjectList

class ScaleSelectionShortcutCommand(
    val selectionScaler: ShortcutSelectionScaler,
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = selectionScaler.scaleType.shortcutList

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.action == KeyEvent.ACTION_DOWN) {
            val selectionMap = selectionScaler.selectTool.manipulationViewsMap

            val keysList = selectionMap.keys.toMutableList().toObjectList()
            // Any lock blocks the scaling regardless of axis, because the lock test here has no
            // direction component.
            val lockedObjects = keysList.filter {
                when (it) {
                    is MCGraphicPuppetFamily -> {
                        it.getLockData().getIsLocked() || it.getLockData().getIsScaleLocked()
                    }
                    else -> {
                        // Non-family keys are cast to IGraphicPuppet, which throws
                        // ClassCastException for any other type.
                        val puppet = it as IGraphicPuppet<*>
                        puppet.isLocked
                                || puppet.isScaleLocked
                    }
                }
            }.toMutableList()

            val filteredSelection = keysList.toMutableList()

            if (lockedObjects.isNotEmpty()) {
                // listener is nullable, so with no listener a locked selection is left unchanged
                // without any report; 2 is passed as the gesture argument.
                selectionScaler.listener?.onHandToolGesture(
                    filteredSelection.first(),
                    2,
                    false,
                    null,
                    false,
                )
            }

            if (filteredSelection.isNotEmpty() && lockedObjects.isEmpty()) {
                val puppets: MutableList<IGraphicPuppet<*>?> = filteredSelection.getPuppetsFrom()
                val matrix = EE4AMatrix()

                val rect: Rect = puppets.getSelectionBounds()
                // Example: bounds (0,0)-(100,50) give focus (50,25); with UpLarge, the corner
                // (100,50) maps to (101.5,50.75) while the center stays fixed.
                val focus: PointF = PointF(rect.exactCenterX(), rect.exactCenterY())

                matrix.postScale(
                    selectionScaler.scaleType.scale,
                    selectionScaler.scaleType.scale,
                    focus.x,
                    focus.y
                )

                val project = selectionScaler.project

                GeometryOperationWrapper(
                    puppets,
                    project.currentSlide.mainCanvas.cameraZoomMatrix,
                    project.currentSlide.mainCanvas.zoomMatrix,
                    project.currentSlide
                ).apply {
                    createOperation()
                    selectPuppets()
                    beginOperation()
                    transformPuppets(matrix)
                    cancelOperation()
                }

                handled = true
            }
        }

        // False when the event is not key-down, the selection is empty, or any selected object is
        // locked.
        return handled
    }
}
