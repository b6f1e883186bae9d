/*
 * Maps the G key and the 5 key to the SDK FloodFill edition tool; ToolShortcutCommand receives the
 * view model and this tool type and handles the key events.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

import java.util.Objects

/**
 * The requireNonNull check makes a null FloodFill fail with NullPointerException when the command
 * is built.
 */
class FloodFillToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.FloodFill))) {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_flood_fill_tool, KeyEvent.KEYCODE_G),
            KeyboardShortcut(R.string.keyboard_shortcut_flood_fill_tool, KeyEvent.KEYCODE_5)
        )

}
