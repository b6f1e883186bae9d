/*
 * Keyboard command for Ctrl+[ that, on the first key-down, gathers the selected objects that are
 * graphic puppets and posts that list to the inspector view model's errorEvent for its observers
 * to act on.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class SendBackwardShortcutCommand(
    private val selectTool: ISelectTool,
    private val inspectorViewModel: ObjectInspectorViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.popup_inspectorWatch_sendBackward,
                KeyEvent.KEYCODE_LEFT_BRACKET,
                KeyEvent.META_CTRL_ON,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Key-up events and presses that isInitialPress does not accept post nothing, but they
        // still return true, so the event is consumed either way.
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Selected objects that are not graphic puppets are dropped, and an empty list is
            // still posted.
            val selectedPuppets = selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>()
            inspectorViewModel.errorEvent.value = selectedPuppets
        }
        return true
    }
}
