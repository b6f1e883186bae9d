/*
 * Contract for routing one activity's key events and keyboard-shortcut listings; bind takes the
 * activity and is expected before the other calls.
 */
package com.weltaren.animationscreen.keyboardshortcuts.controller

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import androidx.fragment.app.FragmentActivity

interface IKeyEventsController {
    fun bind(activity: FragmentActivity)
    fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean
    fun loadShortcuts(keyboardShortcutList: MutableList<KeyboardShortcutGroup>)
    fun onKeyDown(keyEvent: KeyEvent)
    fun onKeyUp(keyEvent: KeyEvent)
}
