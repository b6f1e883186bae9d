/*
 * Routes drawing tool changes either to one of two per-user draw configurations or to the global
 * tool settings, depending on whether split-screen drawing is active in the project editor store
 * at the time of each call. Each split-aware setter reads the toolbar's DrawToolConfiguration
 * through getDrawToolConfiguration, copies it with one or two fields changed, and writes it back
 * through setDrawToolConfiguration. Both helpers pick the same slot from WorkspaceUtility.isOne.
 * Outside split mode the setters call the matching toolsConfigurator method and ignore toolbarId.
 * The class also caches the user workspace and a split flag, and only setUserWorkspace2 updates
 * either.
 */
package com.weltaren.animationscreen.workspaces.manager

import com.weltaren.animationscreen.workspaces.utility.WorkspaceUtility
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.DrawToolConfiguration
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsActionScope
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

class WorkspaceManager constructor(
    private val sdk: IWhiteboardSdk,
    private val projectEditor: IProjectEditor,
    private val toolsConfigurator: IToolsConfigurator,
    private val actions: IActions,
) : IWorkspaceManager {

    /**
     * Starts false and is written only by setUserWorkspace2.
     */
    private var splitScreenActive:Boolean = false
    /**
     * Read from the SDK settings store once, at construction. Afterwards only setUserWorkspace2
     * replaces it, so getUserWorkspace2 returns this field and does not read the store again.
     */
    private var userWorkspace: UserWorkspace =
        sdk.settings.store.value.userWorkspace

    override fun getUserWorkspace2(): UserWorkspace = userWorkspace

    override fun setPencilColor(toolbarId: Int, strokeColor: Int) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            // Read-copy-write: copy keeps every other field of the toolbar's configuration, so
            // only the pencil color changes for that user.
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                pencilColor = strokeColor.intToColor())
            )
            return
        }
        toolsConfigurator.setPencilColor(strokeColor.intToColor())
    }

    override fun setPenThickness(toolbarId: Int, thickness: Double) {
        // Example: setPenThickness(id, 2.5) with split drawing on writes penThickness 2.5 into the
        // slot chosen for id. With split drawing off, the global pen thickness becomes 2.5 and id
        // plays no part.
        if((projectEditor.store.value.isSplitScreenDrawActive)){
           setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
               penThickness = thickness)
           )
            return
        }
        toolsConfigurator.setPenThickness(thickness)
    }

    override fun setPencilThickness(toolbarId: Int, thickness: Double) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                pencilThickness = thickness)
            )
            return
        }
        toolsConfigurator.setPencilThickness(thickness)
    }

    override fun setHighlighterThickness(toolbarId: Int, thickness: Double) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                highlighterThickness = thickness)
            )
            return
        }
        toolsConfigurator.setHighlighterThickness(thickness)
    }

    override fun setHighlighterColor(toolbarId: Int, strokeColor: Int) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                highlighterColor = strokeColor.intToColor())
            )
            return
        }
        toolsConfigurator.setHighlighterColor(strokeColor.intToColor())
    }

    /**
     * In split-screen mode the pen and fill colors are stored in the user configuration.
     */
    override fun setPenAndFillColors(toolbarId: Int, strokeColor: Int, fillColor: Int) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
               penColor =  strokeColor.intToColor(),
               fillColor = fillColor.intToColor())
            )
            return
        }
        // Outside split mode the two colors go to separate global setters, stroke first, then
        // fill.
        toolsConfigurator.setPenColor(strokeColor.intToColor())
        toolsConfigurator.setDrawFillColor(fillColor.intToColor())
    }

    /**
     * Unlike the other setters, this one never checks split mode. It always writes line type and
     * both colors into the per-user slot for the toolbar, even while the global tools are in use.
     */
    override fun setLineTypeAndColors(toolbarId: Int, lineType: LineType, strokeColor: Int, fillColor: Int) {
        setDrawToolConfiguration(
            toolbarId,
            getDrawToolConfiguration(toolbarId).copy(
                lineType = lineType,
                penColor = strokeColor.intToColor(),
                fillColor =  fillColor.intToColor()
        ))
    }

     override fun setUserWorkspace2(workspace: UserWorkspace){
         // Captured from the same store value that the check below reads, before the workspace is
         // applied.
         splitScreenActive = projectEditor.store.value.isSplitScreenDrawActive
         userWorkspace = workspace;
         if((projectEditor.store.value.isSplitScreenDrawActive)){
             // When split drawing is on, the draw tool split mode is set to None before the new
             // workspace is saved to the SDK settings.
             toolsConfigurator.setDrawToolSplitMode(DrawToolSplitMode.None)
         }
         sdk.settings.setUserWorkspace(workspace)
    }

    /**
     * Set the pencil hardness
     * @param toolbarId id of the tool
     * @param pencilHardness the hardness of the pencil
     */
    override fun setPencilHardness(toolbarId: Int, pencilHardness: PencilHardness) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                pencilHardness = pencilHardness)
            )
            return
        }
        toolsConfigurator.setPencilHardness(pencilHardness)
    }

    /**
     * Set the eraser tool size
     * @param toolbarId id of the tool
     * @param thickness the size of the eraser
     */
    override fun setEraserThickness(toolbarId: Int, thickness: Double) {
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
                eraserThickness = thickness)
            )
            return
        }
        toolsConfigurator.setEraserThickness(thickness)
    }

    /**
     * this method gets draw tool configuration
     * @param toolbarId id of the tool
     */
    private fun getDrawToolConfiguration(toolbarId: Int): DrawToolConfiguration {
        // A true result from isOne maps to the second user's configuration, and anything else maps
        // to the first. setDrawToolConfiguration and deleteSplitScreenDrawings use the same
        // mapping; changing one without the others would make edits land on the other user.
        return if (WorkspaceUtility.isOne(toolbarId)) {
            toolsConfigurator.store.value.secondUserDrawing
        } else {
            toolsConfigurator.store.value.firstUserDrawing

        }
    }

    /**
     * this method sets drawToolConfiguration for specific user
     * @param toolbarId id of the tool
     * @param drawToolConfig configuration for specific user
     */
    private fun setDrawToolConfiguration(
        toolbarId: Int,
        drawToolConfig: DrawToolConfiguration
    ) {
        if (WorkspaceUtility.isOne(toolbarId)) {
            toolsConfigurator.setSecondUserDrawing(drawToolConfig)
        } else {
            toolsConfigurator.setFirstUserDrawing(drawToolConfig)
        }
    }

    /**
     * reset the tool: the line type in split screen mode, otherwise the project tool
     *
     * @param toolbarId id of the tool
     */
    override fun resetTool(toolbarId: Int){
        // Clearing uses copy, so that user's colors and thicknesses stay as they were. The
        // non-split branch ignores toolbarId.
        if((projectEditor.store.value.isSplitScreenDrawActive)){
            setDrawToolConfiguration(toolbarId, getDrawToolConfiguration(toolbarId).copy(
             lineType = LineType.Unknown)
            )
            return
        }
        projectEditor.setTool(ProjectEditionTool.None)
    }

    override suspend fun deleteSplitScreenDrawings(toolbarId: Int) {
        // Outside split drawing the call returns without deleting anything.
        if((!projectEditor.store.value.isSplitScreenDrawActive)){
            return
        }
        // Scope follows the same slot mapping as getDrawToolConfiguration: an isOne toolbar clears
        // the second column of the two-column split, and any other toolbar clears the first.
        if (WorkspaceUtility.isOne(toolbarId)) {
            actions.deleteDrawings(DeleteDrawingsActionScope.ColumnSplit_2ndOf2)
        } else {
            actions.deleteDrawings(DeleteDrawingsActionScope.ColumnSplit_1stOf2)
        }
    }

    /**
     * this method resets the line type to Unknown if it already matches, then applies the given line type
     * @param toolbarId id of the tool
     * @param lineType the line type to apply
     */
    override fun toggleLineType(
        toolbarId: Int,
        lineType: LineType
    ): Boolean {
        // Returns false and changes no configuration when split drawing is off. Otherwise the
        // method returns true.
        if(!projectEditor.store.value.isSplitScreenDrawActive){
            return false
        }
        val drawConfig = getDrawToolConfiguration(toolbarId)
        if (drawConfig.lineType == lineType) {
            setDrawToolConfiguration(
                toolbarId,
                drawConfig.copy(lineType = LineType.Unknown)
            )
        }
        setDrawToolConfiguration(
            toolbarId,
            drawConfig.copy(lineType = lineType)
        )
        return true
    }

    override fun isSplitScreenActive(): Boolean {
        // Returns the flag cached by setUserWorkspace2, not the project editor's current state. It
        // stays false until that method has run once.
        return splitScreenActive
    }
}
