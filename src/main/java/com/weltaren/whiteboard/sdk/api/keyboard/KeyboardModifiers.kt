package com.weltaren.whiteboard.sdk.api.keyboard

/**
 * The modifier keys a shortcut or an input may hold.
 */
enum class KeyboardModifiers {
    Shift,
    Control,
    Alternate,
    Meta
}
