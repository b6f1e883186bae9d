/*
 * Defines four scale factors, two that grow and two that shrink, along with the shortcuts that
 * trigger each one. Every factor has two bindings: an Alt+arrow combination and a Page Up or Page
 * Down key. Both bindings add Shift for the small step.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut

enum class ScaleType(val scale: Float) {
    /**
     * Large steps change size by 3 percent per press, using 1.03 and 0.97.
     */
    UpLarge(1.03f),
    /**
     * Small steps change size by 0.5 percent. Up and down are not exact inverses: 1.03 × 0.97 =
     * 0.9991, so alternating large presses slowly shrink the selection.
     */
    UpSmall(1.005f),
    DownLarge(0.97f),
    DownSmall(0.995f);

    /**
     * The list is rebuilt on every read, and the when covers all four entries, so a new entry
     * needs its own branch.
     */
    val shortcutList: List<KeyboardShortcut>
        get() {
            return when (this) {
                UpLarge -> listOf(
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_up,
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.META_ALT_ON
                    ),
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_up,
                        KeyEvent.KEYCODE_PAGE_UP,
                        0
                    ),
                )
                // Shift is OR'd onto Alt, so Shift+Alt+Up is the small step, while Alt+Up alone
                // triggers UpLarge.
                UpSmall -> listOf(
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_up_small,
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.META_SHIFT_ON or KeyEvent.META_ALT_ON
                    ),
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_up_small,
                        KeyEvent.KEYCODE_PAGE_UP,
                        KeyEvent.META_SHIFT_ON
                    ),
                )
                DownLarge -> listOf(
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_down,
                        KeyEvent.KEYCODE_DPAD_DOWN,
                        KeyEvent.META_ALT_ON
                    ),
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_down,
                        KeyEvent.KEYCODE_PAGE_DOWN,
                        0
                    ),
                )
                DownSmall -> listOf(
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_down_small,
                        KeyEvent.KEYCODE_DPAD_DOWN,
                        KeyEvent.META_SHIFT_ON or KeyEvent.META_ALT_ON
                    ),
                    KeyboardShortcut(
                        R.string.keyboard_shortcut_scale_object_down_small,
                        KeyEvent.KEYCODE_PAGE_DOWN,
                        KeyEvent.META_SHIFT_ON
                    ),
                )
            }
        }
}
