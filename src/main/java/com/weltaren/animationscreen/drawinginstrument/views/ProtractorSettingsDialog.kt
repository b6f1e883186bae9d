/*
 * Shows a popup where the user picks how a protractor drawing instrument draws arcs: arc line, pie
 * shape or radius. The companion show method creates the dialog, sets its anchor and puts the
 * settings object in the arguments. onCreateView inflates the binding and reads the settings back,
 * and onViewCreated highlights the current mode and attaches the click listeners. A click sends
 * the chosen mode to the injected project editor with the settings' unique id and arc mode tag,
 * then moves the highlight to that button.
 */
package com.weltaren.animationscreen.drawinginstrument.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.databinding.PopupProtractorSettingsBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.google.android.material.R
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProtractorSettingsDialog : Hilt_ProtractorSettingsDialog(){
    companion object {
        fun show(fragmentManager: FragmentManager,
                 x: Int,
                 y: Int,
                 protractorSettingsInfo: PostNotificationProtractorSettings) {
            val dialog = ProtractorSettingsDialog()
            dialog.setAnchorPosition(x, y)

            // The settings travel in the argument bundle as a Serializable, and onCreateView reads
            // them back under this exact key, so the two key strings must match.
            val args = Bundle().apply {
                putSerializable("ProtractorSettingsInfo", protractorSettingsInfo)
            }
            dialog.arguments = args
            // Any exception thrown while showing is printed and swallowed, so the caller gets
            // neither a dialog nor an error.
            try {
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Inject
    lateinit var projectEditor: IProjectEditor

    /**
     * Null until onCreateView reads the arguments, and it stays null if there are no arguments or
     * the key is absent.
     */
    var protractorSettingsInfo: PostNotificationProtractorSettings? = null

    /**
     * Casts the base class's viewBinding, so it is only valid after onCreateView has assigned it.
     */
    private val binding: PopupProtractorSettingsBinding
        get() = viewBinding as PopupProtractorSettingsBinding

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.o)
    }
    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.LEFT

    /**
     * Does nothing unless the settings, uniqueId and arcModeTag are all non-null. The highlight
     * moves only after the editor call, so the buttons match what was sent.
     */
    private fun applyArcMode(arcMode: ArcDrawingMode) {
        protractorSettingsInfo?.let { protractorSettingsInfo ->
            protractorSettingsInfo.uniqueId?.let { uniqueId ->
                protractorSettingsInfo.arcModeTag?.let { arcModeTag ->
                    projectEditor.setDrawingInstrumentArcMode(uniqueId, arcModeTag, arcMode)

                    updateSelectedButton(arcMode)
                }
            }
        }
    }

    private fun onArcLineClicked(view: View) {
        applyArcMode(ArcDrawingMode.ArcLine)
    }

    private fun onPieShapeClicked(view: View) {
        applyArcMode(ArcDrawingMode.PieShape)
    }

    private fun onRadiusClicked(view: View) {
        applyArcMode(ArcDrawingMode.Radius)
    }

    fun updateSelectedButton(arcMode: ArcDrawingMode) {
        when {
            // Each WithDot variant shares a button with its plain mode, e.g. PieShapeWithDot
            // highlights pieShapeButton. Any other mode leaves the current selection as it is.
            arcMode == ArcDrawingMode.ArcLine || arcMode == ArcDrawingMode.ArcLineWithDot ->
                selectButton(binding.arcLineButton)

            arcMode == ArcDrawingMode.PieShape || arcMode == ArcDrawingMode.PieShapeWithDot ->
                selectButton(binding.pieShapeButton)

            arcMode == ArcDrawingMode.Radius || arcMode == ArcDrawingMode.RadiusWithDot ->
                selectButton(binding.radiusButton)
        }
    }

    fun selectButton(specificButton: View) {
        val container = binding.buttonContainer
        // Walks every child of buttonContainer: only the child equal to specificButton becomes
        // selected and focused by default, and every other child is deselected and loses focus.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.isSelected = (child == specificButton)
            child.isFocusedByDefault = (child == specificButton)
            if (child != specificButton) {
                child.clearFocus()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // viewBinding is assigned before super.onCreateView runs, and the settings are read here
        // so they are ready when onViewCreated runs.
        viewBinding = PopupProtractorSettingsBinding.inflate(inflater, container, false)

        protractorSettingsInfo = arguments?.let {
            BundleCompat.getSerializable(
                it,
                "ProtractorSettingsInfo",
                PostNotificationProtractorSettings::class.java)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        // If the settings or their arcMode are null, no listeners are attached, so the dialog
        // shows but its buttons do nothing.
        protractorSettingsInfo?.let { protractorSettingsInfo ->
            protractorSettingsInfo.arcMode?.let { arcMode ->
                updateSelectedButton(arcMode)

                binding.arcLineButton.setOnClickListener { onArcLineClicked(it) }
                binding.pieShapeButton.setOnClickListener { onPieShapeClicked(it) }
                binding.radiusButton.setOnClickListener { onRadiusClicked(it) }
            }
        }
    }
}
