/*
 * Routes key events first to the whiteboard keyboard and then to registered shortcut commands,
 * unless a text or equation object is active in the project editor. Commands are kept in a set,
 * each stored wrapped. The registered commands and the keyboard's own shortcuts are gathered into
 * one group for the system keyboard shortcut list. Key down and up events go straight to the
 * keyboard.
 */
package com.weltaren.animationscreen.keyboardshortcuts

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.KeyboardShortcutInfo
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.commands.IKeyboardShortcutCommand
import com.weltaren.animationscreen.keyboardshortcuts.commands.KeyboardShortcutCommandWrapper
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.keyboard.isNavigationKey
import com.weltaren.whiteboard.sdk.api.keyboard.isSpaceKey
import com.weltaren.whiteboard.sdk.api.keyboard.toKeyboardShortcutInfo
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor

class KeyboardShortcutsManager(
    private val keyboard: IKeyboard,
    private val projectEditor: IProjectEditor
) : IKeyboardShortcutsManager {

    private val commands: MutableSet<IKeyboardShortcutCommand> = mutableSetOf()

    /**
     * The new command's shortcuts are compared with the shortcuts of each stored wrapper. A
     * command whose shortcut list equals one already stored is dropped without notice.
     */
    override fun addCommand(command: IKeyboardShortcutCommand) {
        for (existingCommand in commands) {
            if (existingCommand.shortcuts == command.shortcuts) {
                return
            }
        }
        commands.add(KeyboardShortcutCommandWrapper(command))
    }

    override fun handleKeyEvent(event: KeyEvent, isWhiteboardSdkProjectViewFocused: Boolean): Boolean {
        // With a text or equation object active, the method returns false before the keyboard or
        // any command sees the event.
        val activeObject = projectEditor.store.value.activeObject
        val hasText = activeObject?.isText() ?: false
        val isEquation = activeObject?.isEquation() ?: false

        if (!hasText && !isEquation) {
            // When the whiteboard view lacks focus, navigation and space keys are returned as
            // unhandled.
            if (!isWhiteboardSdkProjectViewFocused) {
                if (event.isNavigationKey() || event.isSpaceKey()) {
                    return false
                }
            }
            // The keyboard gets the first chance at the event. Commands are tried in set order
            // only when the keyboard declines, and the first command returning true ends the
            // search.
            if (!keyboard.onKey(event)) {
                for (command in commands) {
                    if (command.onKeyEvent(event)) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        return false
    }

    override fun populateShortcutList(keyboardShortcutList: MutableList<KeyboardShortcutGroup>) {
        // With no commands registered nothing is added, not even the keyboard's own shortcuts.
        if (commands.isNotEmpty()) {
            val group = KeyboardShortcutGroup(ExplainApplication.getInstance().getString(R.string.q4))
            keyboardShortcutList.remove(group)

            val list: MutableSet<KeyboardShortcutInfo> = mutableSetOf()

            for (command in commands) {
                for (shortcut in command.shortcuts) {
                    list.add(
                        KeyboardShortcutInfo(
                            ExplainApplication.getInstance().getString(shortcut.labelResId),
                            shortcut.keycode, shortcut.modifiers
                        )
                    )
                }
            }

            for (shortcut in keyboard.getAllKeyboardShortcuts()) {
                // Keyboard shortcuts that convert to null are left out of the list.
                shortcut.toKeyboardShortcutInfo()?.let { list.add(it) }
            }

            for (shortcutInfo in list) {
                group.addItem(shortcutInfo)
            }
            keyboardShortcutList.add(group)
        }
    }

    override fun onKeyDown(event: KeyEvent) {
        keyboard.onKeyDown(event)
    }

    override fun onKeyUp(event: KeyEvent) {
        keyboard.onKeyUp(event)
    }

    /**
     * Only the commands are dropped; the keyboard and its shortcuts are untouched.
     */
    override fun clear() {
        commands.clear()
    }

}
