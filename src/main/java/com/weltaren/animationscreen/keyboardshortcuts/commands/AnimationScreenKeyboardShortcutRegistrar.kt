/*
 * Builds every animation screen shortcut command and hands each one to the shortcuts manager, in
 * three groups: tool selection, undo and redo, and slide handling. The tool commands share the
 * given view model. The four slide navigation commands take only its viewModelScope, so the
 * coroutines they launch belong to that scope. The new slide, undo and redo commands use nothing
 * from it.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel

class AnimationScreenKeyboardShortcutRegistrar(private val shortcutsManager: IKeyboardShortcutsManager) : IAnimationScreenKeyboardShortcutRegistrar {

    /**
     * Each call creates fresh command objects and adds all of them again; nothing here checks for
     * an earlier registration.
     */
    override fun registerShortcuts(shortcutsViewModel: IShortcutsViewModel) {
        // Tool selection
        shortcutsManager.addCommand(AddMediaShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(CutoutToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(HandToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(DrawToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(MathToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(EraserToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(FloodFillToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(ShapeToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(TextToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(LaserPointerToolShortcutCommand(shortcutsViewModel))
        shortcutsManager.addCommand(ZoomToolShortcutCommand(shortcutsViewModel))

        // Undo / redo
        shortcutsManager.addCommand(UndoShortcutCommand())
        shortcutsManager.addCommand(RedoShortcutCommand())

        // Slides manipulation
        shortcutsManager.addCommand(NewSlideShortcutCommand())
        // The previous, next, first and last slide commands launch their work in this scope, so
        // cancelling the scope also cancels work they have not finished.
        shortcutsManager.addCommand(PreviousSlideShortcutCommand(shortcutsViewModel.viewModelScope))
        shortcutsManager.addCommand(NextSlideShortcutCommand(shortcutsViewModel.viewModelScope))
        shortcutsManager.addCommand(JumpToFirstSlideShortcutCommand(shortcutsViewModel.viewModelScope))
        shortcutsManager.addCommand(JumpToLastSlideShortcutCommand(shortcutsViewModel.viewModelScope))

    }

}
