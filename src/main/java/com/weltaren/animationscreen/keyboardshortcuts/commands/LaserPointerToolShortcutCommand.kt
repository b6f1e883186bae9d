/*
 * Maps the P key and the 9 key to the SDK Pointer edition tool, under the laser pointer label;
 * ToolShortcutCommand performs the switch with the view model.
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
 * If Pointer is null, requireNonNull makes construction throw NullPointerException.
 */
class LaserPointerToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pointer))) {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_laser_pointer_tool, KeyEvent.KEYCODE_P),
            KeyboardShortcut(R.string.keyboard_shortcut_laser_pointer_tool, KeyEvent.KEYCODE_9)
        )

}
