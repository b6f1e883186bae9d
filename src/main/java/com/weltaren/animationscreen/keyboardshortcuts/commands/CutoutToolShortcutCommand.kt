/*
 * Selects the SDK CutOut edition tool from the C key or the 8 key; the tool switch itself is left
 * to ToolShortcutCommand, which receives the view model and this tool type.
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
 * Objects.requireNonNull throws NullPointerException here, when the command is built, if CutOut is
 * null.
 */
class CutoutToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.CutOut))) {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_cutout_tool, KeyEvent.KEYCODE_C),
            KeyboardShortcut(R.string.keyboard_shortcut_cutout_tool, KeyEvent.KEYCODE_8)
        )

}
