/*
 * Maps a shortcut event to the hand tool's active state: an initial key-down turns it on, any
 * key-up turns it off, and both are consumed.
 */
package com.evnenor.tools.handtool

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.handtool.interfaces.IHandTool

class ZoomWithMouseScrollAndTouchpadShortcutCommand(val handTool: IHandTool) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(KeyboardShortcut(R.string.keyboard_shortcut_scroll_wheel_touchpad, KeyEvent.KEYCODE_UNKNOWN, 2))

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        return when {
            // isInitialPress keeps auto-repeated downs from reaching setActive; they fall to the
            // else branch and return false.
            event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event) -> {
                handTool.setActive(true)
                true
            }
            event.action == KeyEvent.ACTION_UP -> {
                handTool.setActive(false)
                true
            }

            else -> false
        }
    }
}
