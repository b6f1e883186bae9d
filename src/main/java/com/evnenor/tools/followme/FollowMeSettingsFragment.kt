/*
 * Shows the follow-me settings page with a switch that controls whether the collaboration code is
 * displayed. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * sets the switch from the stored preference and then routes clicks to the activity-wide
 * collaboration view model.
 */
package com.evnenor.tools.followme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowMeSettingsLayoutBinding
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences

class FollowMeSettingsFragment : Fragment() {

    private var binding: FollowMeSettingsLayoutBinding? = null

    private var collaborationViewModel: CollaborationViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(AppResources.layout.follow_me_settings_layout, container,  /* attachToRoot= */false)
        binding = FollowMeSettingsLayoutBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops the destroyed view
        // hierarchy from being retained.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment gets the same view model instance as other
        // fragments of that activity.
        collaborationViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[CollaborationViewModel::class.java]
        val preferences = ApplicationPreferences.getInstance()
        // Defaults to true when the preference was never stored.
        val showCode = preferences.getBoolean("ShowCollaborationCode", true)
        binding!!.showProjectsCode.setState(showCode, true)
        binding!!.showProjectsCode.setOnClickListener {
            collaborationViewModel?.toggleShowCollaborationCode()
        }
    }

}
