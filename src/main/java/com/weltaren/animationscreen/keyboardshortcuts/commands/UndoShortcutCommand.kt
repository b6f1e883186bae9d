/*
 * Binds Ctrl plus Z to undo on the project editor looked up through the application's Hilt entry
 * point when the command is created; onKeyEvent makes the call directly, without a coroutine.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors

class UndoShortcutCommand : IKeyboardShortcutCommand {

    private val projectEditor = EntryPointAccessors
        .fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        .projectEditor

    override val shortcuts: List<KeyboardShortcut> get() {
        // Uses the same key code as redo and as the zoom tool's plain Z; only the modifier mask,
        // META_CTRL_ON alone here, tells them apart.
        return listOf(KeyboardShortcut(R.string.ug, KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON))
    }

    /**
     * Returns true for all events; undo fires only on a key-down that isFirstPress accepts.
     */
    override fun onKeyEvent(event: KeyEvent) : Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            projectEditor.undo()
        }
        return true
    }
}
