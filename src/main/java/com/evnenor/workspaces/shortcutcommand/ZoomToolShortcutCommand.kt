/*
 * Binds plain Z, labelled as zoom and pan, to the inherited handler. That handler selects the
 * given toolType when its toolbar view is visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class ZoomToolShortcutCommand(
    controller: StaticToolbarController,
    toolType: ToolType
) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Only one key is declared. Undo uses Z with Ctrl, so the two differ only by meta
            // value.
            val name = R.string.keyboard_shortcut_zoom_and_pan
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_Z, 0)
            )
        }
}
