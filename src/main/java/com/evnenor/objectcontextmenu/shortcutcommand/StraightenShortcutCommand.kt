/*
 * Keyboard command for Alt+R that, on the first key-down, posts the selected objects to the
 * inspector view model's puppetListEvent.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class StraightenShortcutCommand(
    private val selectTool: ISelectTool,
    private val inspectorViewModel: ObjectInspectorViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.popup_inspectorWatch_straighten,
                KeyEvent.KEYCODE_R,
                KeyEvent.META_ALT_ON,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Unlike the sibling commands, this keeps a key only when its manipulation view is
            // flagged selected, and it does not narrow the keys to graphic puppets. An empty list
            // can still be posted.
            inspectorViewModel.puppetListEvent.value = selectTool.manipulationViewsMap
                .filterValues { it.selected }
                .keys
                .toList()
        }
        // Every event is reported as handled, including key-up.
        return true
    }
}
