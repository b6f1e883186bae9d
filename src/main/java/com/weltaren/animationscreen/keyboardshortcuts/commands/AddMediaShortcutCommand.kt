/*
 * Handles the A and grave keys with one action: on the first key-down (repeat count 0), it sets
 * the view model's dismissEvent to true, so holding the key down fires it only once.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel

class AddMediaShortcutCommand constructor(val viewModel: IShortcutsViewModel) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() {
            return listOf(
                KeyboardShortcut(R.string.keyboard_shortcut_add_media, KeyEvent.KEYCODE_A),
                KeyboardShortcut(R.string.keyboard_shortcut_add_media, KeyEvent.KEYCODE_GRAVE)
            )
        }


    override fun onKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            viewModel.dismissEvent.value = true
        }

        // Reports the event as handled even for key-ups and repeats that did nothing.
        return true
    }
}
