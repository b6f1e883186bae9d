/*
 * Edits the collaboration name and the allow-editing and allow-storing switches, and writes each
 * change into a CollaborationSettingsViewModel shared through the parent fragment's scope.
 * onCreateView binds the ButterKnife handlers. onViewCreated then fetches the view model, seeds
 * the switches and name field from it, and sets a hint built from the cached user's name. After
 * that, handler callbacks push edits back into the view model, and the back button publishes
 * backRequested.
 */
package com.evnenor.gui.dialogs.fragments

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import cg.CollaborationNameFilter
import cg.KeyboardUtils
import com.evnenor.evnenor.R
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.gui.ViewModels.CollaborationSettingsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory

class CollaborationSettingsFragment : Fragment() {
    lateinit var settingsViewModel: CollaborationSettingsViewModel
    lateinit var collaborationNameEditText : EditText

    /**
     * Raised around programmatic setText calls so the text handler does not echo the view model's
     * own value back into it.
     */
    var ignoreTextChanges = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collaboration_settings_layout, container, false).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val owner = requireParentFragment()
        val factory = ViewModelFactory.getInstance()
        // Scoped to the parent fragment, so sibling fragments asking that parent for the same
        // class get this same instance.
        settingsViewModel = ViewModelProvider(owner, factory)[CollaborationSettingsViewModel::class.java]

        val id = R.id.collaboration_settings_allow_editing_switch
        // The !! requires allowEditing and allowStoring to already hold values; an unset LiveData
        // throws here.
        requireView().findViewById<CustomSwitchWidget>(id).isChecked = settingsViewModel.allowEditing.value!!

        val allowStoringId = R.id.collaboration_settings_allow_storing_projects
        requireView().findViewById<CustomSwitchWidget>(allowStoringId).isChecked = settingsViewModel.allowStoring.value!!

        collaborationNameEditText = view.findViewById(R.id.collaboration_settings_collaboration_name_edittext)
        collaborationNameEditText.filters = arrayOf<InputFilter>(CollaborationNameFilter())

        // Falls back to the no_logged_user_display_name string when there is no cached user or its
        // name is null or empty. The chosen name is formatted into the suffix string and shown as
        // the hint while the field is empty.
        var defaultCollaborationName = DiscoverUserManager.getCachedUser()?.name
        if (TextUtils.isEmpty(defaultCollaborationName)) {
            defaultCollaborationName = getString(R.string.no_logged_user_display_name)
        }
        val defaultCollaborationNameWithSuffix = getString(
            R.string.collaboration_settings_collaboration_name_suffix,
            defaultCollaborationName)
        collaborationNameEditText.hint = defaultCollaborationNameWithSuffix

        // setText fires onCollaborationNameChanged synchronously, so the flag must be raised
        // before the call and cleared after it.
        ignoreTextChanges = true
        collaborationNameEditText.setText(settingsViewModel.collaborationName.value)
        ignoreTextChanges = false
    }

    @OnTextChanged(value = [R.id.collaboration_settings_collaboration_name_edittext])
    fun onCollaborationNameChanged() {
        if(ignoreTextChanges) {
            return
        }

        val collaborationName = requireView().findViewById<EditText>(R.id.collaboration_settings_collaboration_name_edittext)
            .text.toString()

        settingsViewModel.collaborationName.value = collaborationName
    }

    @OnCheckedChanged(value = [R.id.collaboration_settings_allow_editing_switch])
    fun onAllowEditingClicked(checked: Boolean) {
        settingsViewModel.allowEditing.value = checked
    }

    @OnCheckedChanged(value = [R.id.collaboration_settings_allow_storing_projects])
    fun onAllowStoringClicked(checked: Boolean) {
        settingsViewModel.allowStoring.value = checked
    }

    @OnClick(value = [R.id.collaboration_settings_back_button])
    fun onBackClicked() {
        // The keyboard is hidden first, through the name field, and then backRequested is set to
        // true for observers of the shared view model.
        KeyboardUtils.hideKeyboard(collaborationNameEditText, null)
        settingsViewModel.backRequested.value = true
    }
}
