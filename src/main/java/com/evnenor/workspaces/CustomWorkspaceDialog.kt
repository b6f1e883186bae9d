/*
 * A full-screen rounded dialog that lets the user choose which workspace tools are shown, either
 * for their own interface or, when opened with changeParticipantsTools set, for collaboration
 * participants. Every switch and preset writes through the activity-scoped WorkspaceViewModel:
 * own-interface edits target uiOptionsFlags, participant edits target the nullable uiOptionsMask,
 * and any switch or preset change first forces the workspace type to Custom. onCreateView fixes
 * the mode and builds the sub-item switch groups, and onViewCreated sets up the header, measures
 * the three collapsible sections, wires all listeners and ends with syncSwitchStates so the
 * switches match the current bits. In participant mode the own flags are saved when the view is
 * created and written back and republished in onDestroyView.
 */
package com.evnenor.workspaces

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.CustomWorkspaceLayoutBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.WebUtility

/**
 * Acts as its own RoundedBaseDialogListener, so the base dialog's header help and close actions
 * land in openHelpPage and onCloseClicked below.
 */
class CustomWorkspaceDialog : RoundedBaseDialog(), RoundedBaseDialog.RoundedBaseDialogListener {

    companion object {
        /**
         * Single key used both for the creation arguments written by show and for the saved
         * instance state written in onSaveInstanceState.
         */
        private const val ChangeParticipantsTools = "ChangeParticipantsTools"

        /**
         * Makes the section visible and measures it with the switch's width in UNSPECIFIED mode,
         * so the width is only a hint and the result is the content's natural height. The layout
         * height is then set to 0, leaving the section collapsed; the returned value is the target
         * height that animateHeight expands it to later.
         */
        private fun measureExpandedHeight(widget: CustomSwitchWidget, layout: LinearLayout): Int {
            layout.visibility = View.VISIBLE
            layout.measure(View.MeasureSpec.makeMeasureSpec(widget.width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = layout.measuredHeight
            layout.layoutParams.height = 0
            return height
        }

        /**
         * Reports an option as visible when the flag word is numerically below the option value or
         * the option's bits are clear. Example with flags 6 (binary 0110): option 2 gives 6 and 2
         * = 2, so it is hidden; option 8 gives 6 < 8, so it is visible; option 1 gives 6 and 1 =
         * 0, so it is visible.
         */
        private fun isOptionVisible(uiOptionsFlags: Int, option: Int): Boolean {
            return uiOptionsFlags < option || (uiOptionsFlags and option) == 0
        }

        /**
         * Returns true for an empty array, which is what the groups hold before onCreateView fills
         * them and after onDestroyView clears them.
         */
        private fun allUnchecked(switches: Array<CompoundButton>): Boolean {
            for (toggle in switches) {
                if (toggle.isChecked) return false
            }
            return true
        }

        /**
         * Builds a fresh instance with the full-screen style and the mode flag in its arguments,
         * and shows it with no tag; this is also how the own-interface dialog opens the
         * participant one.
         */
        fun show(fragmentManager: FragmentManager, changeParticipantsTools: Boolean) {
            val dialog = CustomWorkspaceDialog()
            dialog.setStyle(STYLE_NORMAL, AppResources.style.DialogFullScreen)
            dialog.arguments = bundleOf(ChangeParticipantsTools to changeParticipantsTools)
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Casts the base class's viewBinding; it is only usable once onCreateView has assigned it,
     * before that the !! throws.
     */
    val binding: CustomWorkspaceLayoutBinding
        get() = viewBinding!! as CustomWorkspaceLayoutBinding

    private lateinit var viewModel: WorkspaceViewModel
    private lateinit var collabViewModel: CollaborationViewModel

    /**
     * False edits the user's own uiOptionsFlags, true edits the participants' uiOptionsMask; it
     * also picks the background color, header title and the edit-interface row text.
     */
    private var changeParticipantsTools = false
    /**
     * Own uiOptionsFlags captured in onViewCreated in participant mode and restored in
     * onDestroyView; it stays 0 in own-interface mode and is then never used.
     */
    private var savedUiOptions = 0

    /**
     * Sub-item switches per section, used by allUnchecked to decide when turning off the last
     * sub-item should also collapse its section and switch the section off.
     */
    private var insertToolSwitches: Array<CompoundButton> = arrayOf()
    private var drawToolSwitches: Array<CompoundButton> = arrayOf()
    private var moreToolSwitches: Array<CompoundButton> = arrayOf()

    /**
     * Natural heights measured in onViewCreated; they are the expand targets for animateHeight
     * whenever a section is shown.
     */
    private var mediaSectionHeight = 0
    private var drawingSectionHeight = 0
    private var moreSectionHeight = 0

    /**
     * Picks the help article by state: the collaboration article when this user owns the current
     * room, otherwise one of two articles depending on DeviceContext.isNotPlayStoreTablet, where
     * only the true branch appends WebUtility.urlSuffix().
     */
    override fun openHelpPage() {
        val link = if (isCollaborating) {
            // help page about collaboration
            "https://help.example/hc/en-us/articles/4404693887634"
        } else {
            if (!DeviceContext.isNotPlayStoreTablet()) {
                "https://help.example/hc/en-us/articles/4402410058642"
            } else {
                "https://support.example/s/article/2593" + WebUtility.urlSuffix()
            }
        }
        WebUtility.openUrl(requireContext(), link, false)
    }

    override fun onCloseClicked() {
        dismiss()
    }

    /**
     * Shows the edit-interface row and its separator together, so the list never keeps a stray
     * separator.
     */
    private fun setEditInterfaceVisible(isCollaborating: Boolean) {
        binding.editInterface.visibility = if (isCollaborating) View.VISIBLE else View.GONE
        binding.editInterfaceSeparator.visibility = if (isCollaborating) View.VISIBLE else View.GONE
    }

    /**
     * True only when a room id is present and the current drive client exists and reports isOwner;
     * a null client or null flag counts as false.
     */
    private val isCollaborating: Boolean
        private get() = collabViewModel.roomId.value != null && collabViewModel.currentDriveClient?.isOwner == true

    /**
     * Returns a color resource id, not a color; onViewCreated resolves it with getColor to paint
     * the dialog background.
     */
    override fun getDialogBackgroundColor(): Int {
        return if (changeParticipantsTools) AppResources.color.participants_interface_background_color else AppResources.color.dialog_background_dim
    }

    /**
     * Height wraps the content, while the width comes from a fixed dimension resource.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(AppResources.dimen.custom_workspace_dialog_width)
    }

    override fun getLayoutId(): Int {
        return AppResources.layout.custom_workspace_layout
    }

    /**
     * The mode is read first and viewBinding is assigned before super.onCreateView runs, and the
     * binding getter used to build the switch groups depends on that assignment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state takes precedence over arguments so a recreated dialog keeps its mode; with
        // neither present the mode defaults to false.
        changeParticipantsTools = if (savedInstanceState != null) savedInstanceState.getBoolean(ChangeParticipantsTools) else arguments?.getBoolean(ChangeParticipantsTools) ?: false
        viewBinding = CustomWorkspaceLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both view models come from the activity's store, so they outlive this dialog and are
        // shared with the rest of the activity; that is why onDestroyView has to put the own flags
        // back.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(WorkspaceViewModel::class.java)
        collabViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(CollaborationViewModel::class.java)
        val binding = binding
        insertToolSwitches = arrayOf(
            binding.subItemAddMediaSwitch,
            binding.subItemShapesSwitch,
            binding.subItemTextSwitch,
        )
        drawToolSwitches = arrayOf(
            binding.subItemDrawToolSwitch,
            binding.subItemPencilSwitch,
            binding.subItemHighlighterSwitch,
            binding.subItemEraserSwitch,
        )
        moreToolSwitches = arrayOf(
            binding.subItemMathToolSwitch,
            binding.subItemBucketFillSwitch,
            binding.subItemCutoutSwitch,
            binding.subItemLaserPointerSwitch,
        )
        return view
    }

    /**
     * Empties the switch groups so they stop referring to the destroyed views, then in participant
     * mode writes the saved own flags back and republishes them on flagsChangedEvent, undoing the
     * mask broadcast from onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        insertToolSwitches = arrayOf()
        drawToolSwitches = arrayOf()
        moreToolSwitches = arrayOf()

        // Restore original interface state
        if (changeParticipantsTools) {
            viewModel.uiOptionsFlags = savedUiOptions
            viewModel.flagsChangedEvent.setValue(savedUiOptions)
        }
    }

    /**
     * Stores the mode under the same key that onCreateView reads first on recreation.
     */
    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)
        instanceState.putBoolean(ChangeParticipantsTools, changeParticipantsTools)
    }

    /**
     * Left empty, so nothing beyond the mode flag is restored from saved state by this class.
     */
    override fun onRestoreSettings(instanceState: Bundle) {}
    /**
     * The order matters: the header is configured, the sections are measured, the listeners are
     * wired, and only then are the preset checks and switch states synced from the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connects the header help and close buttons to openHelpPage and onCloseClicked.
        setRoundedBaseDialogListener(this)

        // Set up title header
        headerTitleRes = if (changeParticipantsTools) AppResources.string.workspace_custom_collab_dialog_header else AppResources.string.workspace_custom_local_dialog_header
        closeButtonTextRes = AppResources.string.general_message_close
        headerTintRes = AppResources.color.theme_primary_to_control_primary_tint

        // Show header button
        val iconRes = AppResources.drawable.ic_context_menu_help
        isHeaderRightButtonShown = true
        // The header's add button is hidden and its right image button is turned into a tinted
        // help button with a content description and tooltip.
        projectDialog.findViewById<View>(AppResources.id.rounded_base_dialog_header_add).visibility = View.GONE
        val icon = if (iconRes != -1) AppCompatResources.getDrawable(requireContext(), iconRes) else null
        val imageButton = projectDialog.findViewById<ImageButton>(AppResources.id.rounded_base_dialog_header_right_image_button)
        imageButton.visibility = View.VISIBLE
        imageButton.setImageDrawable(icon)
        val description = getString(AppResources.string.common_message_help)
        projectDialog.findViewById<View>(AppResources.id.rounded_base_dialog_header_right_image_button).contentDescription = description
        TooltipCompat.setTooltip(
            projectDialog.findViewById(AppResources.id.rounded_base_dialog_header_right_image_button),
            description
        )
        imageButton.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            AppResources.color.theme_primary_to_control_primary_tint
        )
        setHeaderHeightRes(AppResources.dimen.rounded_base_dialog_header_height_small)
        // Set after all header fields above are assigned and just before applyHeaderSettings.
        headerSettingsChanged = true
        applyHeaderSettings()
        // Background is the participant color or the dim color, depending on the mode chosen in
        // getDialogBackgroundColor.
        projectDialog.background = ColorDrawable(requireContext().getColor(getDialogBackgroundColor()))

        // Store section heights from measured values
        mediaSectionHeight = measureExpandedHeight(binding.sectionMediaSwitch, binding.sectionMediaSubItems)
        drawingSectionHeight = measureExpandedHeight(binding.sectionDrawingSwitch, binding.sectionDrawingSubItems)
        moreSectionHeight = measureExpandedHeight(binding.sectionMoreSwitch, binding.sectionMoreSubItems)

        // Hide or show "edit my/others interface" item
        if (DeviceContext.isNotPlayStoreTablet()) {
            binding.recordingPlaybackAudioHeader.visibility = View.GONE
            val binding = binding
            binding.recordingPlaybackAudioSeparator.visibility = View.GONE
            binding.recordingPlaybackAudioLayout.visibility = View.GONE
            binding.recordingSlideSorterSeparator.visibility = View.GONE
            binding.slideSorterSharingSeparator.visibility = View.GONE
            binding.collaborationSharingHeader.visibility = View.GONE
            binding.collaborationSharingSeparator.visibility = View.GONE
            binding.collaborationSharingLayout.visibility = View.GONE
        } else {
            // The edit-interface row follows the owner check for room changes, the workspace event
            // and the initial call.
            collabViewModel.roomId.observe(viewLifecycleOwner, Observer { roomId -> setEditInterfaceVisible(isCollaborating) })
            collabViewModel.workspaceSelectedEvent.observe(viewLifecycleOwner, Observer { selected -> setEditInterfaceVisible(isCollaborating) })
            setEditInterfaceVisible(isCollaborating)
            // In participant mode the row offers going back to editing one's own interface,
            // otherwise it offers editing the participants' interface.
            val titleRes = if (changeParticipantsTools) AppResources.string.workspace_custom_edit_my_interface else AppResources.string.workspace_custom_edit_others_interface
            binding.participantsInterfaceText.setText(titleRes)
        }

        // Switch between editing my and participants' interface
        binding.editInterface.setOnClickListener {
            if (changeParticipantsTools) {
                dismiss()
            } else {
                dismissAllowingStateLoss()
                val fragmentManager = parentFragmentManager
                // DialogFragment.show commits a transaction, which throws once the manager has
                // saved its state, so the new dialog is skipped in that case.
                if (!fragmentManager.isStateSaved) {
                    show(fragmentManager, true)
                }
            }
        }

        // Workspace presets
        binding.presetFull.setOnClickListener(View.OnClickListener { view -> onPresetClicked(view) })
        binding.presetHandToolOnly.setOnClickListener(View.OnClickListener { view -> onPresetClicked(view) })
        binding.presetDrawingOnly.setOnClickListener(View.OnClickListener { view -> onPresetClicked(view) })

        // UI Options events
        binding.sectionMediaSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.sectionDrawingSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.sectionMoreSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.sectionZoomSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }

        // Insert
        binding.subItemAddMediaSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemShapesSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemTextSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }

        // Draw
        binding.subItemDrawToolSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemPencilSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemHighlighterSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemEraserSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }

        // More
        binding.subItemMathToolSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemBucketFillSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemCutoutSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.subItemLaserPointerSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }

        // Main
        binding.contextMenuSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.deleteSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.recordingSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.slideSorterSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        binding.collaborateAndShareSwitch.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> onSwitchChecked(button, checked) }
        // In participant mode the own flags are stashed and the participants' mask is published on
        // flagsChangedEvent for as long as the dialog's view exists.
        if (changeParticipantsTools) {
            // Store original state to restore on dialog close
            savedUiOptions = viewModel.uiOptionsFlags
            viewModel.flagsChangedEvent.setValue(viewModel.uiOptionsMask)
        }
        // Shows the check of a preset whose value equals the current bits, then syncSwitchStates
        // sets sections and switches from those bits.
        updatePresetChecks()

        // Init section visibility
        syncSwitchStates()
    }

    /**
     * Clears toolFlag's bits in the mask (participant mode) or in the flags, and only writes when
     * any of those bits were set. A null mask leaves everything unchanged. Example: mask 1011 and
     * flag 0011 give 1011 and 0011 = 0011, which is non-zero, so the mask becomes 1011 and 1100 =
     * 1000.
     */
    private fun updateHiddenOptions(toolFlag: UIOptions) {
        if (changeParticipantsTools) {
            viewModel.uiOptionsMask ?: return
            if (viewModel.uiOptionsMask!! and toolFlag.value != 0) {
                viewModel.uiOptionsMask = viewModel.uiOptionsMask!! and toolFlag.value.inv()
            }
        } else {
            if (viewModel.uiOptionsFlags and toolFlag.value != 0) {
                viewModel.uiOptionsFlags = viewModel.uiOptionsFlags and toolFlag.value.inv()
            }
        }
    }

    /**
     * Any change first switches the workspace to Custom and clears all preset checks.
     * updatePresetChecks at the end shows a check again if the resulting bits happen to equal a
     * preset. The checked value itself is never passed to toggleTool; only the matching UIOptions
     * flag and the mode are.
     */
    private fun onSwitchChecked(toggle: CompoundButton, checked: Boolean) {
        // Force custom workspace. (All changes in UI should change to custom workspace)
        if (viewModel.workspaceProvider.workspaceType != WorkspaceType.Custom) {
            viewModel.setWorkspaceType(WorkspaceType.Custom)
        }
        hidePresetChecks()
        val insertSectionToggle = binding.sectionMediaSwitch
        val isInsertChecked: Boolean
        var isDrawChecked: Boolean
        val drawSectionToggle = binding.sectionDrawingSwitch
        val isMoreChecked: Boolean
        val moreSectionToggle = binding.sectionMoreSwitch
        val altItemToggle = binding.subItemLaserPointerSwitch
        val zoomToggle = binding.sectionZoomSwitch
        val inspectorToggle = binding.contextMenuSwitch
        val deleteToggle = binding.deleteSwitch
        val recordingToggle = binding.recordingSwitch
        val slidesToggle = binding.slideSorterSwitch
        val shareToggle = binding.collaborateAndShareSwitch

        // Selected insert section
        if (toggle === insertSectionToggle) {
            if (checked) binding.sectionMediaSubItems.setVisibility(View.VISIBLE)
            ViewUtility.animateHeight(binding.sectionMediaSubItems, if (checked) mediaSectionHeight else 0, 300)
            binding.subItemAddMediaSwitch.setState(checked, true)
            binding.subItemShapesSwitch.setState(checked, true)
            binding.subItemTextSwitch.setState(checked, true)
            if (!checked) updateHiddenOptions(UIOptions.HideMedia)
            viewModel.toggleTool(UIOptions.HideMedia, changeParticipantsTools)
        } else if (toggle === drawSectionToggle) {
            if (checked) binding.sectionDrawingSubItems.setVisibility(View.VISIBLE)
            ViewUtility.animateHeight(binding.sectionDrawingSubItems, if (checked) drawingSectionHeight else 0, 300)
            binding.subItemDrawToolSwitch.setState(checked, true)
            binding.subItemPencilSwitch.setState(checked, true)
            binding.subItemHighlighterSwitch.setState(checked, true)
            binding.subItemEraserSwitch.setState(checked, true)
            if (!checked) updateHiddenOptions(UIOptions.HideDrawing)
            viewModel.toggleTool(UIOptions.HideDrawing, changeParticipantsTools)
        } else if (toggle === moreSectionToggle) {
            if (checked) binding.sectionMoreSubItems.setVisibility(View.VISIBLE)
            ViewUtility.animateHeight(binding.sectionMoreSubItems, if (checked) moreSectionHeight else 0, 300)
            binding.subItemMathToolSwitch.setState(checked, true)
            binding.subItemBucketFillSwitch.setState(checked, true)
            binding.subItemCutoutSwitch.setState(checked, true)
            binding.subItemLaserPointerSwitch.setState(checked, true)
            // The More section additionally toggles HideOtherTools when it is turned off, the same
            // flag its sub-items toggle when the last one goes off.
            if (!checked) {
                updateHiddenOptions(UIOptions.HideMore)
                viewModel.toggleTool(UIOptions.HideOtherTools, changeParticipantsTools)
            }
            viewModel.toggleTool(UIOptions.HideMore, changeParticipantsTools)
        } else if (toggle === binding.subItemAddMediaSwitch) {
            isInsertChecked = checked
            if (!isInsertChecked && allUnchecked(insertToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMediaSubItems, 0, 300)
                insertSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideInsertTool, changeParticipantsTools)
        } else if (toggle === binding.subItemShapesSwitch) {
            isInsertChecked = checked
            if (!isInsertChecked && allUnchecked(insertToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMediaSubItems, 0, 300)
                insertSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideShapeTool, changeParticipantsTools)
        } else if (toggle === binding.subItemTextSwitch) {
            isInsertChecked = checked
            if (!isInsertChecked && allUnchecked(insertToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMediaSubItems, 0, 300)
                insertSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideTextTool, changeParticipantsTools)
        } else if (toggle === binding.subItemDrawToolSwitch) {
            isDrawChecked = checked
            if (!isDrawChecked && allUnchecked(drawToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionDrawingSubItems, 0, 300)
                drawSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideDrawTool, changeParticipantsTools)
        } else if (toggle === binding.subItemPencilSwitch) {
            isDrawChecked = checked
            if (!isDrawChecked && allUnchecked(drawToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionDrawingSubItems, 0, 300)
                drawSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HidePencil, changeParticipantsTools)
        } else if (toggle === binding.subItemHighlighterSwitch) {
            isDrawChecked = checked
            if (!isDrawChecked && allUnchecked(drawToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionDrawingSubItems, 0, 300)
                drawSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideHighlighterTool, changeParticipantsTools)
        } else if (toggle === binding.subItemEraserSwitch) {
            isDrawChecked = checked
            if (!isDrawChecked && allUnchecked(drawToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionDrawingSubItems, 0, 300)
                drawSectionToggle.setState(false, true)
            }
            viewModel.toggleTool(UIOptions.HideEraserTool, changeParticipantsTools)
        } else if (toggle === binding.subItemMathToolSwitch) {
            isMoreChecked = checked
            if (!isMoreChecked && allUnchecked(moreToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMoreSubItems, 0, 300)
                moreSectionToggle.setState(false, true)
                viewModel.toggleTool(UIOptions.HideOtherTools, changeParticipantsTools)
            }
            viewModel.toggleTool(UIOptions.HideMathTool, changeParticipantsTools)
        } else if (toggle === binding.subItemBucketFillSwitch) {
            isMoreChecked = checked
            if (!isMoreChecked && allUnchecked(moreToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMoreSubItems, 0, 300)
                moreSectionToggle.setState(false, true)
                viewModel.toggleTool(UIOptions.HideOtherTools, changeParticipantsTools)
            }
            viewModel.toggleTool(UIOptions.HideFloodFillTool, changeParticipantsTools)
        } else if (toggle === binding.subItemCutoutSwitch) {
            isMoreChecked = checked
            if (!isMoreChecked && allUnchecked(moreToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMoreSubItems, 0, 300)
                moreSectionToggle.setState(false, true)
                viewModel.toggleTool(UIOptions.HideOtherTools, changeParticipantsTools)
            }
            viewModel.toggleTool(UIOptions.HideCutOutTool, changeParticipantsTools)
        } else if (toggle === altItemToggle) {
            if (!checked && allUnchecked(moreToolSwitches)) {
                ViewUtility.animateHeight(binding.sectionMoreSubItems, 0, 300)
                moreSectionToggle.setState(false, true)
                viewModel.toggleTool(UIOptions.HideOtherTools, changeParticipantsTools)
            }
            viewModel.toggleTool(UIOptions.HidePointerTool, changeParticipantsTools)
        } else if (toggle === zoomToggle) {
            viewModel.toggleTool(UIOptions.HideZoomTool, changeParticipantsTools)
        } else if (toggle === inspectorToggle) {
            viewModel.toggleTool(UIOptions.HideInspectorTool, changeParticipantsTools)
        } else if (toggle === deleteToggle) {
            viewModel.toggleTool(UIOptions.HideDeleteTool, changeParticipantsTools)
        } else if (toggle === recordingToggle) {
            viewModel.toggleTool(UIOptions.HideRecording, changeParticipantsTools)
        } else if (toggle === slidesToggle) {
            viewModel.toggleTool(UIOptions.HideSlides, changeParticipantsTools)
        } else if (toggle === shareToggle) {
            viewModel.toggleTool(UIOptions.HideShare, changeParticipantsTools)
        }
        // Runs after every branch, so the preset check always reflects the bits left by this
        // change.
        updatePresetChecks()
    }

    /**
     * Maps Full to UIOptions.None, Drawing only to HideAllExceptDrawing and Hand tool only to
     * HideAllTools. Each branch marks its own check, lets the view model apply the preset for the
     * current mode, and then resyncs every switch and section from the new bits.
     */
    private fun onPresetClicked(view: View) {
        // Force custom workspace. (All changes in UI should change to custom workspace)
        if (viewModel.workspaceProvider.workspaceType != WorkspaceType.Custom) viewModel.setWorkspaceType(
            WorkspaceType.Custom
        )
        if (view === binding.presetFull) {
            // Hide all check marks
            hidePresetChecks()
            // Show selected preset
            binding.presetFullChecked.visibility = View.VISIBLE
            viewModel.applyPreset(UIOptions.None, changeParticipantsTools)
            syncSwitchStates()
        } else if (view === binding.presetDrawingOnly) {
            hidePresetChecks()
            // Show selected preset
            binding.presetDrawingOnlyChecked.visibility = View.VISIBLE
            viewModel.applyPreset(UIOptions.HideAllExceptDrawing, changeParticipantsTools)
            syncSwitchStates()
        } else if (view === binding.presetHandToolOnly) {
            hidePresetChecks()
            // Show selected preset
            binding.presetHandToolOnlyChecked.visibility = View.VISIBLE
            viewModel.applyPreset(UIOptions.HideAllTools, changeParticipantsTools)
            syncSwitchStates()
        }
    }

    /**
     * Compares the current value, the mask (a null mask counts as UIOptions.None) or the own
     * flags, against the three preset values. It only ever shows a check and never hides one, so
     * callers clear the checks with hidePresetChecks when needed; if no preset matches, none is
     * shown.
     */
    private fun updatePresetChecks() {
        val binding = binding
        val current = if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags
        if (current == UIOptions.None.value) binding.presetFullChecked.visibility =
            View.VISIBLE else if (current == UIOptions.HideAllExceptDrawing.value) binding.presetDrawingOnlyChecked.visibility =
            View.VISIBLE else if (current == UIOptions.HideAllTools.value) binding.presetHandToolOnlyChecked.visibility =
            View.VISIBLE
    }

    private fun hidePresetChecks() {
        val binding = binding
        binding.presetFullChecked.visibility = View.GONE
        binding.presetDrawingOnlyChecked.visibility = View.GONE
        binding.presetHandToolOnlyChecked.visibility = View.GONE
    }

    /**
     * Recomputes every switch from the current bits of the active mode, treating a null mask as
     * UIOptions.None. The sections get their visibility and animated height from isOptionVisible.
     * The section switches and then each sub-item and standalone switch are set to whether their
     * option is visible.
     */
    private fun syncSwitchStates() {
        val binding = binding
        val mediaVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideMedia.value
        )
        val drawVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideDrawing.value
        )
        val moreVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideMore.value
        )
        binding.sectionMediaSubItems.visibility = if (mediaVisible) View.VISIBLE else View.GONE
        ViewUtility.animateHeight(binding.sectionMediaSubItems, if (mediaVisible) mediaSectionHeight else 0, 300)
        binding.sectionDrawingSubItems.visibility = if (drawVisible) View.VISIBLE else View.GONE
        ViewUtility.animateHeight(binding.sectionDrawingSubItems, if (drawVisible) drawingSectionHeight else 0, 300)
        binding.sectionMoreSubItems.visibility = if (moreVisible) View.VISIBLE else View.GONE
        ViewUtility.animateHeight(binding.sectionMoreSubItems, if (moreVisible) moreSectionHeight else 0, 300)
        // Section switches are set after their heights have been started, and before the sub-item
        // switches below.
        binding.sectionMediaSwitch.setState(mediaVisible, true)
        binding.sectionDrawingSwitch.setState(drawVisible, true)
        binding.sectionMoreSwitch.setState(moreVisible, true)
        val insertVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideInsertTool.value
        )
        binding.subItemAddMediaSwitch.setState(insertVisible, true)
        val shapeVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideShapeTool.value
        )
        binding.subItemShapesSwitch.setState(shapeVisible, true)
        val textVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideTextTool.value
        )
        binding.subItemTextSwitch.setState(textVisible, true)
        val pencilVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideDrawTool.value
        )
        binding.subItemDrawToolSwitch.setState(pencilVisible, true)
        val penVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HidePencil.value
        )
        binding.subItemPencilSwitch.setState(penVisible, true)
        val highlighterVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideHighlighterTool.value
        )
        binding.subItemHighlighterSwitch.setState(highlighterVisible, true)
        val eraserVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideEraserTool.value
        )
        binding.subItemEraserSwitch.setState(eraserVisible, true)
        val mathVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideMathTool.value
        )
        binding.subItemMathToolSwitch.setState(mathVisible, true)
        val floodFillVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideFloodFillTool.value
        )
        binding.subItemBucketFillSwitch.setState(floodFillVisible, true)
        val cutoutVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideCutOutTool.value
        )
        binding.subItemCutoutSwitch.setState(cutoutVisible, true)
        val pointerVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HidePointerTool.value
        )
        binding.subItemLaserPointerSwitch.setState(pointerVisible, true)
        val zoomVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideZoomTool.value
        )
        binding.sectionZoomSwitch.setState(zoomVisible, true)
        val inspectorVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideInspectorTool.value
        )
        binding.contextMenuSwitch.setState(inspectorVisible, true)
        val deleteVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideDeleteTool.value
        )
        binding.deleteSwitch.setState(deleteVisible, true)
        val recordingVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideRecording.value
        )
        binding.recordingSwitch.setState(recordingVisible, true)
        val slidesVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideSlides.value
        )
        binding.slideSorterSwitch.setState(slidesVisible, true)
        val shareVisible = isOptionVisible(
            if (changeParticipantsTools) viewModel.uiOptionsMask ?: UIOptions.None.value else viewModel.uiOptionsFlags, UIOptions.HideShare.value
        )
        binding.collaborateAndShareSwitch.setState(shareVisible, true)
    }
}
