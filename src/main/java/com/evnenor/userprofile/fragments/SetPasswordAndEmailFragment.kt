/*
 * Lets the user enter an email and a password, then runs the set-credentials flow through the view
 * model provided by DriveUserBaseFragment. Text watchers keep the submit button enabled only while
 * both fields hold text, and submitting passes both values to startSettingEmailAndPassword. After
 * that the fragment reacts to view-model events. A GDPR request opens GDPRInfoDialog, and the
 * activity-scoped GDPRInfoViewModel reports the consents. Accepted terms resume the flow, and
 * flowCompleted finishes it as if Done had been pressed. Every observer is bound to the view
 * lifecycle, so none fires once the view, and with it the binding, is gone.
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
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DriveProfileSetEmailAndPasswordLayoutBinding
import com.evnenor.gdpr.fragments.GDPRInfoDialog
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.utility.AndroidUtility
import java.util.Objects

class SetPasswordAndEmailFragment : DriveUserBaseFragment() {
    /**
     * Set to null in onDestroyView, so the !! accesses below hold only while the view exists.
     */
    private var binding: DriveProfileSetEmailAndPasswordLayoutBinding? = null

    /**
     * Only hides the soft keyboard for both inputs; no error state is changed.
     */
    private fun resetFieldErrors() {
        AndroidUtility.hideKeyboard(binding!!.emailInput)
        AndroidUtility.hideKeyboard(binding!!.passwordInput)
    }

    /**
     * When DISMISS_WHEN_DONE_KEY is set, a true cachedUserEvent is emitted; otherwise the flow
     * returns to the Main profile screen.
     */
    private fun onDoneClicked() {
        resetFieldErrors()
        if (shouldDismissWhenDone())
            userProfileViewModel?.cachedUserEvent?.value = true
        else
            userProfileViewModel?.emailFlowRunning?.value = ProfileScreenType.Main
    }

    private fun onSkipClicked() {
        resetFieldErrors()
    }


    override fun onProfileUpdated(data: ProfileUpdateData) {

    }

    private fun submitCredentials() {
        val email = binding!!.emailInput.text.toString()
        val password = binding!!.passwordInput.text.toString()
        // Both fields must be non-empty. The keyboard path reaches this check even while the
        // button is disabled.
        if (email.length > 0 && password.length > 0) {
            resetFieldErrors()
            userProfileViewModel?.startSettingEmailAndPassword(email, password)
        }
    }

    private fun observeViewModel() {
        // Completion is handled like pressing Done; the emitted Boolean is not read.
        userProfileViewModel?.flowCompleted?.observe(viewLifecycleOwner, this::onTermsAccepted)
        userProfileViewModel?.loadingState?.observe(
            viewLifecycleOwner,
            this::onLoadingChanged
        )
        userProfileViewModel?.gdprDialogRequested?.observe(
            viewLifecycleOwner,
            this::showGdprDialog
        )
        // Activity scope shares this instance with anything else that gets it from the same
        // activity.
        val gdprInfoViewModel = activity?.let {
            ViewModelProvider(
                it,
                Objects.requireNonNull(ViewModelFactory.getInstance())
            ).get(GDPRInfoViewModel::class.java)
        }
        // Consents are observed with the view owner, so this observer is removed with the view.
        gdprInfoViewModel?.let { infoViewModel ->
            infoViewModel.consentsEvent.observe(
                viewLifecycleOwner,
                { handleConsents(infoViewModel, it) }
            )
        }
    }


    private fun setClickListeners() {
        binding!!.imageView.setOnClickListener {
            onDoneClick(it)
        }
        binding!!.contentLayout.setOnClickListener {
            onSkipClick(it)
        }
        binding!!.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun setEditorActionListener() {
        // Go or Enter submits and consumes the action by returning true; any other action falls
        // through with false.
        binding!!.passwordInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                onEditorSubmit()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * A null value leaves the button unchanged. Empty text disables it at half opacity. Non-empty
     * text enables it only if the email field is also non-empty. For example, a password "x" with
     * an empty email keeps the button disabled; typing the email "a" afterwards enables it through
     * updateEmailState.
     */
    private fun updatePasswordState(editable: String?) {
        if (editable == null) return
        if (editable.length == 0) {
            binding!!.submitButton.isEnabled = false
            binding!!.submitButton.alpha = 0.5f
        } else {
            if (binding!!.emailInput.text != null && binding!!.emailInput.text!!.isNotEmpty()) {
                binding!!.submitButton.isEnabled = true
                binding!!.submitButton.alpha = 1f
            }
        }
    }

    /**
     * Mirrors updatePasswordState, but checks the password field instead of the email field.
     */
    private fun updateEmailState(editable: String?) {
        if (editable == null) return
        if (editable.length == 0) {
            binding!!.submitButton.isEnabled = false
            binding!!.submitButton.alpha = 0.5f
        } else {
            if (binding!!.passwordInput.text != null && binding!!.passwordInput.text!!.isNotEmpty()) {
                binding!!.submitButton.isEnabled = true
                binding!!.submitButton.alpha = 1f
            }
        }
    }


    private fun addTextWatchers() {
        binding!!.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onEmailChanged(s.toString())
            }
        })

        binding!!.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onPasswordChanged(s.toString())
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DriveProfileSetEmailAndPasswordLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        setEditorActionListener()
        observeViewModel()
        addTextWatchers()
        // The empty strings put the submit button in its disabled, half-transparent state before
        // any typing.
        updateEmailState("")
        updatePasswordState("")
        TooltipCompat.setTooltipWithDefaults(
            (binding!!.imageView),
            (requireContext().getString(R.string.l8))
        )

    }

    private fun onDoneClick(view: View) {
        onDoneClicked()
    }

    private fun onSkipClick(view: View) {
        onSkipClicked()
    }

    private fun onSubmitClick(view: View) {
        submitCredentials()
    }


    private fun onEditorSubmit() {
        submitCredentials()
    }

    private fun onPasswordChanged(s: String) {
        updatePasswordState(s)
    }

    private fun onEmailChanged(s: String) {
        updateEmailState(s)
    }


    private fun onTermsAccepted(accepted: Boolean?) {
        onDoneClicked()
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null value counts as not loading, so the indicator is hidden.
        val visibility = if (loading != null && loading) View.VISIBLE else View.GONE
        binding!!.progressIndicator.visibility = visibility
    }

    /**
     * The Boolean is not read; any emission opens the dialog.
     */
    private fun showGdprDialog(show: Boolean?) {
        GDPRInfoDialog.show(
            parentFragmentManager,
            null,
            LoginType.SHU
        )
    }

    private fun handleConsents(
        infoViewModel: GDPRInfoViewModel,
        consents: ConsentsObject
    ) {
        // Accepted terms close the GDPR dialog through its view model and resume the pending
        // credential change; otherwise an ErrorData is published.
        if (consents.isTerms) {
            infoViewModel.notifyDismissRequested()
            userProfileViewModel?.continueSettingEmailAndPassword()
        } else {
            userProfileViewModel?.errorData?.value =
                ErrorData(extraMessage = "Terms accepted but isTerms is null")
        }
    }


    /**
     * Returns false when there are no arguments or the key is missing, since getBoolean defaults
     * to false.
     */
    private fun shouldDismissWhenDone(): Boolean =
        arguments?.let { it.getBoolean(DISMISS_WHEN_DONE_KEY) } ?: false

    companion object {
        const val DISMISS_WHEN_DONE_KEY = "DismissWhenDone"

    }
}
