package com.evnenor.preferences.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel

/**
 * Represents preferences category fragment.
 */
abstract class AppPrefsCategoryFragment : Fragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /** Content view of this fragment */
    lateinit var contentView: View
    /** Application preferences related to a current user. */
    lateinit var preferences: ApplicationPreferences

    /** Reloads the contents of the fragment at once. */
    abstract fun refreshContent()

    /**
     * Reloads the content of the fragment on every user profile change.
     */
    private fun observeProfile() {
        // Scoped to the activity so that every category fragment shares one profile model; a null
        // event does not trigger a refresh.
        ViewModelProvider(requireActivity(),ViewModelFactory.getInstance())
            .get(CyvenorProfileViewModel::class.java)
            .liveEvent.observe(viewLifecycleOwner
            ) { if (it != null) refreshContent() }
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so that preferences is ready before any later lifecycle
        // call can reach it.
        preferences = ApplicationPreferences.getInstance()
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume so that changes made elsewhere show up when returning.
        refreshContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProfile()
    }

    override fun onClick(v: View) {
        // Subclasses should handle user interaction if needed.
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Subclasses should handle user interaction with checkboxes if needed.
    }

    /**
     * Sets a state of [CustomSwitchWidget].
     *
     * @param switchBtn Switch button to be set.
     * @param isOn Determines if the switch button should be on.
     */
    fun setSwitchState(switchBtn: CustomSwitchWidget, isOn: Boolean) {
        // Does nothing once detached, so late async callbacks cannot touch a dead view.
        if (isAdded) {
            // Sets the state quietly so that no onCheckedChanged fires, which would otherwise
            // re-run sign-in or sync logic.
            switchBtn.setCheckedQuietly(isOn, true)
            switchBtn.invalidate()
        }
    }
}
