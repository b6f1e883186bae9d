/*
 * Binds plain G and 5, both labelled as the flood-fill tool, to the inherited handler. That
 * handler selects the given toolType when its view is visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class FloodFillToolShortcutCommand(controller: StaticToolbarController, toolType: ToolType) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Both entries reuse this label and declare no modifier keys.
            val name = R.string.static_bar_flood_fill_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_G, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_5, 0)
            )
        }
}
