package com.evnenor.workspaces

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding
import com.evnenor.evnenor.databinding.StaticToolbarLayoutBinding
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.dialogs.InsertObjectCustomDialog
import com.evnenor.gui.fragments.IInsertObjectDialogController
import com.evnenor.importfiles.SafImportFilesViewModel
import com.evnenor.workspaces.helper.DrawingToolIconHelper
import com.weltaren.animationscreen.goldenplay.viewmodel.IGoldenPlayViewModel
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import dagger.hilt.android.EntryPointAccessors

/**
 * Drives the editor's fixed toolbar: the drawing tool button with its icon, the tool buttons, the
 * page navigation, record, zoom and play groups, and the floating toolbar that shows the options
 * of the selected tool.
 */
open class StaticToolbarController(
    lifecycleOwner: LifecycleOwner,
    internal val binding: StaticToolbarLayoutBinding,
    floatingToolbarContainer: ViewGroup,
    floatingToolbarBinding: FloatingToolbarLayoutBinding,
    internal var fragmentManager: FragmentManager?,
    shortcutsViewModel: IShortcutsViewModel,
    goldenPlayViewModel: IGoldenPlayViewModel,
    private val workspaceViewModel: IWorkspaceViewModel,
    floatingToolbarId: Int,
    safImportFilesViewModel: SafImportFilesViewModel? = null,
    shareOptionsDialogViewModel: ShareOptionsDialogViewModel? = null
) : BarController<IStaticToolbarConfiguration>() {

    protected val projectEditor: IProjectEditor = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).projectEditor

    internal val actions: IActions = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).actions

    val floatingToolbarController = FloatingToolbarController(
        lifecycleOwner,
        floatingToolbarContainer,
        floatingToolbarBinding,
        fragmentManager,
        floatingToolbarId
    )

    val floatingToolbarDescriptor = BarsLayoutManager.BarDescriptor(
        floatingToolbarController,
        floatingToolbarBinding.root
    )

    /** The drawing tool button shows the magic icon while drawing recognition is on. */
    private var isMagicIcon = false

    /** Told each time the user presses a tool button of this bar. */
    var savedState: (() -> Unit)? = null
    private var selectedToolType: EditorToolType = EditorToolType.Undefined

    /**
     * True when this bar is the main bar during split-screen drawing, where the drawing tool
     * shows the split-screen icons.
     */
    open val isSplitScreenDraw: Boolean
        get() = projectEditor.store.value.isSplitScreenDrawActive

    /** No tool may be chosen while the workspace is locked. */
    open val isInteractionLocked: Boolean
        get() = workspaceViewModel.isLocked()

    init {
        rootView = binding.root
        binding.root.addOnLayoutChangeListener(ToolButtonsLayoutListener(binding))
        binding.drawingToolButton.setOnClickListener {
            savedState?.invoke()
            if (!isInteractionLocked) selectToolType(EditorToolType.DrawingTool)
        }
        setDrawingToolIcon(isMagicIcon, EditorToolType.SdkEditionTool(projectEditor.store.value.tool))
        // Keyboard shortcuts choose a tool or open the insert-object dialog through this bar.
        shortcutsViewModel.helpEvent.observe(lifecycleOwner) { toolType ->
            if (toolType != null && !isInteractionLocked) {
                (toolType as? EditorToolType.SdkEditionTool)?.let { projectEditor.setTool(it.tool) }
                selectToolType(toolType)
            }
        }
        shortcutsViewModel.dismissEvent.observe(lifecycleOwner) { show ->
            if (show == true && isConfigured()) {
                showInsertObjectDialog(config, IInsertObjectDialogController.Mode.ObjectChoice)
            }
        }
    }

    open fun setDrawingToolIcon(isMagicIcon: Boolean, editorToolType: EditorToolType) {
        val icon = if (isSplitScreenDraw)
            DrawingToolIconHelper.getSplitScreenIconFor(isMagicIcon, editorToolType)
        else
            DrawingToolIconHelper.getToolIcon(isMagicIcon, editorToolType)
        binding.drawingToolButton.setIconResource(icon)
    }

    /**
     * Marks the drawing tool button for the chosen tool. Choosing the drawing tool itself puts the
     * pen, pencil or highlighter last picked on the floating toolbar into the editor.
     */
    fun selectToolType(toolType: EditorToolType) {
        val resolvedType = if (toolType == EditorToolType.DrawingTool) {
            val penTool = floatingToolbarController.getSelectedPenTool()
            projectEditor.setTool(penTool)
            EditorToolType.SdkEditionTool(penTool)
        } else {
            toolType
        }
        selectedToolType = resolvedType
        val isDrawingTool = isDrawingTool(resolvedType)
        binding.drawingToolButton.isSelected = isDrawingTool
        if (isDrawingTool) {
            floatingToolbarController.updateToolSelection(resolvedType)
            setDrawingToolIcon(isMagicIcon, resolvedType)
        }
        floatingToolbarController.updateToolbarForTool(resolvedType)
    }

    fun refreshToolButton(toolButtons: ToolButtons) {
        if (toolButtons == ToolButtons.DRAWING) {
            val toolType = if (isDrawingTool(selectedToolType)) selectedToolType
            else EditorToolType.SdkEditionTool(floatingToolbarController.getSelectedPenTool())
            setDrawingToolIcon(isMagicIcon, toolType)
        } else {
            binding.root.findViewById<View>(toolButtons.mappedButtonId)?.refreshDrawableState()
        }
    }

    /**
     * Drawing recognition changes the drawing tool icon of the tool now selected.
     */
    fun updateDrawRecognition(isEnabled: Boolean, selectedToolType: EditorToolType) {
        isMagicIcon = isEnabled
        if (isDrawingTool(selectedToolType)) setDrawingToolIcon(isEnabled, selectedToolType)
    }

    /**
     * Opens the insert-object dialog at this bar in the given mode. The dialog follows later
     * configuration changes until it closes.
     */
    fun showInsertObjectDialog(
        configuration: IBaseToolbarConfiguration,
        mode: IInsertObjectDialogController.Mode
    ) {
        val manager = fragmentManager ?: return
        if (isInteractionLocked) return
        val dialog = InsertObjectCustomDialog()
        dialog.setStartMode(mode)
        dialog.onBarConfigurationChanged(configuration)
        addListener(dialog)
        dialog.setOnCloseDialogListener(object : InsertObjectCustomDialog.OnCloseDialogListener {
            override fun onClosed(isNextToolActivating: Boolean) {
                removeListener(dialog)
            }
        })
        dialog.setAnchorView(binding.toolButtons)
        dialog.show(manager, null)
    }

    override fun applyConfiguration(configuration: IStaticToolbarConfiguration, inViewOnlyMode: Boolean) {
        super.applyConfiguration(configuration, inViewOnlyMode)
        // A view-only collaborator gets no tools.
        val toolsVisibility = if (inViewOnlyMode) View.GONE else View.VISIBLE
        binding.toolButtons.visibility = toolsVisibility
        binding.drawingToolButton.visibility = toolsVisibility
        val shownIds = configuration.staticButtonIds
        if (shownIds.isNotEmpty()) {
            for (index in 0 until binding.toolButtons.childCount) {
                val button = binding.toolButtons.getChildAt(index)
                button.visibility = if (shownIds.contains(button.id)) View.VISIBLE else View.GONE
            }
        }
        binding.pageNavigationGroup.visibility = visibleIf(
            (configuration as? INavigationBarConfiguration)?.isPageNavigationVisible() ?: true
        )
        // Read as the control bar reads them: an is*Visible answer that is true hides.
        (configuration as? IControlBarConfiguration)?.let {
            binding.recordGroup.visibility = visibleIf(!it.isRecordModeVisible())
            binding.zoomGroup.visibility = visibleIf(!it.isZoomVisible())
            binding.playGroup.visibility = visibleIf(!it.isPlayVisible())
        }
        binding.footerView.visibility = View.GONE
    }

    override fun clearListeners() {
        super.clearListeners()
        floatingToolbarController.clearListeners()
        binding.drawingToolButton.setOnClickListener(null)
        fragmentManager = null
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    private fun isDrawingTool(toolType: EditorToolType) =
        toolType == EditorToolType.DrawingTool ||
            toolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) ||
            toolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) ||
            toolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
}
