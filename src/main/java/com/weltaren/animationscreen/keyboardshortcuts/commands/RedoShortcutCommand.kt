/*
 * Binds Ctrl plus Shift plus Z to redo on the project editor obtained from the application's Hilt
 * entry point. Unlike the slide commands, it calls the editor directly on the calling thread, with
 * no coroutine.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors

class RedoShortcutCommand : IKeyboardShortcutCommand {

    private val projectEditor = EntryPointAccessors
        .fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        .projectEditor

    override val shortcuts: List<KeyboardShortcut> get() {
        // The modifiers are OR-ed into one mask, META_CTRL_ON or META_SHIFT_ON; undo uses the same
        // key code with Ctrl only.
        return listOf(KeyboardShortcut(R.string.rg, KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))
    }

    /**
     * Returns true for every event; redo runs only on a key-down accepted by isFirstPress.
     */
    override fun onKeyEvent(event: KeyEvent) : Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            projectEditor.redo()
        }
        return true
    }
}
