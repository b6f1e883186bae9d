/*
 * Binds Ctrl+Shift+Right, labelled as the last-slide shortcut, to a changeSlide call on the slide
 * service. The call is made only on an initial key-down, and the handler returns true for every
 * event.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.services.ActivitySlideChangeService
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class JumpToLastSlideShortcutCommand(val slideService: ActivitySlideChangeService) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Same key code as the next-slide shortcut, differing from it only by the added Shift
            // flag in the meta value.
            return listOf(KeyboardShortcut(R.string.keyboard_shortcut_last_slide, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            slideService.changeSlide(0, true, true, null)
        }
        return true
    }
}
