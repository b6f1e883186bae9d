/*
 * Lets the user pick one of four workspaces (normal, presentation, simple, custom) or turn on
 * split-screen drawing. When the view is created, it marks the current choice from the SDK
 * settings and project editor state. Each workspace button clears all selections, marks itself and
 * passes the workspace to the activity-scoped WorkspaceViewModel. Whether the custom button shows
 * depends on the collaboration state, checked again each time the restricted UI options in the
 * project metadata change. Dismissing posts true to the view model's workspaceEvent, and the
 * companion show passes the arrow position in the arguments.
 */
package com.weltaren.animationscreen.workspaces.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.WorkspaceDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.FeatureAccess
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Hilt fills the lateinit fields below, so reading any of them before injection throws.
 */
@AndroidEntryPoint
class WorkspaceChoiceDialog : Hilt_WorkspaceChoiceDialog() {

    @Inject
    lateinit var projectMetadata: IProjectMetadata
    @Inject
    lateinit var collaboration: ICollaboration
    @Inject
    lateinit var sdk: IWhiteboardSdk
    @Inject
    lateinit var projectEditor : IProjectEditor
    @Inject
    lateinit var toolsConfigurator : IToolsConfigurator

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so it is shared with the
     * activity; onDismiss and the select methods need it set first.
     */
    private lateinit var viewModel : WorkspaceViewModel

    /**
     * Casts the base class's viewBinding, which onCreateView sets; reading it while that is null
     * throws instead of returning null.
     */
    private val binding: WorkspaceDialogLayoutBinding
        get() = viewBinding as WorkspaceDialogLayoutBinding
    override fun getLayoutId(): Int {
        return R.layout.workspace_dialog_layout
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    override fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Reads the "Position" argument written by show through toString; valueOf needs an exact
     * constant name. With no arguments or no key, the arrow is LEFT.
     */
    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        val arrowDirection = arguments?.getString("Position")
            ?: return CustomBaseDialogLayout.ArrowPosition.LEFT
        return CustomBaseDialogLayout.ArrowPosition.valueOf(arrowDirection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and stored before the base onCreateView runs.
        setViewBinding(WorkspaceDialogLayoutBinding.inflate(inflater, null, false))

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to requireActivity rather than this dialog, so the workspace chosen here reaches
        // the same instance other screens of the activity use.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
            WorkspaceViewModel::class.java)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Runs on every dismissal, including the one triggered by the edit button. postValue
        // delivers the value later on the main thread.
        viewModel.workspaceEvent.postValue(true)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the current choice before listeners are attached, so setting isSelected here
        // triggers no workspace change.
        refreshSelection()

        binding.also {
            TooltipCompat.setTooltipWithDefaults(it.customWorkspaceEdit,getString(R.string.custom_workspace_settings))

            it.normalWorkspaceButton.setOnClickListener{ selectNormal() }
            it.presentationWorkspaceButton.setOnClickListener{ selectPresentation() }
            it.simpleWorkspaceButton.setOnClickListener{ selectSimple() }
            it.customWorkspaceButton.setOnClickListener{ selectCustom() }
            // Dismisses this dialog first, then opens CustomWorkspaceDialog on the parent fragment
            // manager with false.
            it.customWorkspaceEdit.setOnClickListener{
                dismiss()
                CustomWorkspaceDialog.show(parentFragmentManager, false)
            }

            // Without the SplitScreen feature, these views get no listener and keep whatever state
            // the layout gives them.
            if (FeatureAccess.isFeatureEnabled(Feature.SplitScreen)) {
                it.customWorkspaceButton.setBackgroundResource(R.drawable.workspace_choice_item_background)
                it.customSplitSeparator.isVisible = true
                it.splitScreenDrawButton.isVisible = true
                it.splitScreenDrawButton.setOnClickListener{ enableSplitScreenDraw() }
            }
        }

        // distinctUntilChanged makes applyRestrictedOptions run only when the options actually
        // change. Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        projectMetadata.store
            .map { it.restrictedUIOptions }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, {applyRestrictedOptions(it) })
    }

    /**
     * Resets all five buttons so that exactly one can show as selected afterwards.
     */
    private fun clearSelection() {
        binding.normalWorkspaceButton.isSelected = false
        binding.presentationWorkspaceButton.isSelected = false
        binding.simpleWorkspaceButton.isSelected = false
        binding.customWorkspaceButton.isSelected = false
        binding.splitScreenDrawButton.isSelected = false
    }

    /**
     * Tapping the active workspace does nothing unless split-screen draw is on. For example,
     * Normal with split active passes the check, clears the split button and sets Normal again.
     */
    private fun selectNormal() {
        if((sdk.settings.store.value as ISettings.State).userWorkspace == UserWorkspace.Normal &&
            (projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive != true) return

        clearSelection()
        binding.normalWorkspaceButton.isSelected = true
        viewModel.setWorkspace(UserWorkspace.Normal)
    }

    /**
     * Follows the same rule as selectNormal: a no-op only when Presentation is active and
     * split-screen draw is off.
     */
    private fun selectPresentation() {

        if((sdk.settings.store.value as ISettings.State).userWorkspace == UserWorkspace.Presentation &&
            (projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive != true) return

        clearSelection()
        binding.presentationWorkspaceButton.isSelected = true
        viewModel.setWorkspace(UserWorkspace.Presentation)
    }

    /**
     * Follows the same rule as selectNormal, applied to Simple.
     */
    private fun selectSimple() {

        if((sdk.settings.store.value as ISettings.State).userWorkspace == UserWorkspace.Simple &&
            (projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive != true) return

        clearSelection()
        binding.simpleWorkspaceButton.isSelected = true
        viewModel.setWorkspace(UserWorkspace.Simple)
    }

    /**
     * Follows the same rule as selectNormal, applied to Custom.
     */
    private fun selectCustom(){
        if((sdk.settings.store.value as ISettings.State).userWorkspace == UserWorkspace.Custom &&
            (projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive != true) return

        clearSelection()
        binding.customWorkspaceButton.isSelected = true
        viewModel.setWorkspace(UserWorkspace.Custom)
    }

    /**
     * Checks the persisted isInSplitMode preference, not the editor state, so the tap does nothing
     * while that flag is already true. The flag is set first, then the two-column draw split, then
     * Draw mode.
     */
    private fun enableSplitScreenDraw(){

        if((!ApplicationPreferences.getInstance().isInSplitMode)){

            ApplicationPreferences.getInstance().setIsInSplitMode(true)

            clearSelection()
            binding.splitScreenDrawButton.isSelected = true

            toolsConfigurator.setDrawToolSplitMode(DrawToolSplitMode.TwoColumns)
            projectEditor.setMode(ProjectEditionMode.Draw)
        }
    }

    /**
     * Split-screen draw takes precedence over the workspace setting, and the early return keeps
     * its button the only one selected.
     */
    private fun refreshSelection(){

        if((projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive){
            with(binding.splitScreenDrawButton) {
                isFocusedByDefault = true
                isSelected = true
            }
            return
        }

        // Each branch selects its button and makes it the default focus. The returns end the
        // method, and Custom is the last branch, so it needs no return.
        when((sdk.settings.store.value as ISettings.State).userWorkspace) {

            UserWorkspace.Normal ->
                with(binding.normalWorkspaceButton) {
                    isFocusedByDefault = true
                    isSelected = true
                    return
                }

            UserWorkspace.Simple ->
                with(binding.simpleWorkspaceButton) {
                    isFocusedByDefault = true
                    isSelected = true
                    return
                }

            UserWorkspace.Presentation ->
                with(binding.presentationWorkspaceButton) {
                    isFocusedByDefault = true
                    isSelected = true
                    return
                }

            UserWorkspace.Custom ->
                with(binding.customWorkspaceButton) {
                    isFocusedByDefault = true
                    isSelected = true
                }
        }

    }

    /**
     * Does nothing when no binding is set. The button and its placeholder always get opposite
     * visibility, so one of them fills the slot.
     */
    private fun setCustomVisibility(isVisible: Boolean) {
        if(viewBinding != null) {
            binding.customWorkspaceButton.isVisible = isVisible
            binding.customWorkspacePlaceholder.isVisible = !isVisible
        }
    }

    // The custom workspace is offered only outside a collaboration session or to its owner
    private fun applyRestrictedOptions(uiOptions: UIOptions) {
        // For example, a session that is on with myClient null gives isOwner false, which hides
        // the button. Any session that is off shows it.
        val myClient = collaboration.store.value.myClient
        val isLocalSession = !collaboration.store.value.isOn
        val isOwner = myClient?.isOwner == true
        setCustomVisibility(isLocalSession || isOwner)
    }

    companion object {

        /**
         * Stores the position's name under "Position" for getArrowPosition, sets the anchor and
         * exit animation, and shows the dialog with no tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            anchor: View?,
            position: CustomBaseDialogLayout.ArrowPosition
        ) {
            val dialog = WorkspaceChoiceDialog().apply {
                anchorView = anchor
                setExitAnimationRes(R.anim.dialog_exit)
                arguments = bundleOf("Position" to position.toString())
            }
            dialog.show(fragmentManager, null)
        }
    }
}
