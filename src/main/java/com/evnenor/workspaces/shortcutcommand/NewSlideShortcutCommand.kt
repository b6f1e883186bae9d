/*
 * Maps Ctrl+M to adding a new slide through the slide controller exposed by the adapter given at
 * construction. The slide is added only on an initial key-down.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import adapters.ActivityResultAdapter
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class NewSlideShortcutCommand(val slideHost: ActivityResultAdapter) :
    IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Ctrl is the only declared modifier.
            return listOf(KeyboardShortcut(R.string.keyboard_shortcut_new_slide, KeyEvent.KEYCODE_M, KeyEvent.META_CTRL_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Nothing here checks the slide count or the current index before adding.
            slideHost.slideController.addNewSlide()
        }
        // Returns true even when no slide was added.
        return true
    }
}
