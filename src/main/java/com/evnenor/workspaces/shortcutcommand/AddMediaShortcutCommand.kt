/*
 * Opens the insert-object dialog in object-choice mode on an initial key-down of A or the grave
 * key. It reaches the dialog through the controller's activity, that activity's project and the
 * project's current slide, and it skips the action while the slide's recording service is in
 * animation playing mode.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.interfaces.IInsertObjectDialogController
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolsManager
import com.evnenor.workspaces.StaticToolbarController

class AddMediaShortcutCommand(val controller: StaticToolbarController) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Both keys share this one label and a meta value of 0.
            val name = R.string.static_bar_insert_tool
            return listOf(
                KeyboardShortcut(name, KeyEvent.KEYCODE_A, 0),
                KeyboardShortcut(name, KeyEvent.KEYCODE_GRAVE, 0)
            )
        }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // Each link in this chain is nullable, and a missing activity, project or current
            // slide ends the handler without doing anything.
            controller.activity?.let { activity ->
                activity.project?.let { project ->
                    project.currentSlide?.let { slide ->
                        //do not show in playing mode
                        if (slide.recordingService.animationMode != IAnimationDeviceManager.AnimationModeType.AnimationModePlaying) {
                            (ToolsManager.getInstance() as ToolsManager).resetTool()
                            // Before the dialog opens, the active tool is reset and the floating
                            // toolbar is hidden. After it opens, the tool panels are hidden.
                            activity.floatingToolbarManager.hide(0, null)
                            activity.staticToolbarController.showInsertObjectDialog(activity.barsLayoutManager.getDialogAnchor(), IInsertObjectDialogController.Mode.ObjectChoice)
                            activity.toolsViewModel.hidePanels()
                            // The binding is asserted non-null, so this line throws if the binding
                            // is null while the rest of the chain is present.
                            controller.highlightButton(controller.binding!!.insertToolButton)
                        }
                    }
                }
            }
        }
        // Returns true on every path, including key-up, repeated presses and playing mode.
        return true
    }
}
