/*
 * Declares what a workspace manager offers: setting colors, thicknesses, line type and pencil
 * hardness of drawing tools for a given toolbar, resetting a tool, reading and storing the user
 * workspace, deleting split-screen drawings and reporting split-screen state.
 */
package com.weltaren.animationscreen.workspaces.manager

import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

interface IWorkspaceManager {

    fun getUserWorkspace2() : UserWorkspace

    fun setPencilColor(toolbarId: Int, strokeColor: Int)

    fun setPenThickness(toolbarId: Int, thickness: Double)

    fun setEraserThickness(toolbarId: Int, thickness: Double)

    fun setPencilThickness(toolbarId: Int, thickness: Double)

    fun setHighlighterThickness(toolbarId: Int, thickness: Double)

    fun setHighlighterColor(toolbarId: Int, strokeColor: Int)

    fun setPenAndFillColors(toolbarId: Int, strokeColor: Int, fillColor: Int)

    fun setLineTypeAndColors(toolbarId: Int, lineType: LineType, strokeColor: Int, fillColor: Int)

    fun toggleLineType(toolbarId: Int, lineType: LineType): Boolean

    fun setUserWorkspace2(workspace: UserWorkspace)

    fun setPencilHardness(toolbarId: Int, pencilHardness: PencilHardness)

    fun resetTool(toolbarId: Int)

    /**
     * Declared suspend, so it can only be called from a coroutine or another suspending function.
     */
    suspend fun deleteSplitScreenDrawings(toolbarId: Int)

    fun isSplitScreenActive(): Boolean
}
