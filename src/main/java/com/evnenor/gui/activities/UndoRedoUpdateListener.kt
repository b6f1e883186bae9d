/*
 * Keeps the main activity's toolbars in step with the undo tool. Mode changes show or hide the bar
 * holder's view, and undo availability enables or disables the undo button.
 */
package com.evnenor.gui.activities

import android.view.View
import com.evnenor.core.activities.MainActivity
import com.evnenor.tools.undotool.IOnUpdateListener
import com.evnenor.workspaces.BarController
import com.evnenor.workspaces.WorkspaceType

internal class UndoRedoUpdateListener(
    private val activity: MainActivity,
) : IOnUpdateListener {
    /**
     * For example, mode 0 outside Split gives VISIBLE, while mode 0 in Split or any other mode
     * gives GONE. The controller must be a BarController, or the cast throws.
     */
    override fun onModeChanged(newMode: Int) {
        // The bar stays visible only in mode 0 outside of the split workspace
        val isDefaultMode = newMode == 0
        ((activity.barsLayoutManager.barHolder.controller) as BarController).getView().setVisibility(
            if (!isDefaultMode || MapValueLookup.WorkspaceManager.getWorkspaceType() === WorkspaceType.Split) View.GONE else View.VISIBLE,
        )
    }

    override fun onUndoStateChanged(isUndoEnabled: Boolean) {
        val staticToolbarController = activity.staticToolbar
        // A null toolbar binding throws at !!, so the binding has to exist before undo state
        // changes arrive.
        staticToolbarController.buttonTinter.setEnabled(
            staticToolbarController.toolbarBinding!!.undoButton,
            isUndoEnabled,
        )
    }
}
