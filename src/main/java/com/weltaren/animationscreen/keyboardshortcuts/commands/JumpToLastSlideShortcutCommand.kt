/*
 * On the first key-down of Ctrl+Shift+Right, launches a coroutine in the given scope that moves
 * the slides to the last index. That index is read from the slides store when the coroutine runs.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.slides.ISlides

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JumpToLastSlideShortcutCommand(private val scope: CoroutineScope) : IKeyboardShortcutCommand {

    val slides = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint::class.java).slides

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(KeyboardShortcut(R.string.keyboard_shortcut_last_slide, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))

    override fun onKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            scope.launch {
                // Casting the store value throws ClassCastException if it is not an ISlides.State.
                // With 5 slides the target is index 4, and with no slides it is -1.
                val state = slides.store.value as ISlides.State
                slides.changeToIndex(state.count - 1)
            }
        }

        return true
    }
}
