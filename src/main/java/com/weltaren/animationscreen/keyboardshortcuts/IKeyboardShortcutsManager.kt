/*
 * Contract for routing key events to registered shortcut commands, passing raw key down and up
 * events on, listing shortcuts for the system, and dropping all commands.
 */
package com.weltaren.animationscreen.keyboardshortcuts

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import com.weltaren.animationscreen.keyboardshortcuts.commands.IKeyboardShortcutCommand

interface IKeyboardShortcutsManager {

    fun addCommand(command: IKeyboardShortcutCommand)

    fun handleKeyEvent(event: KeyEvent, isWhiteboardSdkProjectViewFocused: Boolean): Boolean

    fun populateShortcutList(keyboardShortcutList: MutableList<KeyboardShortcutGroup>)

    fun onKeyDown(event: KeyEvent)

    fun onKeyUp(event: KeyEvent)

    fun clear()
}
