package com.weltaren.whiteboard.sdk.api.keyboard

import android.view.KeyEvent
import android.view.KeyboardShortcutInfo

/**
 * A shortcut the engine performs: what it does, its title, its key and modifiers.
 */
data class KeyboardShortcut(
    val type: KeyboardShortcutType,
    val title: String,
    val keyCode: Int,
    val modifiers: Set<KeyboardModifiers>
)

/**
 * The shortcut for Android's shortcut list (Meta+/ helper); null when it has no key or an unknown
 * type.
 */
fun KeyboardShortcut.toKeyboardShortcutInfo(): KeyboardShortcutInfo? {
    if (keyCode == KeyEvent.KEYCODE_UNKNOWN || type == KeyboardShortcutType.Unknown) {
        return null
    }
    var metaState = 0
    if (KeyboardModifiers.Shift in modifiers) metaState = metaState or KeyEvent.META_SHIFT_ON
    if (KeyboardModifiers.Control in modifiers) metaState = metaState or KeyEvent.META_CTRL_ON
    if (KeyboardModifiers.Alternate in modifiers) metaState = metaState or KeyEvent.META_ALT_ON
    if (KeyboardModifiers.Meta in modifiers) metaState = metaState or KeyEvent.META_META_ON
    return KeyboardShortcutInfo(title, keyCode, metaState)
}
