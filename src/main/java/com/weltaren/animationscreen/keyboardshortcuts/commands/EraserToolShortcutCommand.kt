/*
 * Maps the E key and the 4 key to the SDK GlobalEraser edition tool, passing it with the view
 * model to ToolShortcutCommand, which performs the switch.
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
 * If GlobalEraser is null, this fails with NullPointerException while the command is built, rather
 * than later on a key press.
 */
class EraserToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.GlobalEraser))) {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_eraser_tool, KeyEvent.KEYCODE_E),
            KeyboardShortcut(R.string.keyboard_shortcut_eraser_tool, KeyEvent.KEYCODE_4)
        )

}
