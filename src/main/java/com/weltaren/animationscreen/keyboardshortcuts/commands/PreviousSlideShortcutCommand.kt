/*
 * Does the same as the next-slide command in the other direction: Ctrl plus the left arrow
 * launches slides.previous() in the supplied coroutine scope, with the slides object taken from
 * the application's Hilt entry point at construction time.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousSlideShortcutCommand(
    private val coroutineScope: CoroutineScope
) : IKeyboardShortcutCommand {

    private val slides = EntryPointAccessors
        .fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        .slides

    /**
     * Builds a new one-element list on every read; because of META_CTRL_ON, the left arrow alone
     * is not this shortcut.
     */
    override val shortcuts: List<KeyboardShortcut> get() {
        return listOf(KeyboardShortcut(R.string.Sd, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_CTRL_ON))
    }

    /**
     * Every event returns true; the launch does not wait, so this method ends before previous()
     * has run.
     */
    override fun onKeyEvent(event: KeyEvent) : Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            coroutineScope.launch {
                slides.previous()
            }
        }
        return true
    }
}
