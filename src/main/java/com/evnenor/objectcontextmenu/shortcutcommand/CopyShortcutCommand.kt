/*
 * Binds Ctrl+C to posting the selected graphic puppets on the inspector view model's
 * clipartAddedEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class CopyShortcutCommand(
    val selectTool: ISelectTool,
    val inspectorViewModel: ObjectInspectorViewModel
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.copy, KeyEvent.KEYCODE_C, KeyEvent.META_CTRL_ON)
        )

    /**
     * Acts only on the first key-down but returns true for every event, so repeats and key-ups are
     * consumed too. Keys that are not IGraphicPuppet are left out of the posted list.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            inspectorViewModel.clipartAddedEvent.setValue(selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>())
        }
        return true;
    }
}
