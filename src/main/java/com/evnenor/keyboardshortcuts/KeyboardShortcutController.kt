/*
 * Keeps the registered shortcut commands, each wrapped for key matching, and publishes their
 * shortcuts to the system shortcut list as one group titled with the application name; it needs
 * API 24.
 */
package com.evnenor.keyboardshortcuts

import android.os.Build
import android.view.KeyboardShortcutGroup
import android.view.KeyboardShortcutInfo
import androidx.annotation.RequiresApi
import com.evnenor.evnenor.R
import com.evnenor.gui.activities.CODESupportingActivity

@RequiresApi(Build.VERSION_CODES.N)
open class KeyboardShortcutController(private val activity: CODESupportingActivity)
{
    private val commands: MutableSet<IKeyboardShortcutCommand> = mutableSetOf()

    open fun registerCommand(command: IKeyboardShortcutCommand)
    {
        // Stored wrappers forward their command's shortcuts, so a command whose list equals a
        // stored one, element by element and in order, is ignored and the first registration wins.
        val existingCommand = commands.find { it.shortcuts == command.shortcuts }
        if (existingCommand == null)
        {
            commands.add(KeyboardShortcutCommandWrapper(command))
        }
    }

    fun getCommands() = commands

    fun addShortcutsToGroup(keyboardShortcutList: MutableList<KeyboardShortcutGroup>)
    {
        // With no commands the list is left untouched.
        if (commands.isNotEmpty())
        {
            val group =
                KeyboardShortcutGroup(activity.getString(R.string.ee_application_name))
            keyboardShortcutList.remove(group)

            // Shortcuts from all commands are flattened into one list before the items are built.
            commands.map { it.shortcuts }
                .flatten()
                .map { shortcut ->
                    KeyboardShortcutInfo(
                        activity.getString(shortcut.labelResId),
                        shortcut.keycode,
                        shortcut.modifiers
                    )
                }
                .toSet()
                .forEach { shortcutInfo ->
                    group.addItem(shortcutInfo)
                }
            keyboardShortcutList.add(group)
        }
    }
}
