/*
 * Maps Ctrl+Shift+Enter to the floating-toolbar fill action. On an initial key-down it forwards
 * the event to the listener given at construction.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.gui.activities.OnFloatingToolbarActionsListener
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class FillDrawingShortcutCommand(val listener: OnFloatingToolbarActionsListener) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // This shares the Enter key with the finish-drawing shortcut and differs from it only
            // by the added Shift flag.
            return listOf(KeyboardShortcut(R.string.floating_toolbar_draw_fill, KeyEvent.KEYCODE_ENTER, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // onFillDrawing is called twice per press, first with 0 and then with 1, in that
            // order.
            listener.onFillDrawing(0)
            listener.onFillDrawing(1)
        }
        // Returns true for every event, whether or not the listener was called.
        return true
    }
}
