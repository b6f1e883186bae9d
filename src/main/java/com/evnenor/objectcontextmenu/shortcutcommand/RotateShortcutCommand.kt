/*
 * Rotates every selected object by the degrees of its RotationType, with one key per type:
 * Shift+Alt+Left or Right for the slow types, and L or R alone for Left90Degrees and
 * Right90Degrees. If any selected object is locked or rotation-locked, nothing rotates. In that
 * case the insertFileObserver listener is called with the first selected object instead.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.selecttool.filterSelectedObjects
import com.evnenor.tools.selecttool.interfaces.ISelectTool
import com.evnenor.utility.PuppetsUtility
import com.evnenor.tools.operationshelpers.IHandToolGestureListener as InsertFileObserver

class RotateShortcutCommand(
    val selectTool: ISelectTool,
    val rotationType: RotationType,
    val insertFileObserver: InsertFileObserver
) :  IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = when (rotationType) {
            RotationType.LeftSlow -> listOf(KeyboardShortcut(R.string.keyboard_shortcut_rotate_left, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_SHIFT_ON or KeyEvent.META_ALT_ON))
            RotationType.Left90Degrees -> listOf(KeyboardShortcut(R.string.keyboard_shortcut_rotate_left_90_degrees, KeyEvent.KEYCODE_L, 0))
            RotationType.RightSlow ->  listOf(KeyboardShortcut(R.string.keyboard_shortcut_rotate_right, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON or KeyEvent.META_ALT_ON))
            RotationType.Right90Degrees ->  listOf(KeyboardShortcut(R.string.keyboard_shortcut_rotate_right_90_degrees, KeyEvent.KEYCODE_R, 0))
        }
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Every key-down is handled, including auto-repeats, so holding a key rotates again on
        // each repeat; any other action returns false.
        if (event.action == KeyEvent.ACTION_DOWN) {
            var handled = false
            val selectedObjects =  filterSelectedObjects(selectTool.manipulationViewsMap.keys.toMutableList())
            val lockedObjects =selectedObjects.filter {
                return@filter if(it is MCGraphicPuppetFamily) {
                    it.lockData.isLocked || it.lockData.isRotationLocked
                } else {
                    // Any selected object that is not an MCGraphicPuppetFamily must be an
                    // IGraphicPuppet, or this cast throws ClassCastException.
                    val graphicPuppet = it as IGraphicPuppet<*>
                    return@filter graphicPuppet.isLocked || graphicPuppet.isRotationLocked
                }
            }
            // Any locked object in the selection blocks the rotation
            if(lockedObjects.isNotEmpty() ) {
                // lockedObjects is filtered out of selectedObjects, so index 0 exists whenever
                // this runs.
                insertFileObserver.onHandToolGesture(selectedObjects[0], 2, false, null, false)
            }
            if (selectedObjects.isNotEmpty() && lockedObjects.isEmpty()) {
                val degrees = rotationType.degrees
                selectedObjects.forEach {
                    PuppetsUtility.rotateObject(it, degrees)
                }
                handled = true
            }
            // True only when something rotated; for example, three selected objects with one
            // rotation-locked, or an empty selection, return false.
            return handled
        }
        return false
    }
}
