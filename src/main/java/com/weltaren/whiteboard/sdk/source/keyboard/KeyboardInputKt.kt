/*
 * Converts API keyboard input into the wrapper form used for shortcut lookup, and translates
 * between Android key codes and wrapper key strings.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import android.view.KeyEvent

import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardModifiers
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardInput

fun com.weltaren.whiteboard.sdk.api.keyboard.KeyboardInput.toWrapper(): KeyboardInput = KeyboardInput.Make(
    keyCodeToKey(this.keyCode),
    modifiers.contains(KeyboardModifiers.Shift),
    modifiers.contains(KeyboardModifiers.Control),
    modifiers.contains(KeyboardModifiers.Alternate),
    modifiers.contains(KeyboardModifiers.Meta),
)

fun keyCodeToKey(keyCode: Int): String = when (keyCode) {
    KeyEvent.KEYCODE_ENTER ->
        KeyboardInput.returnKey()
    KeyEvent.KEYCODE_DEL ->
        KeyboardInput.backspaceKey()
    // Back and Escape both map to the escape key, so keyToKeyCode turns that key back only into
    // KEYCODE_ESCAPE.
    KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BACK ->
        KeyboardInput.escapeKey()
    else ->
        keyCodeToName(keyCode)
}

fun keyToKeyCode(key: String): Int = when (key) {
    KeyboardInput.backspaceKey() ->
        KeyEvent.KEYCODE_DEL
    KeyboardInput.returnKey() ->
        KeyEvent.KEYCODE_ENTER
    KeyboardInput.escapeKey() -> KeyEvent.KEYCODE_ESCAPE
    else -> charToKeyCode(key.firstOrNull()?: ' ')
}
