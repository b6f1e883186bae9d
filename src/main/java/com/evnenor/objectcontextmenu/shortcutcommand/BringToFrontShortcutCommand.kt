/*
 * Binds ] without modifiers to posting the selected graphic puppets on the inspector view model's
 * pasteCompletedEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class BringToFrontShortcutCommand(
    val selectTool: ISelectTool,
    val inspectorViewModel: ObjectInspectorViewModel
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.popup_inspectorWatch_bring2Front_text, KeyEvent.KEYCODE_RIGHT_BRACKET, 0)
        )

    /**
     * Acts only on the first key-down but returns true for every event, so repeats and key-ups are
     * consumed too. filterIsInstance drops keys that are not IGraphicPuppet.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            inspectorViewModel.pasteCompletedEvent.setValue(selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>())
        }
        return true;
    }
}
