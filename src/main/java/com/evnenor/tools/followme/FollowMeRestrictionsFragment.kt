/*
 * Shows the follow-me restrictions screen: three preset items, a customize button, restriction
 * switches and feature switches, all kept in step with the session configuration held by a
 * CollaborationViewModel scoped to the activity. onCreateView inflates and binds the layout.
 * onViewCreated wires the click listeners, fetches the view model, observes its
 * configurationChangedEvent, fills in the preset texts and then applies the current value once.
 * applySessionConfiguration writes a configuration into the selection and switches, and
 * updatePresetDescription sets the detailed text. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.evnenor.tools.followme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowMeMainRestrictionsLayoutBinding
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import listeners.PresetClickListener
import listeners.RestrictionClickListener

class FollowMeRestrictionsFragment : Fragment() {

    companion object {
        // Marks the item of the given preset as selected or not; other preset types are ignored.
        fun setPresetSelected(fragment: FollowMeRestrictionsFragment, presetType: PresetType, isSelected: Boolean) {
            // This reads the non-null binding getter, so calling it after onDestroyView throws.
            // The decision listeners call it three times in a row so that exactly one of the three
            // items ends up selected.
            when (presetType) {
                PresetType.NotRestricted -> fragment.binding.presets.notRestrictedPreset.root.isSelected = isSelected
                PresetType.Restricted -> fragment.binding.presets.webinarPreset.root.isSelected = isSelected
                PresetType.Broadcast -> fragment.binding.presets.broadcastPreset.root.isSelected = isSelected
                else -> { }
            }
        }
    }

    /**
     * Stays null until onViewCreated assigns it, which is why every caller uses safe calls.
     */
    var collaborationViewModel: CollaborationViewModel? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    var _binding: FollowMeMainRestrictionsLayoutBinding? = null

    // Returns a copy of the configuration currently held by the view model.
    fun getSessionConfiguration(): SessionConfiguration? {
        // Yields null when the view model is not yet assigned or the event holds no value. The
        // fields are passed to the constructor in the order shown.
        return collaborationViewModel?.configurationChangedEvent?.getValue()
            ?.let {
                SessionConfiguration(
                    it.askQuestionsEnabled
                    , it.editModeFollowsHostEnabled
                    , it.unfollowHostEnabled
                    , it.voiceChatEnabled
                    , it.voiceChatFollowsHostEnabled
                    , it.presetType
                )
            }
    }

    /**
     * Throws NullPointerException if read while _binding is null, i.e. before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Does nothing when either the configuration or the binding is null, so an update arriving
     * without a view is dropped. For NotRestricted, Restricted or Broadcast, exactly one item is
     * selected. For Custom, all three are deselected.
     */
    fun applySessionConfiguration(configuration: SessionConfiguration?) {
        configuration?.let {
            _binding?.let { vb ->
                val presetType = it.presetType
                vb.presets.notRestrictedPreset.root.isSelected = presetType == PresetType.NotRestricted
                vb.presets.webinarPreset.root.isSelected = presetType == PresetType.Restricted
                vb.presets.broadcastPreset.root.isSelected = presetType == PresetType.Broadcast
                // Custom reveals the restrictions and features panels and hides the customize
                // button; the other types leave the visibility unchanged.
                if (presetType == PresetType.Custom) {
                    vb.restrictions.root.visibility = View.VISIBLE
                    vb.features.root.visibility = View.VISIBLE
                    vb.customizeButtonContainer.visibility = View.GONE
                }

                vb.restrictions.apply {
                    // The switch is inverted: unfollowHostEnabled true leaves it unchecked, and
                    // false checks it.
                    everyoneFollowsHostSwitch.isChecked = !it.unfollowHostEnabled
                    editionToolsSwitch.isChecked = it.editModeFollowsHostEnabled
                    voiceChatAndAudioRecordingSwitch.isChecked = it.voiceChatFollowsHostEnabled
                }

                vb.features.apply {
                    voiceChatSwitch.isChecked = it.voiceChatEnabled
                    askingQuestionsSwitch.isChecked = it.askQuestionsEnabled
                }

                // _binding is non-null here, so the binding getter inside updatePresetDescription
                // cannot throw.
                updatePresetDescription(it.presetType)
            }
        }
    }

    /**
     * Picks one of four string resources by preset type and writes it into the detailed
     * description. It goes through the binding getter, so it must run while the view exists.
     */
    fun updatePresetDescription(presetType: PresetType) {
        binding.presets.apply {
            when (presetType) {
                PresetType.NotRestricted -> presetDetailedDescription.text = getText(AppResources.string.follow_me_preset_not_restricted_detailed_description)
                PresetType.Restricted -> presetDetailedDescription.text = getText(AppResources.string.follow_me_preset_restricted_detailed_description)
                PresetType.Broadcast -> presetDetailedDescription.text = getText(AppResources.string.follow_me_preset_broadcast_detailed_description)
                PresetType.Custom -> presetDetailedDescription.text = getText(AppResources.string.follow_me_preset_custom_detailed_description)
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        val rootView = layoutInflater.inflate(AppResources.layout.follow_me_main_restrictions_layout, viewGroup, false)
        _binding = FollowMeMainRestrictionsLayoutBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each preset item and the customize button get a PresetClickListener with a distinct
        // index. Each switch gets a RestrictionClickListener that also receives the binding.
        binding.let { vb ->
            vb.presets.apply {
                notRestrictedPreset.root.setOnClickListener(PresetClickListener(this@FollowMeRestrictionsFragment, 0))
                webinarPreset.root.setOnClickListener(PresetClickListener(this@FollowMeRestrictionsFragment, 1))
                broadcastPreset.root.setOnClickListener(PresetClickListener(this@FollowMeRestrictionsFragment, 2))
            }

            val customizeButtonClickListener = PresetClickListener(this@FollowMeRestrictionsFragment, 3)
            vb.customizeButton.setOnClickListener(customizeButtonClickListener)

            vb.restrictions.apply {
                everyoneFollowsHostSwitch.setOnClickListener(RestrictionClickListener(this@FollowMeRestrictionsFragment, vb, 0))
                editionToolsSwitch.setOnClickListener(RestrictionClickListener(this@FollowMeRestrictionsFragment, vb, 1))
                voiceChatAndAudioRecordingSwitch.setOnClickListener(RestrictionClickListener(this@FollowMeRestrictionsFragment, vb, 2))
            }

            vb.features.apply {
                voiceChatSwitch.setOnClickListener(RestrictionClickListener(this@FollowMeRestrictionsFragment, vb, 3))
                askingQuestionsSwitch.setOnClickListener(RestrictionClickListener(this@FollowMeRestrictionsFragment, vb, 4))
            }

            // Scoping to requireActivity makes every fragment of the same activity receive the
            // same CollaborationViewModel instance.
            collaborationViewModel =
                ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(CollaborationViewModel::class.java)
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed,
            // matching the lifetime of _binding.
            collaborationViewModel?.configurationChangedEvent?.observe(viewLifecycleOwner, Observer { configuration ->
                applySessionConfiguration(configuration)
            })


            vb.presets.notRestrictedPreset.title.text = getString(PresetType.NotRestricted.stringId)
            vb.presets.notRestrictedPreset.description.text = getString(AppResources.string.follow_me_preset_not_restricted_description)
            activity?.let {
                vb.presets.notRestrictedPreset.background.setBackgroundResource(AppResources.drawable.remote_lesson_preset_drawable)
            }
            vb.presets.webinarPreset.title.text = getString(PresetType.Restricted.stringId)
            vb.presets.webinarPreset.description.text = getString(AppResources.string.follow_me_preset_restricted_description)
            if (activity != null) {
                vb.presets.webinarPreset.background.setBackgroundResource(AppResources.drawable.webinar_preset_drawable)
            }
            vb.presets.broadcastPreset.title.text = getString(PresetType.Broadcast.stringId)
            vb.presets.broadcastPreset.description.text = getString(AppResources.string.follow_me_preset_broadcast_description)
            if (activity != null) {
                vb.presets.broadcastPreset.background.setBackgroundResource(AppResources.drawable.broadcast_preset_drawable)
            }

            // Applies the value held right now, so the selection and switches are filled in during
            // onViewCreated. A null value leaves the defaults from the layout.
            applySessionConfiguration(collaborationViewModel?.configurationChangedEvent?.getValue())
        }
    }
}
