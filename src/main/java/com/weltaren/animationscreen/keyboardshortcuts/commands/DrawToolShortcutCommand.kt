/*
 * Selects the SDK Pen edition tool, shown under the draw tool label, from the D key or the 2 key;
 * ToolShortcutCommand does the actual switch with the given view model.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

import java.util.Objects

class DrawToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pen))) {

    /**
     * The getter builds a new two-entry list on each read, and both entries share one label
     * string.
     */
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_draw_tool, KeyEvent.KEYCODE_D),
            KeyboardShortcut(R.string.keyboard_shortcut_draw_tool, KeyEvent.KEYCODE_2)
        )

}
