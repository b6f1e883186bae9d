/*
 * Pairs a label string resource with a key code and modifier flags, which default to none.
 */
package com.weltaren.animationscreen.keyboardshortcuts

import androidx.annotation.StringRes

data class KeyboardShortcut(
    @StringRes val labelResId: Int,
    val keycode: Int,
    val modifiers: Int = 0
)
