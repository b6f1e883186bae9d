/*
 * Selects the SDK zoom edition tool from the keyboard. It reuses ToolShortcutCommand for event
 * handling and supplies only the Zoom tool type and a single key binding.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

class ZoomToolShortcutCommand (
    viewModel: IShortcutsViewModel
) : ToolShortcutCommand(
    viewModel,
    EditorToolType.SdkEditionTool(ProjectEditionTool.Zoom)
) {

    /**
     * Plain Z without modifier flags shares KEYCODE_Z with undo (Ctrl) and redo (Ctrl plus Shift)
     * and differs from them only in the modifier mask.
     */
    override val shortcuts: List<KeyboardShortcut> get() {
        return listOf(
            KeyboardShortcut(R.string.x9,
                KeyEvent.KEYCODE_Z)
        )
    }
}
