/*
 * Label resource, keycode and modifier mask; keycode 0 means a lone modifier press.
 */
package com.evnenor.keyboardshortcuts

import androidx.annotation.StringRes

data class KeyboardShortcut(
    @StringRes val labelResId: Int,
    @JvmField
    val keycode: Int,
    @JvmField
    val modifiers: Int
)
