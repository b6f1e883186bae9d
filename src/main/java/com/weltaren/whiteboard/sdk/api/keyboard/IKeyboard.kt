package com.weltaren.whiteboard.sdk.api.keyboard

import android.view.KeyEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * The engine's hardware keyboard handling: modifier state, shortcuts and key events.
 */
interface IKeyboard {
    data class State(
        val isAltPressed: Boolean,
        val isCtrlPressed: Boolean,
        val isMetaPressed: Boolean,
        val isSpacePressed: Boolean,
        val isShiftPressed: Boolean,
        val isToolModifierActive: Boolean,
        val isToolModifierSelected: Boolean
    ) {
        companion object {
            /** No key held and the tool modifier off. */
            val default = State(
                isAltPressed = false,
                isCtrlPressed = false,
                isMetaPressed = false,
                isSpacePressed = false,
                isShiftPressed = false,
                isToolModifierActive = false,
                isToolModifierSelected = false
            )
        }
    }

    val store: StateFlow<State>

    /** True when the event was consumed. */
    fun onKey(event: KeyEvent): Boolean

    fun onKeyDown(event: KeyEvent)

    fun onKeyUp(event: KeyEvent)

    fun setToolModifierSelected(isSelected: Boolean)

    /** True when a shortcut matched the input and ran. */
    fun tryPerformingKeyboardShortcutFor(keyboardInput: KeyboardInput): Boolean

    fun getAllKeyboardShortcuts(): List<KeyboardShortcut>
}
