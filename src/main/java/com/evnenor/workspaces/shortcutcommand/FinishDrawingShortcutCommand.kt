/*
 * Maps Ctrl+Enter to the floating-toolbar finish-drawing action. On an initial key-down it
 * forwards the event to the listener given at construction.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.gui.activities.OnFloatingToolbarActionsListener
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class FinishDrawingShortcutCommand(val listener: OnFloatingToolbarActionsListener) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // A single entry whose meta value is Ctrl alone. Adding Shift gives the fill-drawing
            // shortcut.
            return listOf(KeyboardShortcut(R.string.floating_toolbar_complete_drawing, KeyEvent.KEYCODE_ENTER, KeyEvent.META_CTRL_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // onFinishDrawing is called twice per press, first with 0 and then with 1.
            listener.onFinishDrawing(0)
            listener.onFinishDrawing(1)
        }
        // Returns true even for key-up and repeated events.
        return true
    }
}
