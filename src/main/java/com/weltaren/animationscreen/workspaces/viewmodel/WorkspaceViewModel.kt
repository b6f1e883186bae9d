/*
 * Implements the workspace contract by handing each call to an IWorkspaceManager with the toolbar
 * id passed through; only the split-mode members keep state of their own. savePenSettings stores
 * the current workspace and sets a one-shot flag. shouldRestoreDrawingTool reads and clears that
 * flag, and the restore calls write thickness and colours to toolbar 0. The expected order is
 * save, then check the flag, then restore.
 */
package com.weltaren.animationscreen.workspaces.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.workspaces.manager.IWorkspaceManager
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

import kotlinx.coroutines.launch

class WorkspaceViewModel(val workspaceManager: IWorkspaceManager) :
    ViewModel(), IWorkspaceViewModel {

    override val workspaceEvent = LiveEvent<Any>()

    override fun setPenWidth(toolbarId: Int, thickness: Double) {
        workspaceManager.setHighlighterThickness(toolbarId, thickness)
    }

    override fun setShapeColors(toolbarId: Int, strokeColor: Int, fillColor: Int) {
        workspaceManager.setPenAndFillColors(toolbarId, strokeColor, fillColor)
    }

    override fun resetTool(toolbarId: Int) {
        workspaceManager.resetTool(toolbarId)
    }

    override fun isLocked(): Boolean {
        return workspaceManager.isSplitScreenActive()
    }

    override fun setHighlighterWidth(toolbarId: Int, thickness: Double) {
        workspaceManager.setPencilThickness(toolbarId, thickness)
    }

    override fun setEraserWidth(toolbarId: Int, thickness: Double) {
        workspaceManager.setPenThickness(toolbarId, thickness)
    }

    /**
     * Read from the manager on every access, so workspaceBeforeSplit holds the value at the moment
     * savePenSettings ran, not a live view.
     */
    override val workspace: UserWorkspace
        get() = workspaceManager.getUserWorkspace2()

    override fun setMarkerWidth(toolbarId: Int, thickness: Double) {
        workspaceManager.setEraserThickness(toolbarId, thickness)
    }

    override fun setPencilHardness(toolbarId: Int, pencilHardness: PencilHardness) {
        workspaceManager.setPencilHardness(toolbarId, pencilHardness)
    }

    override fun clearSplitScreenDrawings(toolbarId: Int) {
        // Deletion runs as a coroutine in viewModelScope. This method returns before the deletion
        // finishes, and clearing the ViewModel cancels it.
        viewModelScope.launch {
            workspaceManager.deleteSplitScreenDrawings(toolbarId)
        }
    }

    override fun setStrokeColor(toolbarId: Int, strokeColor: Int) {
        workspaceManager.setPencilColor(toolbarId, strokeColor)
    }

    override fun setShapeStyle(
        toolbarId: Int, lineType: LineType, strokeColor: Int, fillColor: Int
    ) {
        workspaceManager.setLineTypeAndColors(toolbarId, lineType, strokeColor, fillColor)
    }

    override fun setWorkspace(userWorkspace: UserWorkspace) {
        // The split-mode preference is cleared before the switch, so picking a workspace always
        // leaves the persisted split mode off.
        ApplicationPreferences.instance.setIsInSplitMode(false)
        workspaceManager.setUserWorkspace2(userWorkspace)
        AnalyticsUtility.getInstance().notifyWorkspaceChanged(userWorkspace)
    }

    override fun isLineTypeSupported(toolbarId: Int, lineType: LineType): Boolean {
        return workspaceManager.toggleLineType(toolbarId, lineType)
    }

    override fun applyStrokeColor(toolbarId: Int, strokeColor: Int) {
        workspaceManager.setHighlighterColor(toolbarId, strokeColor)
    }

    /**
     * Null until savePenSettings first runs. Nothing here resets it, so it keeps the last saved
     * workspace.
     */
    override var workspaceBeforeSplit: UserWorkspace? = null
        private set

    /**
     * Set by savePenSettings and consumed by shouldRestoreDrawingTool.
     */
    private var drawingToolSaved = false

    /**
     * Called while split mode is active, so the pen the user had becomes the first user's drawing
     * tool (toolbar 0).
     */
    override fun savePenSettings(thickness: Double, lineType: LineType, strokeColor: Int, fillColor: Int) {
        // Captured first, before the pen's line type, colours and thickness are written to toolbar
        // 0.
        workspaceBeforeSplit = workspace
        drawingToolSaved = true
        workspaceManager.setLineTypeAndColors(0, lineType, strokeColor, fillColor)
        workspaceManager.setPenThickness(0, thickness)
    }

    override fun shouldRestoreDrawingTool(): Boolean {
        // Read-and-clear: after one savePenSettings, the first call returns true and every later
        // call returns false until the next save.
        val saved = drawingToolSaved
        drawingToolSaved = false
        return saved
    }

    // The restore calls run after split mode ends, so the manager applies them to the shared tools.
    override fun restorePenSettings(thickness: Double, strokeColor: Int, fillColor: Int) {
        // Thickness is written before colours; like the other restore calls, this always targets
        // toolbar 0.
        workspaceManager.setPenThickness(0, thickness)
        workspaceManager.setPenAndFillColors(0, strokeColor, fillColor)
    }

    override fun restorePencilSettings(thickness: Double, strokeColor: Int) {
        workspaceManager.setPencilThickness(0, thickness)
        workspaceManager.setPencilColor(0, strokeColor)
    }

    override fun restoreHighlighterSettings(thickness: Double, strokeColor: Int) {
        workspaceManager.setHighlighterThickness(0, thickness)
        workspaceManager.setHighlighterColor(0, strokeColor)
    }
}
