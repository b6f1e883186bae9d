/*
 * Binds plain V and 1, both labelled as the hand tool, to the inherited handler. That handler
 * selects the toolType supplied by the caller.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class HandToolShortcutCommand(controller: StaticToolbarController, toolType: ToolType) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // A new list is created on every read, and both keys carry meta value 0.
            val name = R.string.static_bar_hand_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_V, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_1, 0)
            )
        }
}
