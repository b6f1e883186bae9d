/*
 * Contract for adding a screen's keyboard shortcut commands, bound to a given shortcuts view
 * model.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel

interface IAnimationScreenKeyboardShortcutRegistrar {
    fun registerShortcuts(shortcutsViewModel: IShortcutsViewModel)
}
