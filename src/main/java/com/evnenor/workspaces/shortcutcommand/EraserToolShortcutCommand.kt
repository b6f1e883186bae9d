/*
 * Binds plain E and 4, both labelled as the eraser tool, to the inherited selection handler. The
 * toolType passed in is the one selected.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class EraserToolShortcutCommand(
    controller: StaticToolbarController,
    toolType: ToolType
) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Each read returns a new list, and both keys use meta value 0 and share one label.
            val name = R.string.static_bar_eraser_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_E, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_4, 0)
            )
        }
}
