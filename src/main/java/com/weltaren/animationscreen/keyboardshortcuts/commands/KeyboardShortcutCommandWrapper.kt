/*
 * Decorates another command so that it runs only for events matching one of its declared
 * shortcuts. onKeyEvent checks the wrapped shortcuts in order and returns the wrapped command's
 * result for the first match. With no match, or an empty list, it returns false. matchesShortcut
 * is open, so subclasses can change the matching rule.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut

open class KeyboardShortcutCommandWrapper(
    protected val wrappedCommand: IKeyboardShortcutCommand
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = wrappedCommand.shortcuts

    override fun onKeyEvent(event: KeyEvent): Boolean {

        wrappedCommand.shortcuts.forEach { shortcut ->
            if (matchesShortcut(event, shortcut)) {
                return wrappedCommand.onKeyEvent(event)
            }
        }

        return false
    }

    open fun matchesShortcut(event: KeyEvent, shortcutInfo: KeyboardShortcut): Boolean {
        if (shortcutInfo.keycode != 0) {
            // Only the Ctrl, Alt and Shift state takes part in the comparison
            val modifiers = event.modifiers and (KeyEvent.META_CTRL_ON or KeyEvent.META_ALT_ON or KeyEvent.META_SHIFT_ON)
            // Modifiers must match exactly after masking. Ctrl+Shift+Left with Meta also held
            // still matches a Ctrl+Shift shortcut, but Ctrl+Alt+M does not match Ctrl+M.
            return event.keyCode == shortcutInfo.keycode && modifiers == shortcutInfo.modifiers
        } else {
            return matchesSpecialKey(event, shortcutInfo)
        }
    }

    // A shortcut without a keycode matches a press of its modifier key itself
    private fun matchesSpecialKey(event: KeyEvent, shortcutInfo: KeyboardShortcut): Boolean {
        // The shortcut's modifiers must be exactly one of these flags; a value that combines two
        // flags never matches here.
        val isAltOn = shortcutInfo.modifiers == KeyEvent.META_ALT_ON &&
                (event.keyCode == KeyEvent.KEYCODE_ALT_LEFT || event.keyCode == KeyEvent.KEYCODE_ALT_RIGHT)

        val isControlOn = shortcutInfo.modifiers == KeyEvent.META_CTRL_ON &&
                (event.keyCode == KeyEvent.KEYCODE_CTRL_LEFT || event.keyCode == KeyEvent.KEYCODE_CTRL_RIGHT)

        val isShiftOn = shortcutInfo.modifiers == KeyEvent.META_SHIFT_ON &&
                (event.keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || event.keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)

        return isAltOn || isControlOn || isShiftOn
    }
}
