/*
 * Sets up the toolbars for a simpler layout on top of the standard provider. The floating toolbar
 * is square and the navigation height is fixed. Page navigation is always visible, there are no
 * dialogable buttons and five features are locked. Seven tools get floating toolbars: pen and
 * pencil pick the expanded or compact list, both erasers share one button, flood fill has an empty
 * list but a color mode, shape has one button, and math uses the inherited math ids. Each read of
 * colorPickerDialog makes a new dialog.
 */
package com.evnenor.workspaces

import android.content.res.Resources
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.colorpicker.SimpleColorPickerDialog
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import java.util.Objects

class SimpleUiToolbarsConfigurationProvider (resources: Resources) : StandardToolbarsConfigurationProvider(resources) {

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels. Because width and height read
     * the same resource, the floating toolbar is always square.
     */
    override val floatingWidth= resources.getDimensionPixelSize(FLOATING_SIZE_RES)

    override val floatingHeight = resources.getDimensionPixelSize(FLOATING_SIZE_RES)

    /**
     * Read once at construction, so the navigation height stays fixed for the life of the
     * provider.
     */
    private val navigationHeightPx = resources.getDimensionPixelSize(R.dimen.G0)

    /**
     * Always true, whatever the base class would answer.
     */
    override fun isPageNavigationVisible(): Boolean {
        return true
    }

    override fun getLockedFeatures(): List<ProjectEditingFeature> = listOf(
        ProjectEditingFeature.Microphone,
        ProjectEditingFeature.SlideInsertion,
        ProjectEditingFeature.ForwardRewind,
        ProjectEditingFeature.RecordMode,
        ProjectEditingFeature.CameraControl,
    )

    init {
        // Replaces the inherited dialogable buttons and adds the locked features
        defaultDialogableButtonIds.clear()
        // EMPTY_IDS holds nothing, so both dialogable sets end up empty after these steps.
        defaultDialogableButtonIds.addAll(EMPTY_IDS.toSet())
        getDialogableButtonIds().clear()
        getDialogableButtonIds().addAll(EMPTY_IDS.asList())
        // The locked features are appended to the feature list, so any that are already present
        // are listed twice.
        getFeatureList().addAll(getLockedFeatures())
    }

    override val navigationHeight: Int = navigationHeightPx

    /**
     * Flood fill pairs an empty id list with a color mode. Its descriptor therefore reports
     * isNotEmpty false but hasColorButtonMode true. Like the pen and pencil entries, this map is
     * rebuilt on each call.
     */
    override fun createToolDescriptors(): Map<EditorToolType, FloatingToolbarStateDescriptor> {
        return mapOf(
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pen)) to FloatingToolbarStateDescriptor(
                if (isExpandedMode) EXPANDED_FLOATING_IDS else COMPACT_FLOATING_IDS,
                ColorButtonMode.DRAWING_PEN),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pencil)) to FloatingToolbarStateDescriptor(
                if (isExpandedMode) EXPANDED_FLOATING_IDS else COMPACT_FLOATING_IDS,
                ColorButtonMode.DRAWING_PENCIL),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.LocalEraser)) to FloatingToolbarStateDescriptor(
                ERASER_IDS, null),
            EditorToolType.SdkEditionTool(
                Objects.requireNonNull(ProjectEditionTool.GlobalEraser)) to FloatingToolbarStateDescriptor(
                ERASER_IDS, null),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.FloodFill)) to FloatingToolbarStateDescriptor(
                FLOOD_FILL_IDS, ColorButtonMode.FLOODFILL),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Shape)) to FloatingToolbarStateDescriptor(
                SHAPE_IDS, ColorButtonMode.SHAPE_FILL),
            EditorToolType.MathTool to FloatingToolbarStateDescriptor(mathToolbarIds, null)
        )
    }

    /**
     * This is a getter, not a stored value: every read builds a new SimpleColorPickerDialog, so
     * two reads give two distinct dialogs.
     */
    override val colorPickerDialog: ColorPickerDialog
        get() = SimpleColorPickerDialog()

    /**
     * The same array instance as STATIC_BUTTON_IDS, which holds three ids.
     */
    override val staticButtonIds: IntArray = STATIC_BUTTON_IDS

    companion object {
        /**
         * The one dimension resource used for both the floating width and the floating height.
         */
        private val FLOATING_SIZE_RES = R.dimen.z1

        @JvmField
        val STATIC_BUTTON_IDS = intArrayOf(
            R.id.R5,
            R.id.xw,
            R.id.S3
        )

        private val EMPTY_IDS = intArrayOf()

        /**
         * Both erasers share this one-button list, whose id is also the first id of the pen lists.
         */
        @JvmField
        val ERASER_IDS = intArrayOf(
            R.id.pj,
        )

        /**
         * Eight ids. The compact list below keeps the first id and the last four, for five in all.
         */
        @JvmField
        val EXPANDED_FLOATING_IDS = intArrayOf(
            R.id.pj,
            R.id.l7,
            R.id.m7,
            R.id.tj,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.mu,
        )

        val COMPACT_FLOATING_IDS = intArrayOf(
            R.id.pj,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.mu
        )

        /**
         * Empty, so flood fill shows no buttons from this list, while its descriptor still carries
         * the FLOODFILL color mode.
         */
        val FLOOD_FILL_IDS = intArrayOf()

        /**
         * The shape tool's single button, which is paired with the SHAPE_FILL color mode.
         */
        val SHAPE_IDS = intArrayOf(R.id.pp)

        val MATH_IDS = intArrayOf()
    }
}
