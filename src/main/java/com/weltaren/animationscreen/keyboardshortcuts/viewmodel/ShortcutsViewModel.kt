/*
 * Wraps an IKeyboardShortcutsManager in an androidx ViewModel, so one instance is shared by
 * everything that asks the same owner for it. Each manager method is forwarded unchanged to the
 * wrapped manager, while the view model itself holds the help, focus and dismiss events.
 * registerShortcuts hands this object to the registrar, so commands the registrar adds arrive
 * through addCommand and reach the manager.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import androidx.lifecycle.ViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager
import com.weltaren.animationscreen.keyboardshortcuts.commands.IAnimationScreenKeyboardShortcutRegistrar
import com.weltaren.animationscreen.keyboardshortcuts.commands.IKeyboardShortcutCommand
import kotlinx.coroutines.CoroutineScope

class ShortcutsViewModel(
    private val shortcutsManager: IKeyboardShortcutsManager,
    private val registrar: IAnimationScreenKeyboardShortcutRegistrar
) : ViewModel(), IShortcutsViewModel,
    IKeyboardShortcutsManager {

    // The lifecycle extension is aliased because this member shares its name.
    override val viewModelScope: CoroutineScope
        get() = this.lifecycleViewModelScope

    override fun addCommand(command: IKeyboardShortcutCommand) {
        shortcutsManager.addCommand(command)
    }

    override fun handleKeyEvent(keyEvent: KeyEvent, isWhiteboardSdkProjectViewFocused: Boolean): Boolean {
        return shortcutsManager.handleKeyEvent(keyEvent, isWhiteboardSdkProjectViewFocused)
    }

    override fun populateShortcutList(keyboardShortcutList: MutableList<KeyboardShortcutGroup>) {
        shortcutsManager.populateShortcutList(keyboardShortcutList)
    }

    override fun onKeyDown(keyEvent: KeyEvent) {
        shortcutsManager.onKeyDown(keyEvent)
    }

    override fun onKeyUp(keyEvent: KeyEvent) {
        shortcutsManager.onKeyUp(keyEvent)
    }

    /**
     * Typed as LiveEvent while the interface declares MutableLiveData, which Kotlin allows only
     * because LiveEvent is a subtype of it.
     */
    override val helpEvent: LiveEvent<EditorToolType> = LiveEvent()
    override val focusWhiteboardEvent: LiveEvent<Boolean> = LiveEvent()
    override val dismissEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * Forwards to the manager; this is separate from ViewModel.onCleared, which this class does
     * not override.
     */
    override fun clear() {
        shortcutsManager.clear()
    }

    override fun registerShortcuts() {
        registrar.registerShortcuts(this)
    }
}
