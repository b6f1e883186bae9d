/*
 * Pairs each of the four pan directions with the arrow key that triggers it and the string
 * resource labelling that shortcut.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import androidx.annotation.StringRes
import com.evnenor.evnenor.R

enum class PanDirection(val key: Int, @StringRes val labelResId: Int) {
    Left(KeyEvent.KEYCODE_DPAD_LEFT, R.string.keyboard_shortcut_pan_left),
    Right(KeyEvent.KEYCODE_DPAD_RIGHT, R.string.keyboard_shortcut_pan_right),
    Up(KeyEvent.KEYCODE_DPAD_UP, R.string.keyboard_shortcut_pan_top),
    Down(KeyEvent.KEYCODE_DPAD_DOWN, R.string.keyboard_shortcut_pan_bottom),
}
