/*
 * Keyboard command for Ctrl+L that merges the lock data of the expanded selection and posts the
 * selection to one of two inspector events. It uses groupEvent when anything is locked and
 * slideChangeEvent otherwise.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.types.LockData
import com.evnenor.core.types.puppetsfamilies.ILockable
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.collectSelectedObjects
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class ToggleLockShortcutCommand(
    private val selectTool: ISelectTool,
    private val inspectorViewModel: ObjectInspectorViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.keyboard_shortcut_toggle_lock,
                KeyEvent.KEYCODE_L,
                KeyEvent.META_CTRL_ON,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            val selected = selectTool.manipulationViewsMap.keys.toList()
            val processedObjects = selected.collectSelectedObjects()

            // Starts from a new LockData and folds in each ILockable object's lockData with
            // sumWith. Objects that are not ILockable add nothing, and with an empty selection the
            // decision rests on the fresh LockData alone.
            val commonLockData = LockData().apply {
                for (puppetObject in processedObjects) {
                    (puppetObject as? ILockable)?.let {
                        sumWith(it.lockData)
                    }
                }
            }

            // The same processed list goes to whichever event is chosen.
            if (commonLockData.isAnyLocked) {
                inspectorViewModel.groupEvent.value = processedObjects
            } else {
                inspectorViewModel.slideChangeEvent.value = processedObjects
            }
        }
        // Returns true for every event, including key-up and repeats.
        return true
    }
}
