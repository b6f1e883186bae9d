/*
 * Copies the KeyboardManager's current flags into an IKeyboard.State, reading each value once at
 * call time; Keyboard uses this to seed its store.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardManager

fun KeyboardManager.toState() = buildState(this)

fun buildState(keyboardManager: KeyboardManager): IKeyboard.State {
    return IKeyboard.State(
        isAltPressed = keyboardManager.isAltPressed,
        isCtrlPressed = keyboardManager.isControlPressed,
        isMetaPressed = keyboardManager.isMetaPressed,
        isSpacePressed = keyboardManager.isSpacePressed,
        isShiftPressed = keyboardManager.isShiftPressed,
        isToolModifierActive = keyboardManager.isToolModifierActive,
        isToolModifierSelected = keyboardManager.isToolModifierSelected
    )
}
