/*
 * The email sign-in step of the login flow: the user enters an email or user name, and the
 * continue button or the keyboard's Go/Enter key shows a progress view and asks the shared view
 * model to log in with LoginType.EE and the current code. Validation errors from the view model
 * mark the email field and hide the progress view, error events only hide it, and emptying the
 * field clears the mark. The back button moves the flow step to MAIN. The binding exists only
 * between onCreateView and onDestroyView, so getBinding is safe only in that window, while late
 * callbacks use binding?.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignInAndUpLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.model.StepType
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.AndroidUtility
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Implements OnEditorActionListener so that setupEditorAction can register the fragment itself as
 * the email field's editor listener.
 */
class SignInAndUpFragment : SignInAndUpBaseFragment(), TextView.OnEditorActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may arrive later use
     * binding?. instead of getBinding().
     */
    private var binding: SignInAndUpLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The X-axis transition runs forward on enter and backward on return, so the screen slides
        // in one way and leaves the opposite way.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SignInAndUpLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line, getBinding() throws, which is why the observer handlers read binding
        // with safe calls.
        binding = null
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returns true to consume Go or Enter. It sends the text as typed, without the trim and
        // empty check that the continue button applies.
        return if (actionId == EditorInfo.IME_ACTION_GO
            || ((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER))
        ) {
            getBinding().progressView.isVisible = true
            viewModel?.loginWithCode(getBinding().emailInput.text.toString(), LoginType.EE, codeDetails?.code)
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The panels are handed to the base class before super.onViewCreated runs, so they are set
        // by the time the base setup executes.
        setFirstPanel(getBinding().firstPanel)
        setSecondPanel(getBinding().secondPanel)
        setThirdPanel(getBinding().thirdPanel)
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Prefill runs before setupTextWatcher, so setting the stored email does not pass through
        // the watcher.
        prefillEmail()
        focusEmailField()
        setupTextWatcher()
        setupEditorAction()
        setupButtons()
        setupFocusListener()

        TooltipCompat.setTooltip(getBinding().backButton, getString(R.string.tooltip_back))
        applyInsetsListener(getBinding().backButton)
    }

    private fun prefillEmail() {
        // If the flow data, its regDetails or emailOrUserName is null, the field stays empty.
        getFlowData()?.regDetails?.emailOrUserName?.let {
            getBinding().emailInput.setText(it)
        }
    }

    private fun focusEmailField() {
        AndroidUtility.showKeyboard(getBinding().emailInput)
    }

    private fun setupTextWatcher() {
        getBinding().emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The error is cleared only when the field becomes fully empty; editing a wrong
                // entry keeps the message until the next submit or validation result.
                if (s != null && s.isEmpty()) {
                    getBinding().emailInputLayout.error = null
                    getBinding().emailInputLayout.isErrorEnabled = false
                }
            }
        })
    }

    private fun setupEditorAction() {
        getBinding().emailInput.setOnEditorActionListener(this)
    }

    private fun setupButtons() {
        with(getBinding()) {
            backButton.setOnClickListener { onBackClicked() }
            continueButton.setOnClickListener { onSubmitClicked() }
        }
    }

    private fun onBackClicked() {
        navigateToMain()
    }

    private fun onSubmitClicked() {
        submitEmailSignIn()
    }

    private fun submitEmailSignIn() {
        val email = getBinding().emailInput.text?.trim().toString()
        if (email.isNotEmpty()) {
            getBinding().progressView.isVisible = true
            viewModel?.loginWithCode(email, LoginType.EE, codeDetails?.code)
        } else {
            // On empty input, the view model is not called and the progress view stays hidden.
            getBinding().emailInputLayout.isErrorEnabled = true
            getBinding().emailInputLayout.error = getString(R.string.email_error)
        }
    }

    // Hides the progress indicator once an error arrives
    private fun hideProgressOnError(error: ErrorData) {
        // Only the progress view is hidden; any error shown on the email field is left as it is.
        if (isAdded) {
            binding?.progressView?.isVisible = false
        }
    }

    private fun showEmailError(email: String?) {
        // Show error only for email field
        binding?.emailInputLayout?.isErrorEnabled = true
        binding?.emailInputLayout?.error = getString(R.string.email_error)
        binding?.progressView?.isVisible = false
    }

    private fun navigateToMain() {
        // Mutates the current flow data in place and republishes the same object; if getFlowData()
        // is null, the assignment is skipped and null is passed on.
        getFlowData()?.currentStep = StepType.MAIN
        setFlowData(getFlowData())
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView; if
        // viewModel is null, nothing is observed.
        viewModel?.getValidationError()?.observe(viewLifecycleOwner) {
            showEmailError(it)
        }
        viewModel?.getErrorEvent()?.observe(viewLifecycleOwner) {
            hideProgressOnError(it)
        }
    }

    private fun setupFocusListener() {
        getBinding().emailInput.setOnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v, hasFocus)
        }
    }

    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The keyboard is hidden as soon as the email field loses focus.
            AndroidUtility.hideKeyboard(binding?.emailInput)
        }
    }

    private fun getBinding(): SignInAndUpLayoutBinding {
        // Throws NullPointerException when called before onCreateView or after onDestroyView.
        return binding!!
    }
}
