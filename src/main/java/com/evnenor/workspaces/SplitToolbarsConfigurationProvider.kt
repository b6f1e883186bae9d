/*
 * Sets up the toolbars for split mode on top of the standard provider. It has ten static buttons,
 * no dialogable buttons and five locked features. Pen, pencil and highlighter share the inherited
 * full or compact pen lists, chosen by isExpandedMode when the map is built, and each gets its own
 * color mode, the pen's being the split variant. The local eraser has one button and math uses the
 * inherited ids. The map has no global eraser key.
 */
package com.evnenor.workspaces

import android.content.res.Resources
import com.evnenor.evnenor.R
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import java.util.Objects

class SplitToolbarsConfigurationProvider(resources: Resources) : StandardToolbarsConfigurationProvider(resources) {
    companion object {
        /**
         * The one-button list for the local eraser, private to this class.
         */
        private val SPLIT_FLOATING_IDS = intArrayOf(
                R.id.pj,
        )

        /**
         * Ten ids, in toolbar order. JvmField exposes the array to Java without a getter.
         */
        @JvmField
        val SPLIT_BUTTON_IDS = intArrayOf(
                R.id.kc,
                R.id.Ka,
                R.id.p9,
                R.id.tp,
                R.id.Js,
                R.id.R5,
                R.id.Id,
                R.id.Ju,
                R.id.xw,
                R.id.S3
        )
    }

    override fun getLockedFeatures(): List<ProjectEditingFeature> = listOf(
        ProjectEditingFeature.Microphone,
        ProjectEditingFeature.SlideInsertion,
        ProjectEditingFeature.ForwardRewind,
        ProjectEditingFeature.RecordMode,
        ProjectEditingFeature.CameraControl,
    )

    init {
        // No dialogable buttons in split mode; only the locked features are added
        defaultDialogableButtonIds.clear()
        // Unlike the other providers, nothing is added back after clearing, so both the default
        // and the live dialogable sets stay empty.
        getDialogableButtonIds().clear()
        // addAll appends, so a locked feature that is already in the list is listed twice rather
        // than merged.
        getFeatureList().addAll(getLockedFeatures())
    }

    /**
     * Returns a new map on each call, so a change to isExpandedMode shows only in maps built
     * afterwards. For example, in compact mode pen, pencil and highlighter all get
     * compactPenToolbarIds.
     */
    override fun createToolDescriptors(): Map<EditorToolType, FloatingToolbarStateDescriptor> {
        return mapOf(
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pen)) to FloatingToolbarStateDescriptor(
                if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                ColorButtonMode.SPLIT_DRAWING_PEN),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pencil)) to FloatingToolbarStateDescriptor(
                if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                ColorButtonMode.DRAWING_PENCIL),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Highlighter)) to FloatingToolbarStateDescriptor(
                if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                ColorButtonMode.HIGHLIGHTER),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.LocalEraser)) to FloatingToolbarStateDescriptor(
                SPLIT_FLOATING_IDS,
                null),
            EditorToolType.MathTool to FloatingToolbarStateDescriptor(mathToolbarIds, null)

        )
    }

    /**
     * The same array instance as SPLIT_BUTTON_IDS, not a copy.
     */
    override val staticButtonIds: IntArray = SPLIT_BUTTON_IDS
}
