/*
 * Declares what the animation screen can ask of the workspace: read or switch the current
 * UserWorkspace, and change tool settings, each keyed by a toolbar id. The split-mode members form
 * a sequence. savePenSettings records the workspace and pen, shouldRestoreDrawingTool reports that
 * once, and the restore calls then reapply the tool settings.
 */
package com.weltaren.animationscreen.workspaces.viewmodel

import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

interface IWorkspaceViewModel {
    val workspace: UserWorkspace

    val workspaceEvent: LiveEvent<Any>

    fun setPenWidth(
        toolbarId: Int, thickness: Double
    )

    fun setMarkerWidth(
        toolbarId: Int, thickness: Double
    )

    fun setPencilHardness(
        toolbarId: Int, pencilHardness: PencilHardness
    )

    fun setHighlighterWidth(
        toolbarId: Int, thickness: Double
    )

    fun setEraserWidth(
        toolbarId: Int, thickness: Double
    )

    /**
     * The implementation also clears the persisted split-mode preference and reports the change to
     * analytics.
     */
    fun setWorkspace(userWorkspace: UserWorkspace)

    fun setShapeStyle(
        toolbarId: Int, lineType: LineType, strokeColor: Int, fillColor: Int
    )

    fun setShapeColors(
        toolbarId: Int, strokeColor: Int, fillColor: Int
    )

    fun clearSplitScreenDrawings(toolbarId: Int)

    fun setStrokeColor(toolbarId: Int, strokeColor: Int)

    fun resetTool(toolbarId: Int)

    fun isLineTypeSupported(
        toolbarId: Int, lineType: LineType
    ): Boolean

    fun applyStrokeColor(toolbarId: Int, strokeColor: Int)

    /**
     * In the implementation this reports whether the manager has split screen active.
     */
    fun isLocked(): Boolean

    /**
     * The workspace that was set when the pen settings were saved on entering split mode.
     */
    val workspaceBeforeSplit: UserWorkspace?

    fun savePenSettings(thickness: Double, lineType: LineType, strokeColor: Int, fillColor: Int)

    /**
     * True once after savePenSettings: the drawing tool is restored at most once per split.
     */
    fun shouldRestoreDrawingTool(): Boolean

    fun restorePenSettings(thickness: Double, strokeColor: Int, fillColor: Int)

    fun restorePencilSettings(thickness: Double, strokeColor: Int)

    fun restoreHighlighterSettings(thickness: Double, strokeColor: Int)
}
