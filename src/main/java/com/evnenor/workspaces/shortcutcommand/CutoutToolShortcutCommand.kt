/*
 * Binds plain C and 8, both labelled as the cutout tool, to the inherited handler. That handler
 * selects whichever toolType the caller passes in.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class CutoutToolShortcutCommand(controller: StaticToolbarController, toolType: ToolType) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // The getter builds a new list on each read, and a meta value of 0 declares no
            // modifier.
            val name = R.string.static_bar_cutout_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_C, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_8, 0)
            )
        }
}
