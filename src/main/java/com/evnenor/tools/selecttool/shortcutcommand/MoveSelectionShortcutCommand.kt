/*
 * Moves the current selection by one MoveDirection step when its arrow shortcut is pressed. On
 * key-down it collects the select tool's manipulated objects and checks each one for locks along
 * the move's axis. If anything is locked, it reports a hand-tool gesture on the first object to
 * selectionOperations and moves nothing. Otherwise it builds a translation matrix and applies it
 * through a GeometryOperationWrapper. Key repeats are not filtered, so holding the key keeps
 * moving the selection.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.operationwrappers.GeometryOperationWrapper
import com.evnenor.tools.selecttool.getPuppetsFrom
import com.evnenor.tools.selecttool.toObjectList

class MoveSelectionShortcutCommand(
    val selectionMover: ShortcutSelectionMover,
) : IKeyboardShortcutCommand {
    /**
     * Exactly one shortcut per instance, built from the direction's key, label and either the
     * Shift modifier or no modifier.
     */
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                selectionMover.moveDirection.labelResId,
                selectionMover.moveDirection.key,
                selectionMover.moveDirection.modifier
            )
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        var handled = false

        if (event.action == KeyEvent.ACTION_DOWN) {
            val selectionMap = selectionMover.selectTool.manipulationViewsMap

            val keysList = selectionMap.keys.toMutableList().toObjectList()

            // An object blocks the move only along the axis being moved: a Y translation lock
            // blocks up and down but not left and right, while a full lock blocks both.
            val lockedObjects = keysList.filter {
                when (it) {
                    is MCGraphicPuppetFamily -> {
                        val isHorizontalLocked =
                            it.getLockData().getIsLocked() || it.getLockData().getIsTranslationXLocked()
                        val isVerticalLocked =
                            it.getLockData().getIsLocked() || it.getLockData().getIsTranslationYLocked()
                        selectionMover.moveDirection.isHorizontal && isHorizontalLocked || selectionMover.moveDirection.isVertical && isVerticalLocked
                    }
                    else -> {
                        val puppet = it as IGraphicPuppet<*>
                        val isHorizontalLocked = puppet.isLocked || puppet.isTranslationXLocked
                        val isVerticalLocked = puppet.isLocked || puppet.isTranslationYLocked
                        selectionMover.moveDirection.isHorizontal && isHorizontalLocked || selectionMover.moveDirection.isVertical && isVerticalLocked
                    }
                }
            }.toMutableList()

            val filteredSelection = keysList.toMutableList()

            // lockedObjects is a subset of filteredSelection, so when it is non-empty first()
            // cannot throw; 1 is passed as the gesture argument.
            if (lockedObjects.isNotEmpty()) {
                selectionMover.selectionOperations.onHandToolGesture(
                    filteredSelection.first(),
                    1,
                    false,
                    null,
                    false,
                )
            }

            if (filteredSelection.isNotEmpty() && lockedObjects.isEmpty()) {
                val puppets: MutableList<IGraphicPuppet<*>?> = filteredSelection.getPuppetsFrom()
                val matrix = EE4AMatrix()

                // Example: RightSmall yields offsetX 1 and offsetY 0; UpLarge yields offsetX 0 and
                // offsetY -25.
                val offsetX =
                    if (selectionMover.moveDirection.isHorizontal) selectionMover.moveDirection.moveValue else 0f
                val offsetY =
                    if (selectionMover.moveDirection.isVertical) selectionMover.moveDirection.moveValue else 0f

                matrix.postTranslate(offsetX, offsetY)

                val project = selectionMover.project

                GeometryOperationWrapper(
                    puppets,
                    project.currentSlide.mainCanvas.cameraZoomMatrix,
                    project.currentSlide.mainCanvas.zoomMatrix,
                    project.currentSlide
                ).apply {
                    // The calls run in the order create, select puppets, begin, transform with the
                    // translation, then cancelOperation.
                    createOperation()
                    selectPuppets()
                    beginOperation()
                    transformPuppets(matrix)
                    cancelOperation()
                }

                handled = true
            }
        }

        // False when the event is not key-down, the selection is empty, or any object is locked on
        // the move's axis.
        return handled
    }
}
