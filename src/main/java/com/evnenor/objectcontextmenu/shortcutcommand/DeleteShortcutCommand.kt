/*
 * Binds KEYCODE_DEL without modifiers to building a HideGraphicPuppetsOperationWrapper over the
 * selected graphic puppets on the project's current slide.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.Project
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.operationwrappers.HideGraphicPuppetsOperationWrapper
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class DeleteShortcutCommand(
    val selectTool: ISelectTool,
    val project: Project
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.delete, KeyEvent.KEYCODE_DEL, 0)
        )

    /**
     * Acts only on the first key-down but returns true for every event. The wrapper is created
     * anew on each press and canApply is called on it.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
           val operationWrapper =  HideGraphicPuppetsOperationWrapper(selectTool.manipulationViewsMap.keys.filterIsInstance<IGraphicPuppet<*>>(), project.currentSlide)
            operationWrapper.canApply()
        }
        return true;
    }
}
