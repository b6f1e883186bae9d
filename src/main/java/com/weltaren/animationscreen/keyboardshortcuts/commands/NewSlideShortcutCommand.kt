/*
 * On the first key-down of Ctrl+M, calls slides.add(null) straight away on the calling thread,
 * unlike the slide navigation commands, which launch a coroutine. The slides object is resolved
 * through a Hilt entry point when the command is built.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.common.ExplainApplication

import dagger.hilt.android.EntryPointAccessors

class NewSlideShortcutCommand : IKeyboardShortcutCommand {

    val slides = EntryPointAccessors.fromApplication(ExplainApplication.instance,
            InjectionEntryPoint::class.java).slides

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(KeyboardShortcut(R.string.keyboard_shortcut_new_slide, KeyEvent.KEYCODE_M, KeyEvent.META_CTRL_ON))

    override fun onKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            slides.add(null)
        }

        return true
    }
}
