/*
 * Extends the shortcuts manager contract with LiveData events for the screen, a coroutine scope,
 * and a registerShortcuts entry point that drives command registration.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager
import kotlinx.coroutines.CoroutineScope

interface IShortcutsViewModel:IKeyboardShortcutsManager {
    val dismissEvent: MutableLiveData<Boolean>

    val helpEvent: MutableLiveData<EditorToolType>

    val viewModelScope: CoroutineScope

    val focusWhiteboardEvent: MutableLiveData<Boolean>
    fun registerShortcuts()
}
