/*
 * Acts as the keyboard for whichever project the holder currently has and forwards every call to
 * that project's Keyboard. currentKeyboard is resolved on each call, so switching projects takes
 * effect on the next event. With no project, calls do nothing and return false or an empty list.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import android.view.KeyEvent

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardInput
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardShortcut
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

import kotlinx.coroutines.flow.StateFlow

class KeyboardInjected(private val projectHolder: IProjectHolder) : IKeyboard {

    /**
     * Starts at IKeyboard.State.default and is given a lambda that returns the current keyboard's
     * store, or null when there is no project.
     */
    override val store: StateFlow<IKeyboard.State> = ProjectHolderStoreInjected(
        IKeyboard.State.default, projectHolder
    ) { currentKeyboard?.store }

    val currentKeyboard get() = projectHolder.project?.let { it.keyboard }

    override fun onKey(event: KeyEvent): Boolean {
        return currentKeyboard?.onKey(event) ?: false
    }

    override fun onKeyDown(event: KeyEvent) {
        currentKeyboard?.onKeyDown(event)
    }

    override fun onKeyUp(event: KeyEvent) {
        currentKeyboard?.onKeyUp(event)
    }

    override fun setToolModifierSelected(isSelected: Boolean) {
        currentKeyboard?.setToolModifierSelected(isSelected)
    }

    override fun tryPerformingKeyboardShortcutFor(keyboardInput: KeyboardInput): Boolean {
        return currentKeyboard?.tryPerformingKeyboardShortcutFor(keyboardInput) ?: false
    }

    override fun getAllKeyboardShortcuts(): List<KeyboardShortcut> {
        return currentKeyboard?.getAllKeyboardShortcuts() ?: emptyList()
    }

}
