/*
 * Binds plain D and 2, both labelled as the draw tool, to the inherited handler. That handler
 * selects the given toolType when its toolbar view is visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class DrawToolShortcutCommand(controller: StaticToolbarController, toolType: ToolType) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // A fresh two-entry list is built on each read, and both entries declare no modifier.
            val name = R.string.static_bar_draw_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_D, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_2, 0)
            )
        }
}
