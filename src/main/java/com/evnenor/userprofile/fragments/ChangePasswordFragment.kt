/*
 * Lets the user type a current and a new password and passes both to the shared profile view
 * model, then returns to the main profile screen when the view model reports the flow as
 * completed. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * wires the listeners, disables the submit button and observes the view model with the view's
 * lifecycle. The text watchers enable the button only once both fields hold text, and the keyboard
 * Go action reuses the same submit path.
 */
package com.evnenor.userprofile.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DriveProfileChangePasswordLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.utility.AndroidUtility

class ChangePasswordFragment : DriveUserBaseFragment() {

    override fun onProfileUpdated(data: ProfileUpdateData) {}

    private var _binding: DriveProfileChangePasswordLayoutBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those two calls.
     */
    val binding: DriveProfileChangePasswordLayoutBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DriveProfileChangePasswordLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        bindEditorAction()
        bindTextWatchers()

        // Both calls pass empty text, so the button starts disabled at half opacity before
        // anything is typed.
        updateButtonForPassword("")
        updateButtonForConfirm("")

        observeViewModel()

        TooltipCompat.setTooltipWithDefaults(binding.imageView, getString(R.string.l8))
    }

    private fun showMainScreen() {
        AndroidUtility.hideKeyboard(binding.currentPasswordInput)
        AndroidUtility.hideKeyboard(binding.newPasswordInput)

        // Posting Main tells observers of emailFlowRunning to switch screens, and postValue works
        // from any thread. Nothing is posted if the view model is null.
        userProfileViewModel?.emailFlowRunning?.postValue(ProfileScreenType.Main)
    }

    private fun observeViewModel() {
        // The completion payload is ignored, so any emission returns to the main screen.
        userProfileViewModel?.flowCompleted?.observe(viewLifecycleOwner) { data ->
            showMainScreen()
        }

        userProfileViewModel?.loadingState?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun bindClickListeners() {
        binding.imageView.setOnClickListener {
            showMainScreen()
        }
        binding.contentLayout.setOnClickListener {
            clearFields()
        }

        binding.submitButton.setOnClickListener {
            submitPasswords()
        }
    }

    private fun bindTextWatchers() {
        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonForPassword(s.toString())
                // Any edit clears the error shown under the new-password field.
                binding.newPasswordLayout.error = ""
            }
        })
        binding.currentPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonForConfirm(s.toString())
            }
        })
    }

    fun clearFields() {
        AndroidUtility.hideKeyboard(binding.newPasswordInput)
        AndroidUtility.hideKeyboard(binding.currentPasswordInput)
    }

    fun submitPasswords() {
        val newPassword = binding.newPasswordInput.text.toString()
        val currentPassword = binding.currentPasswordInput.text.toString()

        // The new password goes first and the current one second, both sent as typed with no local
        // checks.
        userProfileViewModel?.changePassword(newPassword, currentPassword)
    }

    fun bindEditorAction() {
        binding.currentPasswordInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // The event is consumed even when the button is disabled, so Enter here never
                // falls through to a default editor action.
                if (binding.submitButton.isEnabled) {
                    submitPasswords()
                }
                return@OnEditorActionListener true
            }

            return@OnEditorActionListener false
        })
    }


    /**
     * Despite the parameter name, this receives the current-password text. Empty text disables the
     * button. Non-empty text enables it only if the new-password field is also filled, otherwise
     * the state is left unchanged. Example: typing "abc" with an empty new password leaves the
     * button disabled from the initial call.
     */
    fun updateButtonForConfirm(newPassword: String?) {
        newPassword?.let {
            if (it.isEmpty()) {
                binding.submitButton.isEnabled = false
                binding.submitButton.setAlpha(0.5f)
                return
            }

            if (binding.newPasswordInput.text?.isNotEmpty() == true) {
                binding.submitButton.isEnabled = true
                binding.submitButton.setAlpha(1.0f)
            }
        }
    }

    /**
     * Works like updateButtonForConfirm, but for the new-password text, and checks the
     * current-password field before enabling.
     */
    fun updateButtonForPassword(newPassword: String?) {
        newPassword?.let {
            if (it.isEmpty()) {
                binding.submitButton.isEnabled = false
                binding.submitButton.setAlpha(0.5f)
                return
            }

            if (binding.currentPasswordInput.text?.isNotEmpty() == true) {
                binding.submitButton.isEnabled = true
                binding.submitButton.setAlpha(1.0f)
            }

        }
    }
}
