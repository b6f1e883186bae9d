/*
 * Sets up the toolbars for the presenter layout on top of the standard provider. It locks five
 * editing features and makes exactly one button dialogable. Pen and pencil get a floating toolbar
 * whose button list depends on the expanded mode. Both erasers get the inherited eraser ids and no
 * color button.
 */
package com.evnenor.workspaces

import android.content.res.Resources
import com.evnenor.evnenor.R
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import java.util.Objects

class PresenterUiToolbarsConfigurationProvider(resources: Resources) : StandardToolbarsConfigurationProvider(resources) {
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
        // Both the default set and the live set are cleared before the ids are added, so each ends
        // up holding only DIALOGABLE_BUTTON_IDS.
        defaultDialogableButtonIds.addAll(DIALOGABLE_BUTTON_IDS.toSet())
        getDialogableButtonIds().clear()
        getDialogableButtonIds().addAll(DIALOGABLE_BUTTON_IDS.asList())
        // addAll on a list appends, so a locked feature that is already in the list appears twice.
        getFeatureList().addAll(getLockedFeatures())
    }

    /**
     * Builds a new map on every call and reads isExpandedMode at that moment. For example,
     * expanded gives pen and pencil 8 buttons and compact gives them 5. Objects.requireNonNull
     * throws if an SDK tool constant is null.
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
                eraserToolbarIds, null),
            EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.GlobalEraser)) to FloatingToolbarStateDescriptor(
                eraserToolbarIds, null)
        )
    }

    /**
     * This is the companion array itself, not a copy, so changing an element through either name
     * shows through both.
     */
    override val staticButtonIds = STATIC_BUTTON_IDS

    companion object {
        /**
         * JvmField exposes the array to Java as a static field with no getter.
         */
        @JvmField
        val STATIC_BUTTON_IDS = intArrayOf(
            R.id.kc,
            R.id.kf,
            R.id.p9,
            R.id.tp,
            R.id.Js,
            R.id.R5,
            R.id.S3
        )

        val DIALOGABLE_BUTTON_IDS = intArrayOf(
            R.id.Id
        )

        val EXPANDED_FLOATING_IDS = intArrayOf(
            R.id.pj,
            R.id.l7,
            R.id.m7,
            R.id.tj,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.mu
        )

        /**
         * The compact list keeps the first id and the last four ids of the expanded list, in the
         * same order.
         */
        val COMPACT_FLOATING_IDS = intArrayOf(
            R.id.pj,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.mu
        )
    }
}
