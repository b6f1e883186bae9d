/*
 * Selects the SDK shape edition tool from the keyboard. All key handling is inherited from
 * ToolShortcutCommand, which receives the view model and the fixed Shape tool type through its
 * constructor.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

class ShapeToolShortcutCommand(
    viewModel: IShortcutsViewModel
) : ToolShortcutCommand(
    viewModel,
    EditorToolType.SdkEditionTool(ProjectEditionTool.Shape)
) {

    /**
     * Two bindings, S and 6, both without modifiers and with the same label R.string.sg, so either
     * key selects the shape tool.
     */
    override val shortcuts: List<KeyboardShortcut> get() {
        return listOf(
            KeyboardShortcut(R.string.sg, KeyEvent.KEYCODE_S),
            KeyboardShortcut(R.string.sg, KeyEvent.KEYCODE_6),
        )
    }
}
