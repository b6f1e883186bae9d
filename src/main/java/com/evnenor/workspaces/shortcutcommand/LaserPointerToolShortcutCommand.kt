/*
 * Binds plain P and 9, both labelled as the laser pointer tool, to the inherited handler. That
 * handler selects the given toolType when its toolbar view is visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class LaserPointerToolShortcutCommand(
    controller: StaticToolbarController,
    toolType: ToolType
) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Each read builds a new list, and both entries share this label and meta value 0.
            val name = R.string.static_bar_laser_pointer_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_P, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_9, 0)
            )
        }
}
