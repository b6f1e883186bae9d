/*
 * Shows a popup grid of width buttons plus a scale-levels switch, and keeps both in step with the
 * whiteboard SDK's tool state. The arguments supply a toolbar id and the tool being edited. A
 * click multiplies the button's width by the screen density and passes the result, with the
 * toolbar id, to the activity-scoped workspace view model. In the other direction,
 * tools-configurator flows become LiveData tied to the view lifecycle, and each new thickness is
 * divided by the density and mapped to one highlighted button. Whether split-screen drawing is
 * active, and which toolbar this is, decide which flows may move the highlight.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PenWidthDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.ScreenUtility
import com.google.android.material.R as MaterialR
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.workspaces.utility.WorkspaceUtility
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class PenWidthChoiceDialog : Hilt_PenWidthChoiceDialog(), View.OnClickListener {

    /**
     * Argument keys, read in onCreateView; whoever builds this dialog must use the same strings.
     */
    companion object {
        private const val toolbarIdKey = "ToolbarId"
        private const val editorToolTypeKey = "EditorToolType"
    }

    @Inject
    lateinit var projectEditor: IProjectEditor
    @Inject
    lateinit var toolsConfigurator: IToolsConfigurator
    @Inject
    lateinit var sdk: IWhiteboardSdk

    /**
     * Stays 0 when arguments are absent; it selects the second-user or first-user flows and is
     * forwarded with every width change.
     */
    private var toolbarId = 0
    /**
     * Scoped to the activity, so width changes reach the same view model instance the workspace
     * uses.
     */
    private val workspaceViewModel: IWorkspaceViewModel by activityViewModels<WorkspaceViewModel>()
    /**
     * Can become null if the argument bundle lacks the key, because getParcelable returns null
     * then; a null tool matches no branch in applySelectedStrokeWidth or observeThickness.
     */
    private var editorToolType: EditorToolType? = EditorToolType.Undefined

    /**
     * Null whenever viewBinding holds another binding type, so every dialogBinding?.apply block is
     * then skipped without error.
     */
    private val dialogBinding: PenWidthDialogBinding?
        get() = viewBinding as? PenWidthDialogBinding

    /**
     * Filled in grid child order; indexForWidth returns indexes up to 7, so the grid must hold at
     * least eight children ordered from thinnest to thickest.
     */
    private val widthButtons = mutableListOf<View>()

    override fun getDefaultWidth(): Int
        = AppThemeUtility.resolveThemeAttr(requireContext(), MaterialR.attr.o)

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition
        = CustomBaseDialogLayout.ArrowPosition.LEFT

    override fun getContentHeight(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentWidth(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = PenWidthDialogBinding.inflate(inflater, container, false)

        // Arguments are optional; without them toolbarId stays 0 and editorToolType keeps
        // Undefined.
        arguments?.apply {
            toolbarId = getInt(toolbarIdKey, 0)
            editorToolType = BundleCompat.getParcelable(
                this,
                editorToolTypeKey,
                EditorToolType::class.java
            )
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogBinding?.apply {
            // Each grid child gets this dialog as its click listener, so onClick dispatches on the
            // view id.
            for (i in 0 until grid.childCount) {
                grid.getChildAt(i).apply {
                    widthButtons.add(this)
                    setOnClickListener(this@PenWidthChoiceDialog)
                }
            }

            // User toggles write straight to the SDK settings; the settings observer in
            // registerStoreViewModelEvents carries the value back to the switch.
            widthSwitch.setOnCheckedChangeListener { _, isChecked ->
                sdk.settings.setUseScaleLevels(isChecked)
            }

            TooltipCompat.setTooltip(widthButton1, getString(R.string.m4))
            TooltipCompat.setTooltip(widthButton2, getString(R.string.f4))
            TooltipCompat.setTooltip(widthButton3, getString(R.string.h4))
            TooltipCompat.setTooltip(widthButton4, getString(R.string.l4))
            TooltipCompat.setTooltip(widthButton5, getString(R.string.k4))
            TooltipCompat.setTooltip(widthButton6, getString(R.string.i4))
            TooltipCompat.setTooltip(widthButton7, getString(R.string.g4))
            TooltipCompat.setTooltip(widthButton8, getString(R.string.j4))
        }

        registerStoreViewModelEvents()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Widths are in density-independent units; an id outside these eight leaves everything
            // unchanged.
            R.id.hj -> applySelectedStrokeWidth(1.0)
            R.id.ij -> applySelectedStrokeWidth(1.5)
            R.id.jj -> applySelectedStrokeWidth(2.0)
            R.id.kj -> applySelectedStrokeWidth(3.0)
            R.id.lj -> applySelectedStrokeWidth(6.0)
            R.id.mj -> applySelectedStrokeWidth(10.0)
            R.id.nj -> applySelectedStrokeWidth(14.0)
            R.id.oj -> applySelectedStrokeWidth(18.0)
        }
    }

    /**
     * Buckets a width into a button index, where each threshold is the next button's width: 1.2
     * gives 0, 3.0 gives 3, 12.5 gives 5, and anything from 18 upward gives 7.
     */
    private fun indexForWidth(width: Float) : Int {
        return when {
            width < 1.5 -> 0
            width < 2 -> 1
            width < 3 -> 2
            width < 6 -> 3
            width < 10 -> 4
            width < 14 -> 5
            width < 18 -> 6
            else -> 7
        }
    }

    /**
     * Moves the highlight only while split-screen drawing is on and the edited tool equals the
     * given tool, so the four calls below cannot fight over the selection.
     */
    private fun observeThickness(viewLifecycleOwner: LifecycleOwner, thicknessProvider: (IToolsConfigurator.State) -> Double, tool: ProjectEditionTool) {
        toolsConfigurator.store.map { thicknessProvider(it) }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            val isSplitScreenDrawingActive = projectEditor.store.value.isSplitScreenDrawActive
            val currentlySelectedTool = (editorToolType == EditorToolType.SdkEditionTool(tool))

            if (isSplitScreenDrawingActive && currentlySelectedTool) {
                selectWidthButton(penThickness)
            }
        }
    }

    /**
     * The five single-value observers act only while split-screen drawing is off; each fires when
     * its own value changes, so the highlight follows whichever thickness changed last.
     */
    private fun registerStoreViewModelEvents() {
        toolsConfigurator.store.map { it.penThickness }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            if (!projectEditor.store.value.isSplitScreenDrawActive) {
                selectWidthButton(penThickness)
            }
        }

        toolsConfigurator.store.map { it.pencilThickness }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            if (!projectEditor.store.value.isSplitScreenDrawActive) {
                selectWidthButton(penThickness)
            }
        }

        toolsConfigurator.store.map { it.highlighterThickness }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            if (!projectEditor.store.value.isSplitScreenDrawActive) {
                selectWidthButton(penThickness)
            }
        }
        toolsConfigurator.store.map { it.eraserThickness }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            if (!projectEditor.store.value.isSplitScreenDrawActive) {
                selectWidthButton(penThickness)
            }
        }
        toolsConfigurator.store.map { it.currentLineThickness }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { penThickness ->
            if (!projectEditor.store.value.isSplitScreenDrawActive) {
                selectWidthButton(penThickness)
            }
        }

        // Setting isChecked here triggers the switch listener, which writes the same value back to
        // the settings; comparing first leaves the switch alone when it already matches.
        sdk.settings.store.map { it.drawing.useScaleLevels }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { uoseScaleLevel ->
            dialogBinding?.apply {
                if (widthSwitch.isChecked != uoseScaleLevel) {
                    widthSwitch.isChecked = uoseScaleLevel
                }
            }
        }

        // Chooses whether the split-screen observers read the second user's or the first user's
        // drawing state.
        if (with(WorkspaceUtility) { toolbarId.isOne() }) {
            observeThickness(viewLifecycleOwner, { it.secondUserDrawing.penThickness }, ProjectEditionTool.Pen)
            observeThickness(viewLifecycleOwner, { it.secondUserDrawing.pencilThickness }, ProjectEditionTool.Pencil)
            observeThickness(viewLifecycleOwner, { it.secondUserDrawing.highlighterThickness }, ProjectEditionTool.Highlighter)
            observeThickness(viewLifecycleOwner, { it.secondUserDrawing.eraserThickness }, ProjectEditionTool.LocalEraser)
        } else {
            observeThickness(viewLifecycleOwner, {it.firstUserDrawing.penThickness}, ProjectEditionTool.Pen)
            observeThickness(viewLifecycleOwner, {it.firstUserDrawing.pencilThickness}, ProjectEditionTool.Pencil)
            observeThickness(viewLifecycleOwner, {it.firstUserDrawing.highlighterThickness}, ProjectEditionTool.Highlighter)
            observeThickness(viewLifecycleOwner, {it.firstUserDrawing.eraserThickness}, ProjectEditionTool.LocalEraser)
        }
    }

    private fun applySelectedStrokeWidth(strokeWidthInPixels: Double) {
        // Converts the button width to pixels; with density 2.0, the 3.0 button yields 6.0.
        val newWidthPx = strokeWidthInPixels * ScreenUtility.getDensity()

        when (editorToolType) {
            EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) -> {
                workspaceViewModel.setEraserWidth(toolbarId, newWidthPx)
            }
            EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) -> {
                workspaceViewModel.setHighlighterWidth(toolbarId, newWidthPx)
            }
            EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter) -> {
                workspaceViewModel.setPenWidth(toolbarId, newWidthPx)
            }
            EditorToolType.SdkEditionTool(ProjectEditionTool.LocalEraser), EditorToolType.SdkEditionTool(ProjectEditionTool.GlobalEraser) -> {
                workspaceViewModel.setMarkerWidth(toolbarId, newWidthPx)
            }

            else -> {}
        }
    }

    /**
     * Reverses the density scaling from applySelectedStrokeWidth: 6.0 pixels at density 2.0 gives
     * 3.0, which indexForWidth maps to index 3.
     */
    private fun selectWidthButton(strokeWidthInPixels: Double) {
        val strokeWidth = strokeWidthInPixels / ScreenUtility.getDensity()

        for (widthButton in widthButtons) {
            // Clears every button first, so at most one button is selected after this call.
            widthButton.setSelected(false)
        }
        val selectedIndex = indexForWidth(strokeWidth.toFloat())
        widthButtons[selectedIndex].setFocusedByDefault(true)
        widthButtons[selectedIndex].setSelected(true)
    }
}
