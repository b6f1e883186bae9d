/*
 * Keyboard command for Ctrl+Shift+G that, on the first key-down, posts the selected graphic
 * puppets to the inspector view model's copyCompletedEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class UngroupShortcutCommand(
    private val selectTool: ISelectTool,
    private val inspectorViewModel: ObjectInspectorViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.popup_inspectorWatch_ungroup_text,
                KeyEvent.KEYCODE_G,
                KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Selected objects that are not graphic puppets are dropped, and the list is posted
            // even when it is empty.
            val selectedPuppets = selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>()
            inspectorViewModel.copyCompletedEvent.value = selectedPuppets
        }
        // Returns true for every event, so key-up and repeats are consumed too.
        return true
    }
}
