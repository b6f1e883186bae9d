/*
 * Translates between Android key codes and key names in both directions. keyNames maps each listed
 * code to a name, and keyCodeToName looks a code up there. charToKeyCode goes the other way from a
 * single character, using arithmetic on the letter and digit ranges plus a fixed list of
 * punctuation. The two directions are not exact inverses: several codes share one name, names are
 * uppercase, and unlisted input falls back to "" or 0.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import android.view.KeyEvent

/**
 * Left and right modifiers share one name, and each numpad digit, equals, minus and plus shares
 * its name with the main-row key, so a name cannot tell which physical key was pressed. Letters
 * map to uppercase names whatever the Shift state, and Space maps to a single space character
 * rather than a word.
 */
val keyNames = mutableMapOf<Int, String>().apply {
    put(KeyEvent.KEYCODE_ALT_LEFT, "Alt")
    put(KeyEvent.KEYCODE_ALT_RIGHT, "Alt")
    put(KeyEvent.KEYCODE_DPAD_DOWN, "ArrowDown")
    put(KeyEvent.KEYCODE_DPAD_LEFT, "ArrowLeft")
    put(KeyEvent.KEYCODE_DPAD_RIGHT, "ArrowRight")
    put(KeyEvent.KEYCODE_DPAD_UP, "ArrowUp")
    put(KeyEvent.KEYCODE_DEL, "Backspace")
    put(KeyEvent.KEYCODE_CAPS_LOCK, "CapsLock")
    put(KeyEvent.KEYCODE_MENU, "ContextMenu")
    put(KeyEvent.KEYCODE_CTRL_LEFT, "Control")
    put(KeyEvent.KEYCODE_CTRL_RIGHT, "Control")
    put(KeyEvent.KEYCODE_FORWARD_DEL, "Delete")
    put(KeyEvent.KEYCODE_MOVE_HOME, "Home")
    put(KeyEvent.KEYCODE_MOVE_END, "End")
    put(KeyEvent.KEYCODE_ENTER, "Enter")
    put(KeyEvent.KEYCODE_ESCAPE, "Escape")
    put(KeyEvent.KEYCODE_F1, "F1")
    put(KeyEvent.KEYCODE_F2, "F2")
    put(KeyEvent.KEYCODE_F3, "F3")
    put(KeyEvent.KEYCODE_F4, "F4")
    put(KeyEvent.KEYCODE_F5, "F5")
    put(KeyEvent.KEYCODE_F6, "F6")
    put(KeyEvent.KEYCODE_F7, "F7")
    put(KeyEvent.KEYCODE_F8, "F8")
    put(KeyEvent.KEYCODE_F9, "F9")
    put(KeyEvent.KEYCODE_F10, "F10")
    put(KeyEvent.KEYCODE_F11, "F11")
    put(KeyEvent.KEYCODE_F12, "F12")
    put(KeyEvent.KEYCODE_NUMPAD_0, "0")
    put(KeyEvent.KEYCODE_0, "0")
    put(KeyEvent.KEYCODE_NUMPAD_1, "1")
    put(KeyEvent.KEYCODE_1, "1")
    put(KeyEvent.KEYCODE_NUMPAD_2, "2")
    put(KeyEvent.KEYCODE_2, "2")
    put(KeyEvent.KEYCODE_NUMPAD_3, "3")
    put(KeyEvent.KEYCODE_3, "3")
    put(KeyEvent.KEYCODE_NUMPAD_4, "4")
    put(KeyEvent.KEYCODE_4, "4")
    put(KeyEvent.KEYCODE_NUMPAD_5, "5")
    put(KeyEvent.KEYCODE_5, "5")
    put(KeyEvent.KEYCODE_NUMPAD_6, "6")
    put(KeyEvent.KEYCODE_6, "6")
    put(KeyEvent.KEYCODE_NUMPAD_7, "7")
    put(KeyEvent.KEYCODE_7, "7")
    put(KeyEvent.KEYCODE_NUMPAD_8, "8")
    put(KeyEvent.KEYCODE_8, "8")
    put(KeyEvent.KEYCODE_NUMPAD_9, "9")
    put(KeyEvent.KEYCODE_9, "9")
    put(KeyEvent.KEYCODE_A, "A")
    put(KeyEvent.KEYCODE_B, "B")
    put(KeyEvent.KEYCODE_C, "C")
    put(KeyEvent.KEYCODE_D, "D")
    put(KeyEvent.KEYCODE_E, "E")
    put(KeyEvent.KEYCODE_F, "F")
    put(KeyEvent.KEYCODE_G, "G")
    put(KeyEvent.KEYCODE_H, "H")
    put(KeyEvent.KEYCODE_I, "I")
    put(KeyEvent.KEYCODE_J, "J")
    put(KeyEvent.KEYCODE_K, "K")
    put(KeyEvent.KEYCODE_L, "L")
    put(KeyEvent.KEYCODE_M, "M")
    put(KeyEvent.KEYCODE_N, "N")
    put(KeyEvent.KEYCODE_O, "O")
    put(KeyEvent.KEYCODE_P, "P")
    put(KeyEvent.KEYCODE_Q, "Q")
    put(KeyEvent.KEYCODE_R, "R")
    put(KeyEvent.KEYCODE_S, "S")
    put(KeyEvent.KEYCODE_T, "T")
    put(KeyEvent.KEYCODE_U, "U")
    put(KeyEvent.KEYCODE_V, "V")
    put(KeyEvent.KEYCODE_W, "W")
    put(KeyEvent.KEYCODE_X, "X")
    put(KeyEvent.KEYCODE_Y, "Y")
    put(KeyEvent.KEYCODE_Z, "Z")
    put(KeyEvent.KEYCODE_META_LEFT, "Meta")
    put(KeyEvent.KEYCODE_META_RIGHT, "Meta")
    put(KeyEvent.KEYCODE_PAGE_DOWN, "PageDown")
    put(KeyEvent.KEYCODE_PAGE_UP, "PageUp")
    put(KeyEvent.KEYCODE_SHIFT_LEFT, "Shift")
    put(KeyEvent.KEYCODE_SHIFT_RIGHT, "Shift")
    put(KeyEvent.KEYCODE_SPACE, " ")
    put(KeyEvent.KEYCODE_TAB, "Tab")
    put(KeyEvent.KEYCODE_GRAVE, "`")
    put(KeyEvent.KEYCODE_EQUALS, "=")
    put(KeyEvent.KEYCODE_NUMPAD_EQUALS, "=")
    put(KeyEvent.KEYCODE_MINUS, "-")
    put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, "-")
    put(KeyEvent.KEYCODE_PLUS, "+")
    put(KeyEvent.KEYCODE_NUMPAD_ADD, "+")
    put(KeyEvent.KEYCODE_LEFT_BRACKET, "[")
    put(KeyEvent.KEYCODE_RIGHT_BRACKET, "]")
    put(KeyEvent.KEYCODE_BACKSLASH, "\\")
    put(KeyEvent.KEYCODE_SEMICOLON, ";")
    put(KeyEvent.KEYCODE_APOSTROPHE, "'")
    put(KeyEvent.KEYCODE_COMMA, ",")
    put(KeyEvent.KEYCODE_PERIOD, ".")
    put(KeyEvent.KEYCODE_SLASH, "/")
}

/**
 * Codes absent from keyNames, such as KEYCODE_BACK or KEYCODE_VOLUME_UP, yield an empty string
 * instead of null, so callers always get a String.
 */
fun keyCodeToName(keyCode: Int) = keyNames.get(keyCode) ?: ""

/**
 * Returns the main-row key code for a character, so numpad codes are never produced even though
 * keyNames lists them. Anything outside the listed cases, including a shifted symbol such as '!',
 * returns 0, which is KeyEvent.KEYCODE_UNKNOWN.
 */
fun charToKeyCode(c: Char) = when {
    // Offsetting from KEYCODE_A relies on KeyEvent's letter codes being consecutive: 'C' gives 2 +
    // KEYCODE_A, which is KEYCODE_C.
    c in 'A'..'Z' -> (c - 'A' + KeyEvent.KEYCODE_A)
    // Lowercase letters land on the same code as uppercase, so 'c' also gives KEYCODE_C and case
    // is lost.
    c in 'a'..'z' -> (c - 'a' + KeyEvent.KEYCODE_A)
    // Digits use the same offset from KEYCODE_0: '7' - '0' = 7, and 7 + KEYCODE_0 is KEYCODE_7.
    c in '0'..'9' -> (c - '0' + KeyEvent.KEYCODE_0)
    c == '`' -> KeyEvent.KEYCODE_GRAVE
    c == '=' -> KeyEvent.KEYCODE_EQUALS
    c == '-' -> KeyEvent.KEYCODE_MINUS
    c == '+' -> KeyEvent.KEYCODE_PLUS
    c == '[' -> KeyEvent.KEYCODE_LEFT_BRACKET
    c == ']' -> KeyEvent.KEYCODE_RIGHT_BRACKET
    c == '\\' -> KeyEvent.KEYCODE_BACKSLASH
    c == ';' -> KeyEvent.KEYCODE_SEMICOLON
    c == '\'' -> KeyEvent.KEYCODE_APOSTROPHE
    c == ',' -> KeyEvent.KEYCODE_COMMA
    c == '.' -> KeyEvent.KEYCODE_PERIOD
    c == '/' -> KeyEvent.KEYCODE_SLASH
    c == ' ' -> KeyEvent.KEYCODE_SPACE
    else -> 0
}
