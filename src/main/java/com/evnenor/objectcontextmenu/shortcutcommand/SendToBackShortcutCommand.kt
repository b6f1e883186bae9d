/*
 * Keyboard command for a bare [ press that, on the first key-down, posts the selected graphic
 * puppets to the inspector view model's selectionChangedEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class SendToBackShortcutCommand(
    private val selectTool: ISelectTool,
    private val inspectorViewModel: ObjectInspectorViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.popup_inspectorWatch_send2Back_text,
                KeyEvent.KEYCODE_LEFT_BRACKET,
                0,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Selected objects that are not graphic puppets are filtered out before posting, and an
        // empty list is posted too.
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            val selectedPuppets = selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>()
            inspectorViewModel.selectionChangedEvent.value = selectedPuppets
        }
        // Returns true for every event, including key-up and repeats, so nothing passes on to
        // other handlers.
        return true
    }
}
