/*
 * Keyboard command for Ctrl+K that, on the first key-down, posts the selected graphic puppet to
 * the tools view model's textEvent, but only when exactly one graphic puppet is selected.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

internal class SetObjectLinkShortcutCommand(
    private val selectTool: ISelectTool,
    private val viewModel: IToolsViewModel,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                AppResources.string.object_context_menu_edit_link,
                KeyEvent.KEYCODE_K,
                KeyEvent.META_CTRL_ON,
            ),
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            val selectedPuppets = selectTool.manipulationViewsMap.keys
            val graphicPuppets = selectedPuppets.filterIsInstance<IGraphicPuppet<*>>()

            // With zero or several graphic puppets nothing is posted. Other selected objects do
            // not count toward the size, so one graphic puppet selected alongside non-graphic
            // objects still qualifies.
            if (graphicPuppets.size == 1) {
                viewModel.textEvent.value = graphicPuppets.single()
            }

        }
        // Returns true even when nothing was posted.
        return true
    }
}
