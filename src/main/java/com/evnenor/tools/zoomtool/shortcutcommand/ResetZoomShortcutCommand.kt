/*
 * Binds Ctrl+0 to a camera reset: each fresh key-down sets the view model's cameraResetEvent to
 * true and reports the key as handled.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel

class ResetZoomShortcutCommand(
    val viewModel: IZoomViewModel
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut> get() =
        listOf(
            KeyboardShortcut(
                R.string.keyboard_shortcut_reset_zoom,
                KeyEvent.KEYCODE_0,
                KeyEvent.META_CTRL_ON
            )
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Key-ups and auto-repeats return false, so holding the keys fires the reset once.
        if (event.action != KeyEvent.ACTION_DOWN || event.repeatCount != 0) {
            return false
        }

        viewModel.cameraResetEvent.setValue(true)
        return true
    }
}
