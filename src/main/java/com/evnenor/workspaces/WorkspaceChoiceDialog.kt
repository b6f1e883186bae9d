/*
 * Shows a popup for picking a workspace, with one row per WorkspaceType, and passes each user
 * action to a WorkspaceViewModel shared with the host activity instead of acting on it directly.
 * When the view is created, it marks the row for the type stored in preferences. It also wires
 * click listeners that post optionsEvent or pendingEvent, and mirrors toggleStateEvent into which
 * custom row is shown. A configuration change posts configurationChangedEvent, whose observer
 * dismisses the dialog; notifyOnDismiss keeps that dismissal from also posting dismissedEvent.
 */
package com.evnenor.workspaces

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.WorkspaceDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.FeatureAccess

class WorkspaceChoiceDialog : BaseCustomDialog() {
    /**
     * Only a configuration change clears this flag; while it is true, onDismiss posts
     * dismissedEvent.
     */
    private var notifyOnDismiss = true
    /**
     * Force-unwraps viewBinding, so it may only be read after onCreateView has assigned it.
     */
    private val binding: WorkspaceDialogLayoutBinding
        get() = viewBinding!! as WorkspaceDialogLayoutBinding

    /**
     * Assigned in onCreateView, so onConfigurationChanged and onViewCreated depend on that call
     * having run first.
     */
    private lateinit var viewModel: WorkspaceViewModel

    override fun getLayoutId(): Int =
        R.layout.workspace_dialog_layout

    override fun getContentWidth(): Int {
            return WindowManager.LayoutParams.WRAP_CONTENT
        }

    override fun getContentHeight(): Int {
            return WindowManager.LayoutParams.WRAP_CONTENT
        }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.LEFT

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.colorSurface
        )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Cleared before posting the event, so the dismiss() that the event's observer triggers
        // skips dismissedEvent in onDismiss.
        notifyOnDismiss = false
        viewModel.configurationChangedEvent.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Assigned before the super call and before anything reads binding.
        viewBinding = WorkspaceDialogLayoutBinding.inflate(inflater)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to the activity, so this dialog shares one WorkspaceViewModel instance, and its
        // events, with the activity and anything else that requests it there.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
            WorkspaceViewModel::class.java
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights the row of the currently stored type; for example, a stored Presenter marks
        // only presenterWorkspaceLayout as selected and focused by default.
        when (viewModel.workspaceProvider.workspaceType) {
            WorkspaceType.Standard -> {
                binding.standardWorkspaceLayout.isFocusedByDefault = true
                binding.standardWorkspaceLayout.isSelected = true
            }

            WorkspaceType.Simple -> {
                binding.simpleWorkspaceLayout.isFocusedByDefault = true
                binding.simpleWorkspaceLayout.isSelected = true
            }

            WorkspaceType.Presenter -> {
                binding.presenterWorkspaceLayout.isFocusedByDefault = true
                binding.presenterWorkspaceLayout.isSelected = true
            }

            WorkspaceType.Custom -> {
                binding.customWorkspaceLayout.isFocusedByDefault = true
                binding.customWorkspaceLayout.isSelected = true
            }

            WorkspaceType.Split -> {
                binding.splitWorkspaceLayout.isFocusedByDefault = true
                binding.splitWorkspaceLayout.isSelected = true
            }
        }

        TooltipCompat.setTooltip(binding.customWorkspaceEdit, getString(R.string.common_message_edit))
        // Clicks only post the chosen type to optionsEvent; nothing in this dialog saves it.
        binding.standardWorkspaceLayout.setOnClickListener { onWorkspaceSelected(WorkspaceType.Standard) }
        binding.presenterWorkspaceLayout.setOnClickListener { onWorkspaceSelected(WorkspaceType.Presenter) }
        binding.simpleWorkspaceLayout.setOnClickListener { onWorkspaceSelected(WorkspaceType.Simple) }
        binding.customWorkspaceLayout.setOnClickListener { onWorkspaceSelected(WorkspaceType.Custom) }
        binding.customWorkspaceEdit.setOnClickListener {
            viewModel.pendingEvent.value =
                Unit
        }

        // Only with SplitScreen enabled does the split row get its click listener and become
        // visible; the custom row then takes a different background and the separator is shown.
        if (FeatureAccess.isFeatureEnabled(Feature.SplitScreen)) {
            binding.customWorkspaceLayout.setBackgroundResource(R.drawable.slide_button_background_selector)
            binding.customSplitSeparator.visibility = View.VISIBLE
            binding.splitWorkspaceLayout.run {
                visibility = View.VISIBLE
                setOnClickListener { onWorkspaceSelected(WorkspaceType.Split) }
            }
        }

        // true shows the restricted custom row in place of the normal one; false or null shows the
        // normal one.
        viewModel.toggleStateEvent.observe(viewLifecycleOwner) {
            binding.customWorkspaceLayout.visibility = if (it == true) View.GONE else View.VISIBLE
            binding.restrictedCustomWorkspaceLayout.visibility =
                if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.configurationChangedEvent.observe(viewLifecycleOwner) { dismiss() }

        // Applies the current toggleStateEvent value right away, treating null as false, without
        // waiting for a new event to reach the observer above.
        val kiosk = viewModel.toggleStateEvent.value ?: false
        if (viewBinding != null) {
            binding.customWorkspaceLayout.visibility = if (kiosk) View.GONE else View.VISIBLE
            binding.restrictedCustomWorkspaceLayout.visibility = if (kiosk) View.VISIBLE else View.GONE
        }
    }

    /**
     * Deselects all five rows, including the split row whether or not it is visible.
     */
    fun clearSelection() {
        binding.standardWorkspaceLayout.isSelected = false
        binding.presenterWorkspaceLayout.isSelected = false
        binding.simpleWorkspaceLayout.isSelected = false
        binding.customWorkspaceLayout.isSelected = false
        binding.splitWorkspaceLayout.isSelected = false
    }

    private fun onWorkspaceSelected(type: WorkspaceType) {
        viewModel.optionsEvent.value = type
    }

    /**
     * Reports a dismissal to the view model unless onConfigurationChanged caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            viewModel.dismissedEvent.value = true
        }
    }

    companion object
}
