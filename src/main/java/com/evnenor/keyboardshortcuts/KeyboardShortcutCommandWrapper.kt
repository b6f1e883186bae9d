/*
 * Wraps a command so it runs only for key events that match one of its shortcuts; subclasses can
 * narrow matching by overriding matchesShortcut, while shortcuts and handleKeyEvent are final.
 */
package com.evnenor.keyboardshortcuts

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_ALT_LEFT
import android.view.KeyEvent.KEYCODE_ALT_RIGHT
import android.view.KeyEvent.KEYCODE_CTRL_LEFT
import android.view.KeyEvent.KEYCODE_CTRL_RIGHT
import android.view.KeyEvent.KEYCODE_SHIFT_LEFT
import android.view.KeyEvent.KEYCODE_SHIFT_RIGHT
import android.view.KeyEvent.META_ALT_ON
import android.view.KeyEvent.META_CTRL_ON
import android.view.KeyEvent.META_SHIFT_ON

open class KeyboardShortcutCommandWrapper(private val wrappedCommand: IKeyboardShortcutCommand)
    : IKeyboardShortcutCommand
{
    final override val shortcuts
        get() = wrappedCommand.shortcuts

    // Shortcuts are tried in list order; the first match hands the event to the wrapped command
    // and its result is returned even when false, so later shortcuts are not tried.
    final override fun handleKeyEvent(event: KeyEvent): Boolean
    {
        shortcuts.forEach { shortcut ->
            if (matchesShortcut(event, shortcut))
            {
                return wrappedCommand.handleKeyEvent(event)
            }
        }

        return false
    }

    protected open fun matchesShortcut(event: KeyEvent, shortcutInfo: KeyboardShortcut): Boolean
    {
        if (shortcutInfo.keycode != 0)
        {
            // Only the Ctrl, Alt and Shift bits are kept, and they must equal the stored mask
            // exactly: Ctrl+Shift+S gives META_CTRL_ON or META_SHIFT_ON, which misses a shortcut
            // stored as S with META_CTRL_ON.
            val currentModifiers = event.modifiers and
                (META_CTRL_ON or META_ALT_ON or META_SHIFT_ON)
            return event.keyCode == shortcutInfo.keycode && currentModifiers == shortcutInfo.modifiers
        }
        else
        {
            // A shortcut without a keycode matches a press of the modifier key itself
            return (shortcutInfo.modifiers == META_ALT_ON && (event.keyCode == KEYCODE_ALT_LEFT || event.keyCode == KEYCODE_ALT_RIGHT))
                || (shortcutInfo.modifiers == META_CTRL_ON && (event.keyCode == KEYCODE_CTRL_LEFT || event.keyCode == KEYCODE_CTRL_RIGHT))
                || (shortcutInfo.modifiers == META_SHIFT_ON && (event.keyCode == KEYCODE_SHIFT_LEFT || event.keyCode == KEYCODE_SHIFT_RIGHT))
        }
    }
}
