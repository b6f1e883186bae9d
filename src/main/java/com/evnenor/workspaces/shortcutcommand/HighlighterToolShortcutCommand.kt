/*
 * Binds plain H and 3, both labelled as the highlighter tool, to the inherited handler. That
 * handler selects the given toolType when its toolbar view is visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

class HighlighterToolShortcutCommand(
    controller: StaticToolbarController,
    toolType: ToolType
) : ToolShortcutCommand(controller, toolType) {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Both keys share this label, and a meta value of 0 means no modifier is declared.
            val name = R.string.static_bar_highlighter_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_H, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_3, 0)
            )
        }
}
