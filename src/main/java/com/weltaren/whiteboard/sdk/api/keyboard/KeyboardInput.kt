package com.weltaren.whiteboard.sdk.api.keyboard

import android.view.KeyEvent
import java.util.EnumSet

/**
 * One key press as the engine sees it: an Android key code and the modifiers held.
 */
data class KeyboardInput(
    val keyCode: Int,
    val modifiers: Set<KeyboardModifiers>
)

fun KeyEvent.toKeyboardInput(): KeyboardInput {
    val modifiers = EnumSet.noneOf(KeyboardModifiers::class.java)
    if (isShiftPressed) modifiers.add(KeyboardModifiers.Shift)
    if (isCtrlPressed) modifiers.add(KeyboardModifiers.Control)
    if (isAltPressed) modifiers.add(KeyboardModifiers.Alternate)
    if (isMetaPressed) modifiers.add(KeyboardModifiers.Meta)
    return KeyboardInput(keyCode, modifiers)
}

/**
 * Arrow keys, Tab, Home/End and Page Up/Down: the keys that move focus or the caret.
 */
fun KeyEvent.isNavigationKey(): Boolean = when (keyCode) {
    KeyEvent.KEYCODE_DPAD_LEFT,
    KeyEvent.KEYCODE_DPAD_UP,
    KeyEvent.KEYCODE_DPAD_RIGHT,
    KeyEvent.KEYCODE_DPAD_DOWN,
    KeyEvent.KEYCODE_TAB,
    KeyEvent.KEYCODE_MOVE_HOME,
    KeyEvent.KEYCODE_MOVE_END,
    KeyEvent.KEYCODE_PAGE_UP,
    KeyEvent.KEYCODE_PAGE_DOWN -> true
    else -> false
}

fun KeyEvent.isSpaceKey(): Boolean = keyCode == KeyEvent.KEYCODE_SPACE
