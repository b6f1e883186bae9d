/*
 * Supplies the shared key handler for the tool commands, which only declare shortcuts because
 * handleKeyEvent is final. On an initial key-down it selects toolType through the controller, but
 * only when the binding exists and that tool's view is present and visible.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import android.view.View
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.tools.ToolType
import com.evnenor.workspaces.StaticToolbarController

abstract class ToolShortcutCommand(val controller: StaticToolbarController, val toolType: ToolType) : IKeyboardShortcutCommand {

    final override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // A null binding, a missing map entry, or a hidden or gone view leaves the tool
            // unchanged.
            if (controller.binding != null) {
                (controller.getToolViews()[toolType] as View?)?.let { view ->
                    if (view.visibility == View.VISIBLE) {
                        controller.selectTool(toolType)
                    }
                }
            }
        }
        // Returns true whether or not a tool was selected.
        return true
    }
}
