/*
 * Supplies the key bindings for a zoom-in command whose handling and step come from
 * ScaleZoomShortcutCommand. A step of magnitude 0.25 selects the large-increase keys; any other
 * step selects the Shift-modified small-increase keys.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.utility.MathUtility
import kotlin.math.abs

class IncreaseZoomShortcutCommand(
    scaler: ShortcutZoomScaler,
) : ScaleZoomShortcutCommand(scaler) {

    /**
     * abs ignores the sign, so steps of 0.25 and -0.25 both match, as does 0.2505 within the 0.001
     * tolerance, while 0.1 falls to the small set.
     */
    override val shortcuts: List<KeyboardShortcut> get() =
        if (MathUtility.isCloseTo(abs(scaler.step), 0.25f, 0.001f)) {
            listOf(
                KeyboardShortcut(
                    R.string.keyboard_shortcut_increase_zoom_large,
                    KeyEvent.KEYCODE_EQUALS,
                    0,
                ),
                KeyboardShortcut(
                    R.string.keyboard_shortcut_increase_zoom_large,
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.META_ALT_ON,
                ),
                KeyboardShortcut(
                    R.string.keyboard_shortcut_increase_zoom_large,
                    KeyEvent.KEYCODE_PAGE_UP,
                    0,
                ),
            )
        } else {
            // Each small binding is the large one plus Shift; Page Up has no small variant.
            listOf(
                KeyboardShortcut(
                    R.string.keyboard_shortcut_increase_zoom_small,
                    KeyEvent.KEYCODE_EQUALS,
                    KeyEvent.META_SHIFT_ON,
                ),
                KeyboardShortcut(
                    R.string.keyboard_shortcut_increase_zoom_small,
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.META_ALT_ON or KeyEvent.META_SHIFT_ON,
                ),
            )
        }
}
