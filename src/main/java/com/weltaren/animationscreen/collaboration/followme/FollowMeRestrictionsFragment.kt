/*
 * Shows and edits collaboration follow-me settings: a preset picker, a set of restriction switches
 * used in edit mode, and a settings section. Clicks write to the injected following, voiceChat and
 * sdk settings stores, or to ApplicationPreferences. The store observers and refreshAll then
 * redraw the widgets from the stores' current values. The editMode flag decides whether the
 * presets or the restriction switches are visible, and onBackPressed leaves edit mode before the
 * back press is allowed through. Every view access goes through the nullable binding, so calls
 * made after onDestroyView do nothing.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeMainRestrictionsLayoutBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class FollowMeRestrictionsFragment() : Hilt_FollowMeRestrictionsFragment(), IBackPressListener {

    /**
     * True while the restriction switches replace the preset list. onCustomSelected sets it, and
     * onBackPressed and refreshAll clear it. updateVisibility reads it, so each change must be
     * followed by a call to that method.
     */
    private var editMode: Boolean = false
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the view
     * hierarchy after the view is gone.
     */
    private var binding: FollowMeMainRestrictionsLayoutBinding? = null
    /**
     * Obtained from the activity-scoped provider, so it is shared with any other fragment of the
     * same activity that asks for CollaborationViewModel.
     */
    private var viewModel: CollaborationViewModel? = null

    @Inject
    lateinit var collaboration: ICollaboration

    @Inject
    lateinit var following: IFollowing

    @Inject
    lateinit var voiceChat: IVoiceChat

    @Inject
    lateinit var sdk: IWhiteboardSdk

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding =  FollowMeMainRestrictionsLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is the store owner, so the view model outlives this fragment's view and
        // keeps showCollaborationCodeData between fragments.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[
                CollaborationViewModel::class.java]

        // The order matters: listeners and observers are attached first, then the static labels
        // are set, and refreshAll paints the current state last.
        setupClickListeners()
        registerStoreEvents()
        bindPresetLabels()
        refreshAll()
    }

    private fun setupClickListeners() {

        binding?.run {

            presetsBinding.presetItemThird.root.setOnClickListener { onNotRestrictedSelected() }

            presetsBinding.presetItemFourth.root.setOnClickListener { onRestrictedSelected() }

            presetsBinding.presetItemFirst.root.setOnClickListener { onBroadcastSelected() }

            presetsBinding.presetItemSecond.root.setOnClickListener { onCustomSelected() }

            restrictionsBinding.firstOptionSwitch.setOnClickListener { applyUnfollowingHostSwitch(restrictionsBinding.firstOptionSwitch) }

            restrictionsBinding.secondOptionSwitch.setOnClickListener { applyEditModeFollowsHostSwitch(restrictionsBinding.secondOptionSwitch) }

            restrictionsBinding.thirdOptionSwitch.setOnClickListener { applyVoiceChatFollowsHostSwitch(restrictionsBinding.thirdOptionSwitch) }

            settingsBinding.switch3.setOnClickListener { applyVoiceChatSwitch(settingsBinding.switch3) }

            settingsBinding.switch2.setOnClickListener { applyShowClientLabelsSwitch(settingsBinding.switch2) }

            settingsBinding.switch1.setOnClickListener { applyPersistedSwitch(settingsBinding.switch1) }
        }
    }

    private fun registerStoreEvents() {

        // Emits only when the preset actually changes, so writing the same preset again does not
        // redraw the screen.
        val storeFlow = following.store.map { it.preset }.distinctUntilChanged()

        // The observer reads following.store.value instead of the emitted item, so it always
        // paints the latest store state. It also refreshes the follow switches, because a preset
        // change can change them too.
        storeFlow.asLiveData().observe(viewLifecycleOwner) {

            updatePresetSelection(following.store.value.preset)
            updateFollowSwitches()
            updatePresetLabel(following.store.value.preset)
        }

        // The three flags are packed into a list, and list equality lets distinctUntilChanged skip
        // emissions where none of the three flags changed.
        val followingListenersFlow = following.store.map { listOf(it.isUnfollowingHostEnabled, it.isVoiceChatFollowsHostEnabled, it.isEditModeFollowsHostEnabled) }.distinctUntilChanged()

        followingListenersFlow.asLiveData().observe(viewLifecycleOwner) {

            updateFollowSwitches()
        }

        // Only voice-chat enablement is watched here. The client-label and collaboration-code
        // switches are refreshed only through refreshAll.
        val voiceChatListenerFlow = voiceChat.store.map { it.isEnabled }.distinctUntilChanged()

        voiceChatListenerFlow.asLiveData().observe(viewLifecycleOwner) {

            updateSettingsSwitches()
        }
    }

    /**
     * Returns true to consume the back press only when it has just left edit mode. Otherwise it
     * returns false so the caller can handle the press.
     */
    override fun onBackPressed(): Boolean {

        if (editMode) {

            editMode = false

            updateVisibility()

            return true
        }

        return false
    }

    /**
     * Redraws everything from the stores and forces edit mode off. The visibility update happens
     * inside updatePresetSelection. Nothing runs when the binding is null, and in that case
     * editMode is not reset either.
     */
    fun refreshAll() {

        binding?.run {

            editMode = false

            updatePresetSelection(following.store.value.preset)
            updateFollowSwitches()
            updateSettingsSwitches()
            updatePresetLabel(following.store.value.preset)
        }
    }

    private fun onBroadcastSelected() {

        // Clicking the preset that is already selected does nothing, so no dialog is shown and the
        // store is not written.
        if (binding?.presetsBinding?.presetItemFirst?.root?.isSelected == true) {

            return
        }

        val broadcastPreset = CollaborationConfigurationPreset.Broadcast

        // The current voice-chat state is passed in both voice positions, so only the preset
        // argument can differ from the current state.
        val shouldAskForConfirmation = hasVoiceOrPresetChanged(voiceChat.store.value.isEnabled, following.store.value.preset, voiceChat.store.value.isEnabled, broadcastPreset)

        if (shouldAskForConfirmation) {

            // When the fragment is detached, context is null and nothing happens, including no
            // preset change.
            context?.let { context ->

                DialogFactory.showDecisionDialog(
                        context,
                        getString(R.string.B2),
                        getString(R.string.U7),
                        getString(R.string.t8),
                        getString(R.string.m8),
                        false,
                        object : IOnTwoStateDecisionListener {
                            // After confirmation the tiles and title are updated right away
                            // instead of waiting for the store observer. The three fixed presets
                            // are deselected one by one and this one is selected. The Custom tile
                            // is not touched here.
                            override fun onFirstOption() {

                                following.setPreset(broadcastPreset)

                                setPresetSelected(CollaborationConfigurationPreset.NotRestricted, false)

                                setPresetSelected(CollaborationConfigurationPreset.Restricted, false)

                                setPresetSelected(CollaborationConfigurationPreset.Broadcast, true)

                                updatePresetLabel(CollaborationConfigurationPreset.Broadcast)
                            }

                            // Declining leaves the store and the tiles unchanged.
                            override fun onSecondOption() { }
                        })
            }

        } else {

            // Without a dialog only the store is written. The tiles and title follow through the
            // preset observer in registerStoreEvents.
            following.setPreset(broadcastPreset)
        }
    }

    private fun onNotRestrictedSelected() {

        // Same flow as onBroadcastSelected, but the target is NotRestricted and the guard checks
        // the third tile.
        if (binding?.presetsBinding?.presetItemThird?.root?.isSelected == true) {

            return
        }

        val notRestrictedPreset = CollaborationConfigurationPreset.NotRestricted

        val shouldAskForConfirmation = hasVoiceOrPresetChanged(voiceChat.store.value.isEnabled, following.store.value.preset, voiceChat.store.value.isEnabled, notRestrictedPreset)

        if (shouldAskForConfirmation) {

            context?.let { context ->

                DialogFactory.showDecisionDialog(
                    context,
                    getString(R.string.B2),
                    getString(R.string.U7),
                    getString(R.string.t8),
                    getString(R.string.m8),
                    false,
                    object : IOnTwoStateDecisionListener {
                        // Selects only the NotRestricted tile among the three fixed presets and
                        // updates the title.
                        override fun onFirstOption() {

                            following.setPreset(notRestrictedPreset)

                            setPresetSelected(CollaborationConfigurationPreset.NotRestricted, true)

                            setPresetSelected(CollaborationConfigurationPreset.Restricted, false)

                            setPresetSelected(CollaborationConfigurationPreset.Broadcast, false)

                            updatePresetLabel(CollaborationConfigurationPreset.NotRestricted)
                        }

                        override fun onSecondOption() { }
                    })
            }

        } else {

            following.setPreset(notRestrictedPreset)
        }
    }

    /**
     * Same flow as the other fixed presets, with Restricted as the target and the fourth tile as
     * the guard.
     */
    private fun onRestrictedSelected() {

        if (binding?.presetsBinding?.presetItemFourth?.root?.isSelected == true) {

            return
        }

        val restrictedPreset = CollaborationConfigurationPreset.Restricted

        val shouldAskForConfirmation = hasVoiceOrPresetChanged(voiceChat.store.value.isEnabled, following.store.value.preset, voiceChat.store.value.isEnabled, restrictedPreset)

        if (shouldAskForConfirmation) {

            context?.let { context ->

                DialogFactory.showDecisionDialog(
                        context,
                        getString(R.string.B2),
                        getString(R.string.U7),
                        getString(R.string.t8),
                        getString(R.string.m8),
                        false,
                        object : IOnTwoStateDecisionListener {
                            // Marks only the Restricted tile as selected among the three fixed
                            // presets and sets the Restricted title.
                            override fun onFirstOption() {

                                following.setPreset(restrictedPreset)

                                setPresetSelected(CollaborationConfigurationPreset.NotRestricted, false)

                                setPresetSelected(CollaborationConfigurationPreset.Restricted, true)

                                setPresetSelected(CollaborationConfigurationPreset.Broadcast, false)

                                updatePresetLabel(CollaborationConfigurationPreset.Restricted)
                            }

                            override fun onSecondOption() { }
                        })
            }

        } else {

            following.setPreset(restrictedPreset)
        }
    }

    /**
     * No confirmation and no already-selected guard. Any click switches to Custom and opens the
     * restriction switches. The observer's later updatePresetSelection keeps edit mode, because it
     * only recomputes visibility.
     */
    private fun onCustomSelected() {

        following.setPreset(CollaborationConfigurationPreset.Custom)

        editMode = true

        updateVisibility()
    }

    /**
     * Each restriction switch writes its flag and then forces the preset to Custom, since a
     * hand-edited combination no longer matches a fixed preset.
     */
    private fun applyEditModeFollowsHostSwitch(widget: CustomSwitchWidget) {

        following.setIsEditModeFollowsHostEnabled(widget.isChecked)

        following.setPreset(CollaborationConfigurationPreset.Custom)
    }

    private fun applyUnfollowingHostSwitch(widget: CustomSwitchWidget) {

        // The switch shows the negation of isUnfollowingHostEnabled: checked means unfollowing is
        // off. updateFollowSwitches applies the same inversion when it redraws the switch.
        following.setIsUnfollowingHostEnabled(!widget.isChecked)

        following.setPreset(CollaborationConfigurationPreset.Custom)
    }

    private fun applyVoiceChatFollowsHostSwitch(widget: CustomSwitchWidget) {

        following.setVoiceChatFollowsHostEnabled(widget.isChecked)

        following.setPreset(CollaborationConfigurationPreset.Custom)
    }

    /**
     * Writes the choice to two places: the shared view model LiveData, for observers in this
     * activity, and the persisted application preference read by updateSettingsSwitches.
     */
    private fun applyPersistedSwitch(widget: CustomSwitchWidget) {

        viewModel?.showCollaborationCodeData?.postValue(widget.isChecked)

        ApplicationPreferences.getInstance().setShowCollaborationCode(widget.isChecked)
    }

    /**
     * The switch is not redrawn from sdk.settings by any observer, so it keeps the state the user
     * clicked until refreshAll runs.
     */
    private fun applyShowClientLabelsSwitch(widget: CustomSwitchWidget) {

        sdk.settings.setShowClientLabels(widget.isChecked)
    }

    private fun applyVoiceChatSwitch(widget: CustomSwitchWidget) {

        // The value is read when the click is handled and used both in the confirmation check and
        // in the decline branch.
        val widgetPreviousValue = widget.isChecked

        val customPreset = CollaborationConfigurationPreset.Custom

        // Unlike the preset handlers, the voice value compared here is the switch state and the
        // target preset is always Custom.
        val shouldAskForConfirmation = hasVoiceOrPresetChanged(
                voiceChat.store.value.isEnabled,
                following.store.value.preset,
                widgetPreviousValue,
                customPreset)

        if (shouldAskForConfirmation) {

            context?.let { context ->

                DialogFactory.showDecisionDialog(
                    context,
                    getString(R.string.B2),
                    getString(R.string.U7),
                    getString(R.string.t8),
                    getString(R.string.m8),
                    false,
                    object : IOnTwoStateDecisionListener {
                        // On confirmation the preset becomes Custom before voice chat is toggled.
                        // The voice-chat observer then redraws switch3 from the store.
                        override fun onFirstOption() {

                            following.setPreset(customPreset)

                            voiceChat.setVoiceChatEnabled(widget.isChecked)
                        }

                        // Decline only changes the widget. Nothing is written to the stores.
                        override fun onSecondOption() {

                            // Declined: revert the switch to its state before the click
                            widget.setChecked(!widgetPreviousValue)
                        }
                    })
            }

        } else {

            // Same two writes as the confirmed branch, in the same order.
            following.setPreset(customPreset)

            voiceChat.setVoiceChatEnabled(widget.isChecked)
        }
    }

    /**
     * Toggles a single tile without touching the others, so callers must clear the other tiles
     * themselves. Any value other than the four named presets only raises a debug warning.
     */
    private fun setPresetSelected(presetType: CollaborationConfigurationPreset, select: Boolean) {

        when {
            presetType == CollaborationConfigurationPreset.NotRestricted -> binding?.presetsBinding?.presetItemThird?.root?.setSelected(select)

            presetType == CollaborationConfigurationPreset.Restricted -> binding?.presetsBinding?.presetItemFourth?.root?.setSelected(select)

            presetType == CollaborationConfigurationPreset.Broadcast -> binding?.presetsBinding?.presetItemFirst?.root?.setSelected(select)

            presetType == CollaborationConfigurationPreset.Custom -> binding?.presetsBinding?.presetItemSecond?.root?.setSelected(select)

            else -> DebugExceptionsUtility.warnIf(true, "Invalid preset type")
        }
    }

    /**
     * Maps each preset to its title string. A null value or any other preset leaves the current
     * title unchanged.
     */
    fun updatePresetLabel(presetType: CollaborationConfigurationPreset?) {

        when {
            presetType == CollaborationConfigurationPreset.NotRestricted -> binding?.presetsBinding?.presetTitle?.text = getText(R.string.R7)

            presetType == CollaborationConfigurationPreset.Restricted -> binding?.presetsBinding?.presetTitle?.text = getText(R.string.T7)

            presetType == CollaborationConfigurationPreset.Broadcast -> binding?.presetsBinding?.presetTitle?.text = getText(R.string.N7)

            presetType == CollaborationConfigurationPreset.Custom -> binding?.presetsBinding?.presetTitle?.text = getText(R.string.P7)
        }
    }

    /**
     * Fills each preset tile's fixed title, subtitle and image once per view. Only the Custom tile
     * shows its extra icon. Images are set only while the fragment is attached to an activity.
     */
    private fun bindPresetLabels() {

        binding?.presetsBinding?.presetItemThird?.subtitle?.text = getString(R.string.o2)

        binding?.presetsBinding?.presetItemThird?.title?.text = getString(R.string.Q7)

        if (activity != null) {

            binding?.presetsBinding?.presetItemThird?.image?.setBackgroundResource(R.drawable.j2)
        }

        binding?.presetsBinding?.presetItemFourth?.subtitle?.text = getString(R.string.v2)

        binding?.presetsBinding?.presetItemFourth?.title?.text = getString(R.string.S7)

        if (activity != null) {

            binding?.presetsBinding?.presetItemFourth?.image?.setBackgroundResource(R.drawable.V3)
        }

        binding?.presetsBinding?.presetItemFirst?.subtitle?.text = getString(R.string.b2)

        binding?.presetsBinding?.presetItemFirst?.title?.text = getString(R.string.M7)

        if (activity != null) {

            binding?.presetsBinding?.presetItemFirst?.image?.setBackgroundResource(R.drawable.h)
        }

        binding?.presetsBinding?.presetItemSecond?.subtitle?.text = getString(R.string.J1)

        binding?.presetsBinding?.presetItemSecond?.title?.text = getString(R.string.O7)

        binding?.presetsBinding?.presetItemSecond?.icon?.visibility = View.VISIBLE

        if (activity != null) {

            binding?.presetsBinding?.presetItemSecond?.image?.setBackgroundResource(R.drawable.v)
        }
    }

    /**
     * Selects exactly the tile that matches the preset and clears the rest, then recalculates
     * visibility. With a preset outside the four cases, no tile is selected.
     */
    fun updatePresetSelection(presetType: CollaborationConfigurationPreset) {

        binding?.presetsBinding?.presetItemThird?.root?.isSelected = presetType == CollaborationConfigurationPreset.NotRestricted

        binding?.presetsBinding?.presetItemFourth?.root?.isSelected = presetType == CollaborationConfigurationPreset.Restricted

        binding?.presetsBinding?.presetItemFirst?.root?.isSelected = presetType == CollaborationConfigurationPreset.Broadcast

        binding?.presetsBinding?.presetItemSecond?.root?.isSelected = presetType == CollaborationConfigurationPreset.Custom

        updateVisibility()
    }

    /**
     * The first switch is inverted, matching applyUnfollowingHostSwitch. For example,
     * isUnfollowingHostEnabled = true leaves the switch unchecked.
     */
    fun updateFollowSwitches() {

        binding?.restrictionsBinding?.firstOptionSwitch?.setChecked(!following.store.value.isUnfollowingHostEnabled)

        binding?.restrictionsBinding?.secondOptionSwitch?.setChecked(following.store.value.isEditModeFollowsHostEnabled)

        binding?.restrictionsBinding?.thirdOptionSwitch?.setChecked(following.store.value.isVoiceChatFollowsHostEnabled)
    }

    /**
     * Reads three separate sources: the voice-chat store, the SDK settings store and the persisted
     * preference.
     */
    private fun updateSettingsSwitches() {

        binding?.settingsBinding?.switch3?.setChecked(voiceChat.store.value.isEnabled)

        binding?.settingsBinding?.switch2?.setChecked(sdk.settings.store.value.showClientLabels)

        binding?.settingsBinding?.switch1?.setChecked(ApplicationPreferences.getInstance().getShowCollaborationCode())
    }

    /**
     * Anyone who is not the owner, including the case where the view model or its client is
     * missing, sees only the settings section without its title, row3 or divider. For example, an
     * owner with editMode = true sees only the restrictions, while an owner with editMode = false
     * sees the title, the presets and the full settings.
     */
    fun updateVisibility() {

        val isOwner = viewModel?.driveClient?.client?.isOwner ?: false

        // Presets are shown to the owner outside edit mode, restrictions only in edit mode
        binding?.titleText?.visibility = if (isOwner && !editMode) View.VISIBLE else View.GONE

        binding?.presetsBinding?.root?.visibility = if (isOwner && !editMode) View.VISIBLE else View.GONE

        binding?.restrictionsBinding?.root?.visibility = if (isOwner && editMode) View.VISIBLE else View.GONE

        binding?.settingsBinding?.root?.visibility = if (!editMode) View.VISIBLE else View.GONE

        binding?.settingsBinding?.title?.visibility = if (isOwner) View.VISIBLE else View.GONE

        binding?.settingsBinding?.row3?.visibility = if (isOwner) View.VISIBLE else View.GONE

        binding?.settingsBinding?.divider?.visibility = if (isOwner) View.VISIBLE else View.GONE
    }
}
