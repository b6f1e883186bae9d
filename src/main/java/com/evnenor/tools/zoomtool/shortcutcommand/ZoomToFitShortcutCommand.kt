package com.evnenor.tools.zoomtool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel

/**
 * Command holding data needed to perform zoom to fit on keyboard shortcut.
 *
 * @param viewModel viewModel for proper zoom level to be calculated
 */
class ZoomToFitShortcutCommand(
    val viewModel: IZoomViewModel
) : IKeyboardShortcutCommand {

    /**
     * Zoom to fit uses plain 0; the Ctrl+0 variant belongs to the reset command.
     */
    override val shortcuts: List<KeyboardShortcut> get() =
        listOf(
            KeyboardShortcut(
                R.string.keyboard_shortcut_zoom_to_fit,
                KeyEvent.KEYCODE_0,
                0,
            )
        )

    /**
     * Fires once per press and consumes all events for this shortcut, including releases and
     * repeats.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            viewModel.toastEvent.setValue(true)
        }
        return true
    }
}
