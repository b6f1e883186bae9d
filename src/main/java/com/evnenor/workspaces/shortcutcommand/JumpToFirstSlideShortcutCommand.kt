/*
 * Binds Ctrl+Shift+Left to a request for slide index 0 through the slide service. The request is
 * made only on an initial key-down and only when the project reports at least one slide.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.Project
import com.evnenor.core.services.ActivitySlideChangeService
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut

class JumpToFirstSlideShortcutCommand(val project: Project, val slideService: ActivitySlideChangeService) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Same key code as the previous-slide shortcut, differing from it only by the added
            // Shift flag.
            return listOf(KeyboardShortcut(R.string.keyboard_shortcut_first_slide, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // This is the first index. With 0 slides there is nothing to jump to.
            val index = 0
            // slideCount is asserted non-null, so a null count throws instead of skipping. The
            // remaining arguments are passed as true, true and null.
            if (project.slideCount!! > 0) slideService.changeSlide(index, true, true, null)
        }
        // Returns true in every case.
        return true
    }
}
