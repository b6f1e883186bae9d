/*
 * Command contract: its shortcuts and a handler returning true when it consumed the event;
 * isInitialPress rejects auto-repeats.
 */
package com.evnenor.keyboardshortcuts

import android.view.KeyEvent

interface IKeyboardShortcutCommand
{
    val shortcuts: List<KeyboardShortcut>

    fun handleKeyEvent(event: KeyEvent): Boolean

    companion object
    {
        fun isInitialPress(event: KeyEvent): Boolean
        {
            return event.repeatCount == 0
        }
    }
}
