package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut

/**
 * A command owns its shortcut list and is only called for events that match one of them.
 */
interface IKeyboardShortcutCommand {

    /**
     * Returns the list of keyboard shortcuts handled by this command.
     *
     * @return The list of keyboard shortcuts handled by this command.
     */
    val shortcuts: List<KeyboardShortcut>

    /**
     * This method is called when a key event occurs and it matches one of the keyboard shortcuts the command declares.
     *
     * @param event The [KeyEvent] this command has to handle.
     * @return True if the command has handled the event.
     */
    fun onKeyEvent(event: KeyEvent): Boolean

    /**
     * Check if key press of a specific [KeyEvent] is the first one.
     *
     * @param event The event which single first press is in question.
     * @return True if key press of event is first one.
     */
    fun isFirstPress(event: KeyEvent): Boolean {
        // Zero means the initial press; auto-repeat while the key is held gives 1, 2, and so on,
        // so checking this keeps held keys from firing again.
        return event.repeatCount == 0
    }
}
