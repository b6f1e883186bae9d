/*
 * Binds Ctrl+G to posting the selected graphic puppets on the inspector view model's
 * lockChangedEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class GroupShortcutCommand(
    val selectTool: ISelectTool,
    val inspectorViewModel: ObjectInspectorViewModel
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.popup_inspectorWatch_group_text, KeyEvent.KEYCODE_G, KeyEvent.META_CTRL_ON)
        )

    /**
     * Acts only on the first key-down but returns true for every event, so repeats and key-ups are
     * consumed too. Keys that are not IGraphicPuppet are dropped from the list.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            inspectorViewModel.lockChangedEvent.setValue(selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>())
        }
        return true;
    }
}
