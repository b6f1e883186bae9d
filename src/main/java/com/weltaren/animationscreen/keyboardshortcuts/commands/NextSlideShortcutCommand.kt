/*
 * Binds Ctrl plus the right arrow to moving to the next slide. The slides object comes from the
 * application's Hilt entry point when the command is built. Each qualifying key-down launches a
 * coroutine in the caller's scope that calls next on it, so the key handler returns without
 * waiting for the slide change.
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

class NextSlideShortcutCommand(
    private val coroutineScope: CoroutineScope
) : IKeyboardShortcutCommand {

    /**
     * Resolved once per instance through the application object, so
     * ExplainApplication.getInstance() must already be usable when the command is constructed.
     */
    private val slides = EntryPointAccessors
        .fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        .slides

    override val shortcuts: List<KeyboardShortcut> get() {
        return listOf(
            KeyboardShortcut(
                R.string.Ta,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.META_CTRL_ON
            )
        )
    }

    /**
     * Returns true for every event, key-up and ignored ones included; only a key-down that
     * isFirstPress accepts starts a move.
     */
    override fun onKeyEvent(event: KeyEvent) : Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            coroutineScope.launch {
                slides.next()
            }
        }
        return true
    }
}
