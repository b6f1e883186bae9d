/*
 * Shows a popup of four pencil hardness buttons and keeps the button for the current hardness
 * highlighted. A click writes the chosen hardness through the activity-scoped workspace view
 * model, keyed by toolbarId, which is read from the "ToolbarId" argument. The tools configurator's
 * store is observed, and each distinct hardness it emits goes to updateHardnessSelection. Which
 * stream may drive the highlight depends on whether the project editor reports split-screen
 * drawing at that moment. toolbarId must therefore be set in onCreateView before onViewCreated
 * subscribes.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DrawingStyleDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.animationscreen.workspaces.utility.WorkspaceUtility
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class PencilHardnessDialog : Hilt_PencilHardnessDialog() {

    /**
     * Scoped to the hosting activity, so the hardness writes from the buttons land in the view
     * model that activity's other fragments share.
     */
    private val workspaceViewModel: IWorkspaceViewModel by activityViewModels<WorkspaceViewModel>()

    /**
     * Stays 0 unless an argument supplies it; it routes every click write and decides, once per
     * view, which user's stream is observed.
     */
    var toolbarId: Int = 0

    @Suppress("ktlint:standard:property-naming")
    @Inject
    lateinit var toolsConfigurator: IToolsConfigurator

    @Suppress("ktlint:standard:property-naming")
    @Inject
    lateinit var projectEditor: IProjectEditor

    /**
     * Both content dimensions wrap content, so the dialog takes the size of its inflated layout.
     */
    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Is null until onCreateView registers the binding, or when the stored binding is of another
     * type; every caller uses ?. so such calls do nothing.
     */
    val drawingStyleBinding: DrawingStyleDialogBinding?
        get() = viewBinding as? DrawingStyleDialogBinding

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    override fun getArrowColor(): Int {
        return requireContext().getColor(R.color.e0)
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.LEFT
    }

    override fun getDefaultArrowSide(): CustomBaseDialogLayout.ArrowSidePosition {
        return CustomBaseDialogLayout.ArrowSidePosition.START
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = DrawingStyleDialogBinding.inflate(inflater, container, false)
        setViewBinding(viewBinding)
        // With no arguments bundle toolbarId keeps its value; with a bundle that lacks the key it
        // becomes 0.
        this.arguments?.let { this.toolbarId = it.getInt("ToolbarId", 0) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared pencil hardness only applies while split-screen drawing is off
        toolsConfigurator.store
            .map { it.pencilHardness }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { pencilHardness ->
                if (projectEditor.store.value.isSplitScreenDrawActive) return@observe
                // Split-screen state is read at emission time, not observed, so toggling it alone
                // does not re-run this block; the highlight refreshes on the next distinct
                // hardness.
                updateHardnessSelection(pencilHardness)
            }

        // Per-user pencil hardness only applies while split-screen drawing is on
        if (with(WorkspaceUtility) { toolbarId.isOne() }) {
            // Only one per-user stream is subscribed: second user when WorkspaceUtility's isOne
            // check passes for toolbarId, otherwise first user.
            toolsConfigurator.store
                .map { it.secondUserDrawing.pencilHardness }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { pencilHardness ->
                    if (!projectEditor.store.value.isSplitScreenDrawActive) return@observe
                    updateHardnessSelection(pencilHardness)
                }
        } else {
            toolsConfigurator.store
                .map { it.firstUserDrawing.pencilHardness }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { pencilHardness ->
                    if (!projectEditor.store.value.isSplitScreenDrawActive) return@observe
                    updateHardnessSelection(pencilHardness)
                }
        }

        drawingStyleBinding?.apply {
            TooltipCompat.setTooltipWithDefaults(this.thirdButton, getString(R.string.Gb))
            TooltipCompat.setTooltipWithDefaults(this.fourthButton, getString(R.string.Hb))
            TooltipCompat.setTooltipWithDefaults(this.secondButton, getString(R.string.Eb))
            TooltipCompat.setTooltipWithDefaults(this.firstButton, getString(R.string.Fb))

            // Clicks never touch the highlight directly; it changes only when the store emits the
            // new value to the observers above.
            this.thirdButton.setOnClickListener { workspaceViewModel.setPencilHardness(toolbarId, PencilHardness.H7) }
            this.fourthButton.setOnClickListener { workspaceViewModel.setPencilHardness(toolbarId, PencilHardness.HB) }
            this.secondButton.setOnClickListener { workspaceViewModel.setPencilHardness(toolbarId, PencilHardness.B2) }
            this.firstButton.setOnClickListener { workspaceViewModel.setPencilHardness(toolbarId, PencilHardness.B6) }
        }
    }

    /**
     * Deselects every child of optionsLayout, then selects at most one button; HB, for example,
     * clears all and marks fourthButton, while any other value leaves none selected.
     */
    fun updateHardnessSelection(pencilHardness: PencilHardness) {
        this.drawingStyleBinding?.apply {
            val layout = this.optionsLayout
            val count = layout.childCount
            for (j in 0 until count) {
                layout.getChildAt(j).isSelected = false
            }
            if (pencilHardness == PencilHardness.H7) {
                thirdButton.isSelected = true
            } else if (pencilHardness == PencilHardness.HB) {
                fourthButton.isSelected = true
            } else if (pencilHardness == PencilHardness.B2) {
                secondButton.isSelected = true
            } else if (pencilHardness == PencilHardness.B6) {
                firstButton.isSelected = true
            }
        }
    }

    companion object
}
