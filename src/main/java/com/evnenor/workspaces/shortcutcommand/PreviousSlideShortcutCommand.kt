/*
 * Maps Ctrl+Left to the slide service's goToPreviousSlide. The call is made only on an initial
 * key-down, and the handler returns true for every event, including key-up.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.services.ActivitySlideChangeService
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class PreviousSlideShortcutCommand(val slideService: ActivitySlideChangeService) :
    IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Adding Shift to this same key gives the first-slide shortcut.
            return listOf(KeyboardShortcut(R.string.previous_slide, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_CTRL_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Any behaviour at the first slide is left entirely to the slide service.
            slideService.goToPreviousSlide()
        }
        return true
    }
}
