/*
 * Lists eight arrow-key nudges, each pairing a signed offset with its arrow key and label
 * resource. Large moves of 25 units use the bare arrow key, while small moves of 1 unit need
 * Shift. Left and up are negative, and right and down are positive.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.utility.MathUtility
import kotlin.math.abs

enum class MoveDirection(
    val moveValue: Float,
    val key: Int,
    @StringRes val labelResId: Int
) {
    LeftLarge(
        -25f,
        KeyEvent.KEYCODE_DPAD_LEFT,
        R.string.keyboard_shortcut_move_left
    ),
    LeftSmall(
        -1f,
        KeyEvent.KEYCODE_DPAD_LEFT,
        R.string.keyboard_shortcut_move_left_small
    ),
    RightLarge(
        25f,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        R.string.keyboard_shortcut_move_right
    ),
    RightSmall(
        1f,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        R.string.keyboard_shortcut_move_right_small
    ),
    UpLarge(
        -25f,
        KeyEvent.KEYCODE_DPAD_UP,
        R.string.keyboard_shortcut_move_top
    ),
    UpSmall(
        -1f,
        KeyEvent.KEYCODE_DPAD_UP,
        R.string.keyboard_shortcut_move_top_small
    ),
    DownLarge(
        25f,
        KeyEvent.KEYCODE_DPAD_DOWN,
        R.string.keyboard_shortcut_move_bottom
    ),
    DownSmall(
        1f,
        KeyEvent.KEYCODE_DPAD_DOWN,
        R.string.keyboard_shortcut_move_bottom_small
    );

    /**
     * Derived from moveValue: LeftLarge has abs(-25) = 25, so its modifier is 0; LeftSmall has 1,
     * so it gets META_SHIFT_ON.
     */
    val modifier
        get() = if (isLargeMove()) 0 else KeyEvent.META_SHIFT_ON
    val isHorizontal
        get() = this == LeftLarge || this == LeftSmall || this == RightLarge || this == RightSmall
    val isVertical
        get() = this == UpLarge || this == UpSmall || this == DownLarge || this == DownSmall

    /**
     * Compares with a 0.001 tolerance instead of ==, so a float near 25 still counts as large.
     */
    private fun isLargeMove() = MathUtility.isCloseTo(abs(moveValue), 25f, 0.001f)
}
