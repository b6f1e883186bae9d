/*
 * Builds a dialog where the user picks which whiteboard tools are visible, either in their own
 * primary UI options or in the restricted UI options that apply to collaboration participants;
 * changeParticipantsTools selects which set is edited. onViewCreated sets up the dialog chrome,
 * measures three collapsible tool groups, may start store observers, wires every switch and then
 * paints the switches from the current project metadata. Every switch change goes through
 * applyToolToggle, which moves the user to the Custom workspace, clears the preset marks, calls a
 * per-tool or per-group handler that passes the current metadata and uiOptionsManager to a
 * workspace toggle helper, and then marks whichever preset now matches. The three preset rows
 * write a whole UIOptions value at once. Switching between the two modes dismisses this dialog and
 * shows a new instance with the flag flipped.
 */
package com.weltaren.animationscreen.workspaces.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CustomWorkspaceLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.WebUtility
import com.weltaren.animationscreen.workspaces.areDrawingToolsHidden
import com.weltaren.animationscreen.workspaces.areInsertToolsHidden
import com.weltaren.animationscreen.workspaces.areUtilityToolsHidden
import com.weltaren.animationscreen.workspaces.getAllToolsHidden
import com.weltaren.animationscreen.workspaces.getDefaultUIOptions
import com.weltaren.animationscreen.workspaces.isAllToolsHidden
import com.weltaren.animationscreen.workspaces.isAllToolsVisible
import com.weltaren.animationscreen.workspaces.isDefaultUIOptions
import com.weltaren.animationscreen.workspaces.setDrawingToolsHidden
import com.weltaren.animationscreen.workspaces.setMediaToolsHidden
import com.weltaren.animationscreen.workspaces.setMoreToolsHidden
import com.weltaren.animationscreen.workspaces.toggleCutOutTool
import com.weltaren.animationscreen.workspaces.toggleClearCanvasTool
import com.weltaren.animationscreen.workspaces.toggleDeleteTool
import com.weltaren.animationscreen.workspaces.toggleEraserTool
import com.weltaren.animationscreen.workspaces.toggleFloodFillTool
import com.weltaren.animationscreen.workspaces.toggleHighlighterTool
import com.weltaren.animationscreen.workspaces.toggleInsertTool
import com.weltaren.animationscreen.workspaces.toggleInspectorTool
import com.weltaren.animationscreen.workspaces.toggleMathTools
import com.weltaren.animationscreen.workspaces.toggleOtherTools
import com.weltaren.animationscreen.workspaces.togglePencilTool
import com.weltaren.animationscreen.workspaces.togglePenTool
import com.weltaren.animationscreen.workspaces.togglePointerTool
import com.weltaren.animationscreen.workspaces.toggleRecordingTool
import com.weltaren.animationscreen.workspaces.toggleShapeTool
import com.weltaren.animationscreen.workspaces.toggleSlidesTool
import com.weltaren.animationscreen.workspaces.toggleShareTool
import com.weltaren.animationscreen.workspaces.toggleTextTool
import com.weltaren.animationscreen.workspaces.toggleZoomTool
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A Hilt-injected dialog that also acts as its own RoundedBaseDialog button listener, registered
 * in onViewCreated, so header button taps arrive in onPositiveClicked and onNegativeClicked.
 */
@AndroidEntryPoint
class CustomWorkspaceDialog : Hilt_CustomWorkspaceDialog(), RoundedBaseDialog.RoundedBaseDialogListener {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment; the dialog only calls
     * setWorkspace on it, to force the Custom workspace before any edit.
     */
    private val workspaceViewModel: IWorkspaceViewModel by viewModels<WorkspaceViewModel>()

    /**
     * Read both as a current snapshot (store.value) for ownership checks and as a flow whose
     * access code is observed.
     */
    @Inject
    lateinit var collaboration: ICollaboration

    /**
     * Every toggle reads store.value again at the moment of the call, so each helper gets the
     * latest metadata rather than a copy cached when the dialog opened.
     */
    @Inject
    lateinit var projectMetadata: IProjectMetadata

    /**
     * Receives every write: the preset rows call it directly, and every toggle helper gets it as a
     * parameter.
     */
    @Inject
    lateinit var uiOptionsManager: IUiOptionsManager

    /**
     * Its settings store supplies the current user workspace, which decides whether an edit must
     * first switch to Custom.
     */
    @Inject
    lateinit var sdk: IWhiteboardSdk

    @Inject
    lateinit var featureAccess: IFeatureAccessProvider

    /**
     * While split-screen draw is active, the workspace is set to Custom again even if it is
     * already Custom.
     */
    @Inject
    lateinit var projectEditor: IProjectEditor

    /**
     * Full expanded height in pixels of eighthContainer (the insert group), measured once in
     * onViewCreated; 0 until then. Used as the animation target whenever the group opens.
     */
    private var insertSubItemsHeight = 0
    /**
     * Expanded height of seventhContainer (the pen group), measured the same way as
     * insertSubItemsHeight.
     */
    private var penSubItemsHeight = 0
    /**
     * Expanded height of ninthContainer (the edit group), measured the same way as
     * insertSubItemsHeight.
     */
    private var editSubItemsHeight = 0

    // When true the dialog edits the participants' (restricted) tools, otherwise the primary tools
    private var changeParticipantsTools = false

    // Sub-item arrays — initialized in onCreateView, cleared in onDestroyView
    private var insertGroupSwitches: Array<CompoundButton> = emptyArray()
    /**
     * The four pen-group tool switches; allUnchecked checks this set to decide when the whole pen
     * group collapses.
     */
    private var penGroupSwitches: Array<CompoundButton> = emptyArray()
    /**
     * The five edit-group tool switches; when all are off, the edit group collapses and
     * toggleOtherTools is called.
     */
    private var editGroupSwitches: Array<CompoundButton> = emptyArray()

    /**
     * Also the fallback width used in measureSubItemsHeight when a header has not been laid out
     * yet.
     */
    override fun getDialogWidth(): Int =
        resources.getDimensionPixelSize(R.dimen.F)

    override fun getDialogHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The same mode-based choice is applied again through setBackgroundColorRes in onViewCreated,
     * so the two must stay in step.
     */
    override fun getBackgroundColorRes(): Int =
        if (changeParticipantsTools) R.color.S else R.color.I

    override fun getContentLayoutId(): Int =
        R.layout.X

    /**
     * Casts the base class's binding on every access; it is valid only after setBinding in
     * onCreateView and while the view exists.
     */
    private val binding get() = getBinding() as CustomWorkspaceLayoutBinding

    /**
     * A one-off read of the current store value, not a subscription; callers get the state at the
     * moment of the call.
     */
    private fun isCollaborationOn() = collaboration.store.value.isOn

    /**
     * Owner only if collaboration is on and myClient is non-null with isOwner true; a null client
     * counts as not the owner.
     */
    private fun isCollaborationOwner() = isCollaborationOn() && collaboration.store.value.myClient?.isOwner == true

    /**
     * The access-code section shows only when there is a code and this user owns the session; for
     * example, a non-null code seen by a non-owner keeps it hidden.
     */
    private fun onAccessCodeChanged(accessCode: String?) {
        setAccessCodeVisible(accessCode != null && isCollaborationOwner())
    }

    /**
     * secondContainer is the row whose click switches to participants mode, so hiding it also
     * removes the way into that mode; its divider is hidden or shown with it.
     */
    private fun setAccessCodeVisible(visible: Boolean) {
        binding.secondContainer.isVisible = visible
        binding.secondDivider.isVisible = visible
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * distinctUntilChanged means only a change in the mapped field reaches the handler, not every
     * store update.
     */
    private fun observeStores() {
        collaboration.store
            .map { it.accessCode }
            .distinctUntilChanged()
            .asLiveData().observe(viewLifecycleOwner) { onAccessCodeChanged(it) }

        // Only restricted options are watched; changes to the primary options never reach
        // onUiOptionsChanged.
        projectMetadata.store
            .map { it.restrictedUIOptions }
            .distinctUntilChanged()
            .asLiveData().observe(viewLifecycleOwner) { uiOptions ->
                onUiOptionsChanged(uiOptions)
            }
    }

    /**
     * Closes the dialog for a collaboration participant who is not the owner once the restricted
     * options hide any tool; with collaboration off, or for the owner, it never dismisses.
     */
    private fun onUiOptionsChanged(uiOptions : UIOptions) {
        val allToolsShown = uiOptions.isAllToolsVisible()
        if (!allToolsShown && isCollaborationOn() && !isCollaborationOwner()) {
            dismiss()
        }
    }

    /**
     * Used when Recording or Collaboration is disabled. It hides these labels, containers and
     * dividers, while the switches and preset rows are still wired and refreshed afterwards.
     */
    private fun hideUnsupportedSections() {
        binding.fifthLabel.isVisible = false
        binding.dividerOne.isVisible = false
        binding.sixthContainer.isVisible = false
        binding.dividerTwo.isVisible = false
        binding.dividerThree.isVisible = false
        binding.firstLabel.isVisible = false
        binding.firstDivider.isVisible = false
        binding.firstContainer.isVisible = false
    }

    /**
     * Every switch listener passes the switch itself onward, so applyToolToggle picks the action
     * by which button fired. The three preset rows share onPresetClicked and are told apart the
     * same way; secondContainer instead flips the mode.
     */
    private fun bindListeners() {
        binding.secondContainer.setOnClickListener { switchParticipantsMode() }
        binding.fourthContainer.setOnClickListener { onPresetClicked(it) }
        binding.fifthContainer.setOnClickListener { onPresetClicked(it) }
        binding.thirdContainer.setOnClickListener { onPresetClicked(it) }
        binding.eighthSwitch.setOnCheckedChangeListener { btn, checked -> onInsertGroupToggled(btn, checked) }
        binding.seventhSwitch.setOnCheckedChangeListener { btn, checked -> onPenGroupToggled(btn, checked) }
        binding.ninthSwitch.setOnCheckedChangeListener { btn, checked -> onEditGroupToggled(btn, checked) }
        binding.tenthSwitch.setOnCheckedChangeListener { btn, checked -> onZoomToolToggled(btn, checked) }
        binding.twelfthSwitch.setOnCheckedChangeListener { btn, checked -> onInsertToolToggled(btn, checked) }
        binding.twentySecondSwitch.setOnCheckedChangeListener { btn, checked -> onShapeToolToggled(btn, checked) }
        binding.twentyThirdSwitch.setOnCheckedChangeListener { btn, checked -> onTextToolToggled(btn, checked) }
        binding.sixteenthSwitch.setOnCheckedChangeListener { btn, checked -> onPenToolToggled(btn, checked) }
        binding.twentyFirstSwitch.setOnCheckedChangeListener { btn, checked -> onPencilToolToggled(btn, checked) }
        binding.eighteenthSwitch.setOnCheckedChangeListener { btn, checked -> onHighlighterToolToggled(btn, checked) }
        binding.seventeenthSwitch.setOnCheckedChangeListener { btn, checked -> onEraserToolToggled(btn, checked) }
        binding.twentiethSwitch.setOnCheckedChangeListener { btn, checked -> onMathToolToggled(btn, checked) }
        binding.thirteenthSwitch.setOnCheckedChangeListener { btn, checked -> onFloodFillToolToggled(btn, checked) }
        binding.fifteenthSwitch.setOnCheckedChangeListener { btn, checked -> onCutOutToolToggled(btn, checked) }
        binding.nineteenthSwitch.setOnCheckedChangeListener { btn, checked -> onPointerToolToggled(btn, checked) }
        binding.fourteenthSwitch.setOnCheckedChangeListener { btn, checked -> onClearCanvasToolToggled(btn, checked) }
        binding.secondSwitch.setOnCheckedChangeListener { btn, checked -> onInspectorToolToggled(btn, checked) }
        binding.thirdSwitch.setOnCheckedChangeListener { btn, checked -> onDeleteToolToggled(btn, checked) }
        binding.sixthSwitch.setOnCheckedChangeListener { btn, checked -> onRecordingToggled(btn, checked) }
        binding.eleventhSwitch.setOnCheckedChangeListener { btn, checked -> onSlidesToggled(btn, checked) }
        binding.firstSwitch.setOnCheckedChangeListener { btn, checked -> onShareToggled(btn, checked) }
    }

    /**
     * The mode must be known before anything is drawn, because title, colours and which UIOptions
     * are read all depend on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved state wins over arguments. Bundle.getBoolean returns false for a missing key, so
        // a non-null saved state always decides, even without the key. Example: opened with true,
        // rotated, the saved true is read back.
        changeParticipantsTools = savedInstanceState?.getBoolean(CHANGE_PARTICIPANT_TOOLS)
            ?: arguments?.getBoolean(CHANGE_PARTICIPANT_TOOLS) ?: false
        setBinding(CustomWorkspaceLayoutBinding.inflate(inflater, container, false))
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(binding) {
            // The arrays must list exactly the switches that the matching applyXGroup method sets,
            // or a group could collapse while a listed tool is still on.
            insertGroupSwitches = arrayOf(twelfthSwitch, twentySecondSwitch, twentyThirdSwitch)
            penGroupSwitches = arrayOf(sixteenthSwitch, twentyFirstSwitch, eighteenthSwitch, seventeenthSwitch)
            editGroupSwitches = arrayOf(twentiethSwitch, thirteenthSwitch, fifteenthSwitch, nineteenthSwitch, fourteenthSwitch)
        }
        return view
    }

    /**
     * Drops references to the destroyed view's switches. After this, allUnchecked on an empty
     * array returns true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        insertGroupSwitches = emptyArray()
        penGroupSwitches = emptyArray()
        editGroupSwitches = emptyArray()
    }

    /**
     * Stores the mode under the same key as the arguments, so a recreated dialog reopens in the
     * same mode.
     */
    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)
        instanceState.putBoolean(CHANGE_PARTICIPANT_TOOLS, changeParticipantsTools)
    }

    /**
     * Overrides the base hook with an empty body, so nothing is written to the bundle here.
     */
    override fun saveKillFlag(instanceState: Bundle) {
        //we don't save dialog on destroy
    }

    /**
     * Order matters here: group heights are measured before anything animates to them, and
     * listeners are bound before refreshViews paints the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setButtonListener(this)
        setTitleRes(
            if (changeParticipantsTools) R.string.Yj else R.string.bk
        )
        setPositiveButtonText(R.string.o8)
        setPositiveButtonColor(R.color.X)
        setImageButtonIcon(R.drawable.g0)
        setImageButtonDescriptionRes(R.string.X1)
        setImageButtonTint(R.color.X)
        setHeaderHeight(R.dimen.k1)
        setDismissOnOutsideTouch(true)
        resetButtonLayout()
        setBackgroundColorRes(
            if (changeParticipantsTools) R.color.S else R.color.I
        )

        // Each call also collapses its group to height 0, so the later animations in
        // updateToolSwitches open the group from closed to the measured height.
        insertSubItemsHeight = measureSubItemsHeight(binding.eighthSwitch, binding.eighthContainer)
        penSubItemsHeight = measureSubItemsHeight(binding.seventhSwitch, binding.seventhContainer)
        editSubItemsHeight = measureSubItemsHeight(binding.ninthSwitch, binding.ninthContainer)

        // The collaboration sections appear only when both features are enabled; otherwise they
        // are hidden once and no store is observed.
        if(featureAccess.isFeatureEnabled(Feature.Recording) && featureAccess.isFeatureEnabled(Feature.Collaboration)) {
            observeStores()
            // Sets an initial visibility from ownership alone; the access-code observer then
            // applies the stricter rule (a code must also exist) when it emits.
            setAccessCodeVisible(isCollaborationOwner())
            binding.secondLabel.setText(
                if (changeParticipantsTools) R.string.Zj else R.string.ak
            )
        } else {
            hideUnsupportedSections()
        }
        // Listeners are bound before the first refresh, so the initial state written by
        // updateToolSwitches goes through setCheckedQuietly rather than plain setChecked.
        bindListeners()
        refreshViews()
    }

    /**
     * Marks the matching preset, then sets each group and switch from the options of the current
     * mode.
     */
    private fun refreshViews() {
        updateVisibleSection()
        updateToolSwitches()
    }

    /**
     * The mode is flipped by replacing the dialog instead of redrawing it: the new instance reads
     * the opposite flag from its arguments and sets title, colour and options to match.
     */
    private fun switchParticipantsMode() {
        dismiss()
        show(parentFragmentManager, !changeParticipantsTools)
    }

    /**
     * Moves to the Custom workspace if the user is not already in it or if split-screen draw is
     * active, then writes the clicked preset's whole UIOptions to the set for the current mode.
     */
    private fun onPresetClicked(view: View) {
        if (sdk.settings.store.value.userWorkspace != UserWorkspace.Custom
            || projectEditor.store.value.isSplitScreenDrawActive) {
            workspaceViewModel.setWorkspace(UserWorkspace.Custom)
        }
        // Matched against the three binding containers; a click from any other view does nothing
        // after the workspace check.
        when (view) {
            // All-visible preset: writes UIOptions.allToolsVisible, marks only fourthIcon, then
            // repaints all switches from the store.
            binding.fourthContainer -> {
                hideAllToolSections()
                binding.fourthIcon.visibility = View.VISIBLE
                if (changeParticipantsTools) {
                    uiOptionsManager.setRestrictedUiOptions(UIOptions.allToolsVisible)
                } else {
                    uiOptionsManager.setPrimaryUiOptions(UIOptions.allToolsVisible)
                }
                updateToolSwitches()
            }

            // Default preset: writes getDefaultUIOptions() and marks thirdIcon.
            binding.thirdContainer -> {
                hideAllToolSections()
                binding.thirdIcon.visibility = View.VISIBLE
                if (changeParticipantsTools) {
                    uiOptionsManager.setRestrictedUiOptions(getDefaultUIOptions())
                } else {
                    uiOptionsManager.setPrimaryUiOptions(getDefaultUIOptions())
                }
                updateToolSwitches()
            }

            // All-hidden preset: writes getAllToolsHidden() and marks fifthIcon.
            binding.fifthContainer -> {
                hideAllToolSections()
                binding.fifthIcon.visibility = View.VISIBLE
                if (changeParticipantsTools) {
                    uiOptionsManager.setRestrictedUiOptions(getAllToolsHidden())
                } else {
                    uiOptionsManager.setPrimaryUiOptions(getAllToolsHidden())
                }
                updateToolSwitches()
            }
        }
    }

    /**
     * True when no switch is checked, and also for an empty array. Example: unchecking the last of
     * the three insert switches leaves all three off, so the result is true.
     */
    private fun allUnchecked(subItems: Array<CompoundButton>) = subItems.all { !it.isChecked }

    /**
     * When the last insert tool goes off, the insert group collapses and its header switch is set
     * off. The tool's own toggle then always runs; the helper gets the metadata snapshot, not
     * isChecked.
     */
    private fun applyInsertTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(insertGroupSwitches)) {
            ViewUtility.animateHeight(binding.eighthContainer, 0, 300)
            binding.eighthSwitch.setCheckedQuietly(false, true)
        }
        toggleInsertTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Edit-group tools follow the same collapse rule but also call toggleOtherTools before the
     * tool's own toggle. store.value is read again for the second call.
     */
    private fun applyFloodFillTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(editGroupSwitches)) {
            ViewUtility.animateHeight(binding.ninthContainer, 0, 300)
            binding.ninthSwitch.setCheckedQuietly(false, true)
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        toggleFloodFillTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same edit-group pattern as applyFloodFillTool, ending with the clear-canvas toggle.
     */
    private fun applyClearCanvasTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(editGroupSwitches)) {
            ViewUtility.animateHeight(binding.ninthContainer, 0, 300)
            binding.ninthSwitch.setCheckedQuietly(false, true)
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        toggleClearCanvasTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same edit-group pattern as applyFloodFillTool, ending with the cut-out toggle.
     */
    private fun applyCutOutTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(editGroupSwitches)) {
            ViewUtility.animateHeight(binding.ninthContainer, 0, 300)
            binding.ninthSwitch.setCheckedQuietly(false, true)
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        toggleCutOutTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Pen-group tools collapse seventhContainer and clear seventhSwitch when all four are off;
     * unlike the edit group, no group-level toggle is called.
     */
    private fun applyPenTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(penGroupSwitches)) {
            ViewUtility.animateHeight(binding.seventhContainer, 0, 300)
            binding.seventhSwitch.setCheckedQuietly(false, true)
        }
        togglePenTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same pen-group pattern as applyPenTool, ending with the eraser toggle.
     */
    private fun applyEraserTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(penGroupSwitches)) {
            ViewUtility.animateHeight(binding.seventhContainer, 0, 300)
            binding.seventhSwitch.setCheckedQuietly(false, true)
        }
        toggleEraserTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same pen-group pattern as applyPenTool, ending with the highlighter toggle.
     */
    private fun applyHighlighterTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(penGroupSwitches)) {
            ViewUtility.animateHeight(binding.seventhContainer, 0, 300)
            binding.seventhSwitch.setCheckedQuietly(false, true)
        }
        toggleHighlighterTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same edit-group pattern as applyFloodFillTool, ending with the pointer toggle.
     */
    private fun applyPointerTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(editGroupSwitches)) {
            ViewUtility.animateHeight(binding.ninthContainer, 0, 300)
            binding.ninthSwitch.setCheckedQuietly(false, true)
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        togglePointerTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same edit-group pattern as applyFloodFillTool, ending with the math-tools toggle.
     */
    private fun applyMathTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(editGroupSwitches)) {
            ViewUtility.animateHeight(binding.ninthContainer, 0, 300)
            binding.ninthSwitch.setCheckedQuietly(false, true)
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        toggleMathTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same pen-group pattern as applyPenTool, ending with the pencil toggle.
     */
    private fun applyPencilTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(penGroupSwitches)) {
            ViewUtility.animateHeight(binding.seventhContainer, 0, 300)
            binding.seventhSwitch.setCheckedQuietly(false, true)
        }
        togglePencilTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same insert-group pattern as applyInsertTool, ending with the shape toggle.
     */
    private fun applyShapeTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(insertGroupSwitches)) {
            ViewUtility.animateHeight(binding.eighthContainer, 0, 300)
            binding.eighthSwitch.setCheckedQuietly(false, true)
        }
        toggleShapeTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Same insert-group pattern as applyInsertTool, ending with the text toggle.
     */
    private fun applyTextTool(isChecked: Boolean) {
        if (!isChecked && allUnchecked(insertGroupSwitches)) {
            ViewUtility.animateHeight(binding.eighthContainer, 0, 300)
            binding.eighthSwitch.setCheckedQuietly(false, true)
        }
        toggleTextTool(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * Tools that belong to no collapsible group: each switch maps to one toggle helper, and an
     * unmatched button does nothing.
     */
    private fun toggleCommonTool(buttonView: CompoundButton) {
        when (buttonView) {
            binding.tenthSwitch -> toggleZoomTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            binding.secondSwitch -> toggleInspectorTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            binding.thirdSwitch -> toggleDeleteTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            binding.sixthSwitch -> toggleRecordingTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            binding.eleventhSwitch -> toggleSlidesTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            binding.firstSwitch -> toggleShareTool(
                projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
            else -> Unit
        }
    }

    /**
     * Central path for every switch change. It moves to Custom under the same rule as
     * onPresetClicked, clears all preset marks, calls the matching handler, then marks whichever
     * preset the updated options match. Example: turning off tenthSwitch while all tools are
     * visible writes a zoom change, so fourthIcon stays hidden unless the new options equal the
     * default or all-hidden set.
     */
    private fun applyToolToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (sdk.settings.store.value.userWorkspace != UserWorkspace.Custom
            || projectEditor.store.value.isSplitScreenDrawActive) {
            workspaceViewModel.setWorkspace(UserWorkspace.Custom)
        }
        // Must come before updateVisibleSection, which only ever shows an icon and never hides the
        // others.
        hideAllToolSections()
        when (buttonView) {
            binding.eighthSwitch -> applyInsertGroup(isChecked)
            binding.seventhSwitch -> applyPenGroup(isChecked)
            binding.ninthSwitch -> applyEditGroup(isChecked)
            binding.twelfthSwitch -> applyInsertTool(isChecked)
            binding.twentySecondSwitch -> applyShapeTool(isChecked)
            binding.twentyThirdSwitch -> applyTextTool(isChecked)
            binding.sixteenthSwitch -> applyPenTool(isChecked)
            binding.twentyFirstSwitch -> applyPencilTool(isChecked)
            binding.eighteenthSwitch -> applyHighlighterTool(isChecked)
            binding.seventeenthSwitch -> applyEraserTool(isChecked)
            binding.twentiethSwitch -> applyMathTool(isChecked)
            binding.thirteenthSwitch -> applyFloodFillTool(isChecked)
            binding.fifteenthSwitch -> applyCutOutTool(isChecked)
            binding.nineteenthSwitch -> applyPointerTool(isChecked)
            binding.fourteenthSwitch -> applyClearCanvasTool(isChecked)
            binding.tenthSwitch -> toggleCommonTool(binding.tenthSwitch)
            binding.secondSwitch -> toggleCommonTool(binding.secondSwitch)
            binding.thirdSwitch -> toggleCommonTool(binding.thirdSwitch)
            binding.sixthSwitch -> toggleCommonTool(binding.sixthSwitch)
            binding.eleventhSwitch -> toggleCommonTool(binding.eleventhSwitch)
            binding.firstSwitch -> toggleCommonTool(binding.firstSwitch)
        }
        updateVisibleSection()
    }

    /**
     * These wrappers all do the same thing; only their names differ, and every one forwards to
     * applyToolToggle.
     */
    private fun onInsertGroupToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onPenGroupToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onEditGroupToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onZoomToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onInsertToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onShapeToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onTextToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onPenToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onPencilToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onHighlighterToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onEraserToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onMathToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onFloodFillToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onCutOutToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onPointerToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onClearCanvasToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onInspectorToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onDeleteToolToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onRecordingToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onSlidesToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)
    private fun onShareToggled(buttonView: CompoundButton, isChecked: Boolean) = applyToolToggle(buttonView, isChecked)

    // Measures the expanded height of a sub-items group, then collapses it to zero height
    private fun measureSubItemsHeight(headerView: View, subItemsLayout: ViewGroup): Int {
        // The group must be visible to be measured. The width is capped at the header's width, or
        // at the dialog width before layout, so long labels wrap as they will when shown.
        subItemsLayout.isVisible = true
        // AT_MOST keeps the content no wider than the header or dialog, and an UNSPECIFIED height
        // lets the group report its full natural height.
        subItemsLayout.measure(
            View.MeasureSpec.makeMeasureSpec(headerView.width.takeIf { it > 0 } ?: getDialogWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Returns the measured height first, then sets the layout height to 0 so the group starts
        // collapsed.
        return subItemsLayout.measuredHeight.also {
            subItemsLayout.layoutParams.height = 0
        }
    }

    /**
     * Clears the marks on all three preset rows; callers then show at most one.
     */
    private fun hideAllToolSections() {
        binding.apply {
            fourthIcon.visibility = View.GONE
            thirdIcon.visibility = View.GONE
            fifthIcon.visibility = View.GONE
        }
    }

    /**
     * Reads restricted or primary options depending on the mode and checks them in order: all
     * visible, default, all hidden. The first match wins. A custom mix matches none, so no preset
     * is marked.
     */
    private fun updateVisibleSection() {
        val uiOptions = if (changeParticipantsTools) {
            projectMetadata.store.value.restrictedUIOptions
        } else {
            projectMetadata.store.value.primaryUIOptions
        }
        when {
            uiOptions.isAllToolsVisible() -> {
                binding.fourthIcon.isVisible = true
            }
            uiOptions.isDefaultUIOptions() -> {
                binding.thirdIcon.isVisible = true
            }
            uiOptions.isAllToolsHidden() -> {
                binding.fifthIcon.isVisible = true
            }
            else -> Unit
        }
    }

    /**
     * Paints the dialog entirely from the store. A group is open and its header switch on unless
     * its helper reports the group hidden, and each tool switch is the inverse of its hide flag.
     * Example: hidePenTool = true leaves sixteenthSwitch off.
     */
    private fun updateToolSwitches() {
        val uiOptions = if (changeParticipantsTools) {
            projectMetadata.store.value.restrictedUIOptions
        } else {
            projectMetadata.store.value.primaryUIOptions
        }
        val isShowInsertsTools = !uiOptions.areInsertToolsHidden()
        val isShowDrawingTools = !uiOptions.areDrawingToolsHidden()
        val isShowOtherTools = !uiOptions.areUtilityToolsHidden()
        with(binding) {
            // Visibility is set before the height animation; a hidden group also animates to 0, so
            // a later open starts from closed.
            eighthContainer.isVisible = isShowInsertsTools
            ViewUtility.animateHeight(eighthContainer,
                if (isShowInsertsTools) insertSubItemsHeight else 0, 300
            )
            seventhContainer.isVisible = isShowDrawingTools
            ViewUtility.animateHeight(seventhContainer,
                if (isShowDrawingTools) penSubItemsHeight else 0, 300
            )
            ninthContainer.isVisible = isShowOtherTools
            ViewUtility.animateHeight(ninthContainer,
                if (isShowOtherTools) editSubItemsHeight else 0, 300
            )
            eighthSwitch.setCheckedQuietly(isShowInsertsTools, true)
            seventhSwitch.setCheckedQuietly(isShowDrawingTools, true)
            ninthSwitch.setCheckedQuietly(isShowOtherTools, true)
            twelfthSwitch.setCheckedQuietly(!uiOptions.hideInsertTool, true)
            twentySecondSwitch.setCheckedQuietly(!uiOptions.hideShapeTool, true)
            twentyThirdSwitch.setCheckedQuietly(!uiOptions.hideTextTool, true)
            sixteenthSwitch.setCheckedQuietly(!uiOptions.hidePenTool, true)
            twentyFirstSwitch.setCheckedQuietly(!uiOptions.hidePencilTool, true)
            eighteenthSwitch.setCheckedQuietly(!uiOptions.hideHighlighterTool, true)
            seventeenthSwitch.setCheckedQuietly(!uiOptions.hideEraserTool, true)
            twentiethSwitch.setCheckedQuietly(!uiOptions.hideMathTools, true)
            thirteenthSwitch.setCheckedQuietly(!uiOptions.hideFloodFillTool, true)
            fifteenthSwitch.setCheckedQuietly(!uiOptions.hideCutOutTool, true)
            nineteenthSwitch.setCheckedQuietly(!uiOptions.hidePointerTool, true)
            fourteenthSwitch.setCheckedQuietly(!uiOptions.hideClearCanvasTool, true)
            tenthSwitch.setCheckedQuietly(!uiOptions.hideZoomTool, true)
            secondSwitch.setCheckedQuietly(!uiOptions.hideInspectorTool, true)
            thirdSwitch.setCheckedQuietly(!uiOptions.hideDeleteTool, true)
            sixthSwitch.setCheckedQuietly(!uiOptions.hideRecording, true)
            eleventhSwitch.setCheckedQuietly(!uiOptions.hideSlides, true)
            firstSwitch.setCheckedQuietly(!uiOptions.hideShare, true)
        }
    }

    /**
     * Turning the insert group on makes the container visible before it animates open. Turning it
     * off leaves it visible and animates its height to 0. All three tool switches follow the
     * group, and the group state is written through setMediaToolsHidden.
     */
    private fun applyInsertGroup(isChecked: Boolean) {
        if (isChecked) {
            binding.eighthContainer.isVisible = isChecked
        }
        ViewUtility.animateHeight(
            binding.eighthContainer,
            if (isChecked) insertSubItemsHeight else 0, 300
        )
        binding.twelfthSwitch.setCheckedQuietly(isChecked, true)
        binding.twentySecondSwitch.setCheckedQuietly(isChecked, true)
        binding.twentyThirdSwitch.setCheckedQuietly(isChecked, true)
        setMediaToolsHidden(!isChecked, projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    /**
     * The pen group works like applyInsertGroup, for its four switches, and writes through
     * setDrawingToolsHidden.
     */
    private fun applyPenGroup(isChecked: Boolean) {
        if (isChecked) {
            binding.seventhContainer.isVisible = isChecked
        }
        ViewUtility.animateHeight(
            binding.seventhContainer,
            if (isChecked) penSubItemsHeight else 0,
            300
        )
        binding.sixteenthSwitch.setCheckedQuietly(isChecked, true)
        binding.twentyFirstSwitch.setCheckedQuietly(isChecked, true)
        binding.eighteenthSwitch.setCheckedQuietly(isChecked, true)
        binding.seventeenthSwitch.setCheckedQuietly(isChecked, true)
        setDrawingToolsHidden(
            !isChecked, projectMetadata.store.value,
            changeParticipantsTools, uiOptionsManager
        )
    }

    /**
     * The edit group works like applyInsertGroup, for its five switches. When it is turned off,
     * toggleOtherTools runs before setMoreToolsHidden writes the group state.
     */
    private fun applyEditGroup(isChecked: Boolean) {
        if (isChecked) {
            binding.ninthContainer.isVisible = isChecked
        }
        ViewUtility.animateHeight(
            binding.ninthContainer,
            if (isChecked) editSubItemsHeight else 0, 300
        )
        binding.twentiethSwitch.setCheckedQuietly(isChecked, true)
        binding.thirteenthSwitch.setCheckedQuietly(isChecked, true)
        binding.fifteenthSwitch.setCheckedQuietly(isChecked, true)
        binding.nineteenthSwitch.setCheckedQuietly(isChecked, true)
        binding.fourteenthSwitch.setCheckedQuietly(isChecked, true)
        if (!isChecked) {
            toggleOtherTools(projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
        }
        setMoreToolsHidden(!isChecked, projectMetadata.store.value, changeParticipantsTools, uiOptionsManager)
    }

    companion object {
        /**
         * One key serves both the arguments and the saved state, so onCreateView can read either.
         */
        private const val CHANGE_PARTICIPANT_TOOLS = "ChangeParticipantsTools"

        /**
         * Creates an instance with the mode in its arguments, the dialog style set, and no
         * fragment tag; switchParticipantsMode reuses this to reopen the dialog in the other mode.
         */
        fun show(fragmentManager: FragmentManager, changeParticipantTools: Boolean) {
            val dialog = CustomWorkspaceDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.b)
            val bundle = Bundle().apply {
                putBoolean(CHANGE_PARTICIPANT_TOOLS, changeParticipantTools)
            }
            dialog.arguments = bundle
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Only closes the dialog; every change was already written as each switch changed, so there is
     * nothing to commit.
     */
    override fun onPositiveClicked() {
        dismiss()
    }

    /**
     * Opens a help page: a collaboration owner gets a fixed article address, everyone else the
     * general help-centre URL from WebUtility.
     */
    override fun onNegativeClicked() {
        WebUtility.openUrl(
            if (isCollaborationOwner()) "https://help.whiteboard.example/hc/en-us/articles/4404693887634"
            else WebUtility.getHelpCenterUrl(), requireContext()
        )
    }
}
