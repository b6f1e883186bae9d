/*
 * Places drawing instruments (compass, protractors, ruler, set square) on the board through the
 * importer and forwards angle and colour edits to the project editor. Each insert first reads the
 * editor's split-screen flag. In split-screen mode the instrument is centred in one half of the
 * screen, and the toolbar id picks which half. Otherwise the importer gets nulls, and after a
 * successful insert the active tool is switched to Pen or Hand. That switch depends on whether the
 * current collaboration role and workspace hide the drawing tools. The unit setting is resolved
 * separately, from the locale.
 */
package com.weltaren.animationscreen.drawinginstrument.manager

import com.weltaren.animationscreen.workspaces.areDrawingToolsHidden
import com.weltaren.animationscreen.workspaces.utility.WorkspaceUtility
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.i18n.LocaleUtils
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.MeasurementSystem
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

class DrawingInstrumentManager(
    private val importer: IImporter,
    private val projectEditor: IProjectEditor,
    private val collaboration: ICollaboration,
    private val projectMetadata: IProjectMetadata,
    private val sdk: IWhiteboardSdk
) : IDrawingInstrumentManager {

    // Guests in a collaboration session use the restricted UI options, a custom workspace its primary ones
    private val drawingToolsVisible: Boolean
        get() {
            // A null myClient fails both "!= true" checks, so an unknown client in an active
            // session is treated as a guest.
            val uiOptions = if (collaboration.store.value.isOn &&
                collaboration.store.value.myClient?.isHost != true && collaboration.store.value.myClient?.isOwner != true
            ) {
                projectMetadata.store.value.restrictedUIOptions
            } else if (sdk.settings.store.value.userWorkspace == UserWorkspace.Custom) {
                projectMetadata.store.value.primaryUIOptions
            } else {
                null
            }

            // When no options apply, or the chosen options are null, the tools count as visible.
            return uiOptions?.run { !areDrawingToolsHidden() } ?: true
        }

    /**
     * Selects Pen when drawing is allowed and Hand otherwise. It runs only after a
     * non-split-screen insert returns a non-null result.
     */
    private fun updateTool() {
        if (drawingToolsVisible) {
            projectEditor.setTool(ProjectEditionTool.Pen)
        } else {
            projectEditor.setTool(ProjectEditionTool.Hand)
        }
    }

    override fun insertCompass(toolbarId: Int, screenSize: Size): String? {
        return if (projectEditor.store.value.isSplitScreenDrawActive) {
            // "== true" sends a null from isOne to the left-half branch. Example: a 1000 x 600
            // screen puts the compass at (750, 300) with a third argument of 125.
            if (WorkspaceUtility.isOne(toolbarId) == true) {
                importer.insertCompass(
                    Point(
                        x = screenSize.width * 3 / 4,
                        y = screenSize.height / 2.0
                    ), null, ((screenSize.width * 0.5) / 4), null
                )
            } else {
                // Left half: the same 1000 x 600 screen gives the point (250, 300).
                importer.insertCompass(
                    Point(
                        x = screenSize.width / 4,
                        y = screenSize.height / 2.0
                    ), null, ((screenSize.width * 0.5) / 4), null
                )
            }
        } else {
            // In this path the tool changes only if the importer returns a non-null string.
            // Split-screen inserts never change the tool.
            importer.insertCompass(null, null, null, null)?.also {
                updateTool()
            }
        }
    }


    override fun insertFullProtractor(
        toolbarId: Int,
        screenSize: Size
    ): String? {
        return if (projectEditor.store.value.isSplitScreenDrawActive) {
            // The second argument is a quarter of the screen width, so a 1000-wide screen gives
            // 250. The centre is at 3/4 of the width and half the height.
            if (WorkspaceUtility.isOne(toolbarId) == true) {
                importer.insertFullProtractor(
                    Point(
                        x = ((screenSize.width * 3) / 4),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            } else {
                importer.insertFullProtractor(
                    Point(
                        x = ((screenSize.width / 4)),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            }
        } else {
            // As with the compass, the tool is updated only after a non-null result outside split
            // screen.
            importer.insertFullProtractor(null, null)?.also {
                updateTool()
            }
        }
    }

    override fun insertRuler(
        toolbarId: Int,
        screenSize: Size
    ): String? {
        return if (projectEditor.store.value.isSplitScreenDrawActive) {
            // The size is 40% of the width by a tenth of the height. Example: 1000 x 600 gives a
            // 400 x 60 ruler centred at (750, 300).
            if (WorkspaceUtility.isOne(toolbarId) == true) {
                importer.insertRuler(
                    Point(
                        x = ((screenSize.width * 3) / 4),
                        y = (screenSize.height / 2.0)
                    ), Size(((screenSize.width * 0.8) / 2), (screenSize.height / 10))
                )
            } else {
                importer.insertRuler(
                    Point(
                        x = ((screenSize.width / 4)),
                        y = (screenSize.height / 2.0)
                    ), Size(((screenSize.width * 0.8) / 2), (screenSize.height / 10))
                )
            }
        } else {
            // A null result leaves the current tool unchanged.
            importer.insertRuler(null, null)?.also {
                updateTool()
            }
        }
    }

    override fun insertHalfProtractor(
        toolbarId: Int,
        screenSize: Size
    ): String? {
        return if (projectEditor.store.value.isSplitScreenDrawActive) {
            // Uses the same placement and width-quarter argument as the full protractor. A
            // 1000-wide screen gives 250, centred in the right half.
            if (WorkspaceUtility.isOne(toolbarId) == true) {
                importer.insertHalfProtractor(
                    Point(
                        x = ((screenSize.width * 3) / 4),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            } else {
                importer.insertHalfProtractor(
                    Point(
                        x = ((screenSize.width / 4)),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            }
        } else {
            importer.insertHalfProtractor(null, null)?.also {
                updateTool()
            }
        }
    }

    override fun insertSetSquare(
        toolbarId: Int,
        screenSize: Size
    ): String? {
        return if (projectEditor.store.value.isSplitScreenDrawActive) {
            // Uses the same placement and argument as the protractors. For example, a 1000 x 600
            // screen gives (750, 300) with 250.
            if (WorkspaceUtility.isOne(toolbarId) == true) {
                importer.insertSetSquare(
                    Point(
                        x = ((screenSize.width * 3) / 4),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            } else {
                importer.insertSetSquare(
                    Point(
                        x = ((screenSize.width / 4)),
                        y = (screenSize.height / 2.0)
                    ), ((screenSize.width * 0.5) / 2)
                )
            }
        } else {
            // On a non-null result, switches to Pen or Hand according to drawingToolsVisible.
            importer.insertSetSquare(null, null)?.also {
                updateTool()
            }
        }
    }

    override fun applyMeasurementSystem() {
        // Acts only while the setting is Auto and replaces it with a concrete system. An explicit
        // Metric or Imperial choice is left alone.
        if (sdk.settings.store.value.measurementSystem == MeasurementSystem.Auto) {
            if (LocaleUtils.prefersImperialUnits()) {
                sdk.settings.setMeasurementSystem(MeasurementSystem.Imperial)
            } else {
                sdk.settings.setMeasurementSystem(MeasurementSystem.Metric)
            }
        }
    }

    override fun setDrawingInstrumentAngle(uniqueId: String, angleTag: String, angle: Float): Boolean {
        // Hands the call to the project editor and returns its success flag as is.
        return projectEditor.setDrawingInstrumentAngle(uniqueId, angleTag, angle)
    }

    override fun setDrawingInstrumentColor(uniqueId: String, colorTag: String, color: Color?): Boolean {
        // A null colour is passed through to the editor unchanged. The result is the editor's own
        // Boolean.
        return projectEditor.setDrawingInstrumentColor(uniqueId, colorTag, color)
    }
}
