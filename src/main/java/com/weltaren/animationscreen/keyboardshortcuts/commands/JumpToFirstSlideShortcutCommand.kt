/*
 * On the first key-down of Ctrl+Shift+Left, launches a coroutine in the given scope that moves the
 * slides to index 0. The slides object comes from a Hilt entry point on the application instance.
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

class JumpToFirstSlideShortcutCommand(private val scope: CoroutineScope) : IKeyboardShortcutCommand {

    /**
     * Resolved once when the command is constructed, so the application instance must already
     * exist by then.
     */
    val slides = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint::class.java).slides

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(KeyboardShortcut(R.string.keyboard_shortcut_first_slide, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))

    override fun onKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            // onKeyEvent returns before the slide change runs.
            scope.launch {
                slides.changeToIndex(0)
            }
        }

        return true
    }
}
