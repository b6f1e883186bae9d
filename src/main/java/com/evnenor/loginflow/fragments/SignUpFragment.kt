/*
 * Collects the password for a sign-up whose e-mail or username is already held in the flow data,
 * then either logs in or registers the user. onViewCreated wires panels, listeners and observers,
 * fills the fields from regDetails, then submits at once or opens the keyboard. A manual submit
 * copies the password into the flow data and asks the view model to validate and log in. An
 * automatic submit builds a registration request and shows a loading view, which the account event
 * hides again.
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
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignUpLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.loginflow.utility.getFirstStepName
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.AndroidUtility

class SignUpFragment : SignInAndUpBaseFragment(), TextView.OnEditorActionListener {

    private var _binding: SignUpLayoutBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The panels are handed over before super.onViewCreated, so the base class already has
        // them when its own onViewCreated runs.
        setFirstPanel(binding.firstPanel)
        setSecondPanel(binding.secondPanel)
        setThirdPanel(binding.thirdPanel)

        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        setTextWatchers()
        setEditorActionListener()
        // Observers are registered before validateAndSubmit, so the account event can hide the
        // loading view that an automatic submission shows.
        observeViewModel()
        populateFields()
        validateAndSubmit()
        setFocusListeners()
        TooltipCompat.setTooltipWithDefaults(binding.backButton, getString(R.string.l8))
        applyInsetsListener(binding.backButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignUpLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The Go action or any Enter key event starts sign-in and is consumed. Other actions return
     * false, so default handling continues.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            signInWithEmail()
            return true
        }
        return false
    }

    private fun setClickListeners() {
        binding.backButton.setOnClickListener { navigateToMain() }
        binding.submitButton.setOnClickListener { signInWithEmail() }
        binding.emailField.setOnClickListener { navigateToSignInOrCreate() }
    }

    private fun setTextWatchers() {
        binding.passwordField.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Error display is on whenever the field holds text and off when it is empty
                    // or null.
                    binding.passwordLayout.isErrorEnabled = !s.isNullOrEmpty()
                }
            })
        }
    }

    private fun setEditorActionListener() {
        binding.passwordField.setOnEditorActionListener(this)
    }

    private fun navigateToMain() {
        getFlowData()?.currentStep = StepType.MAIN
        setFlowData(getFlowData())
    }

    private fun navigateToSignInOrCreate() {
        getFlowData()?.currentStep = StepType.SIGN_IN_OR_CREATE_ACCOUNT
        viewModel?.getFlowData()?.value = getFlowData()
    }

    private fun setFocusListeners() {
        binding.emailField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Reads _binding rather than binding, so a focus change after the binding is
                // cleared passes null instead of throwing.
                AndroidUtility.hideKeyboard(_binding?.emailField)
            }
        }
        binding.passwordField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                AndroidUtility.hideKeyboard(_binding?.passwordField)
            }
        }
    }

    private fun observeViewModel() {
        // Any validation error turns on the password error display. The message is set only when
        // non-null, so a null keeps the previous text.
        viewModel?.getValidationError()?.observe(viewLifecycleOwner) { errorMessage ->
            _binding?.passwordLayout?.isErrorEnabled = true
            errorMessage?.let { _binding?.passwordLayout?.error = it }
        }
        // Any account event hides the loading view shown by submitRegistration, whatever its
        // value.
        viewModel?.getAccountEvent()?.observe(viewLifecycleOwner) {
            _binding?.loadingView?.visibility = View.GONE
        }
    }

    fun signInWithEmail() {
        // The step comes from getFirstStepName and the password from the field before the flow
        // data goes to validation. Nothing is sent when getFlowData returns null.
        getFlowData()?.currentStep = getFirstStepName(getFlowData())
        getFlowData()?.regDetails?.password = binding.passwordField.text.toString()
        getFlowData()?.let {
            AnalyticsUtility.getInstance().notifyProjectSaved()
            viewModel?.validatePasswordAndLogin(it, LoginType.EE)
        }
    }

    fun submitRegistration() {
        binding.loadingView.visibility = View.VISIBLE

        // When buildRequestBody returns null, the generic resource message is set as the view
        // model's error event and nothing is registered.
        buildRequestBody()?.let { requestBody ->
            viewModel?.registerUser(requestBody)
        } ?: run {
            viewModel?.getErrorEvent()?.value =
                ErrorData(null, null, null, resources.getString(R.string.tf))
        }

    }

    fun buildRequestBody(): UsersV2RequestBodyData? {
        // The return inside let leaves the function, so the final return null is reached only when
        // no e-mail or username is stored.
        val email = getFlowData()?.regDetails?.emailOrUserName
        email?.let { emailOrUserName ->
            val emailRegex = Regex("^[-a-zA-Z0-9À-ž~!\$%^&*_=+}{'?]+(\\.[-a-zA-Z0-9À-ž~!\$%^&*_=+}{'?]+)*@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([-a-zA-Z0-9À-ž]+\\.)+[a-zA-Z]{2,}))\$")

            // An e-mail address registers by e-mail; anything else only as a PESA username
            return if (emailRegex.matches(emailOrUserName)) {
                UsersV2RequestBodyData(
                    email = emailOrUserName,
                    displayName = null,
                    password = getFlowData()?.regDetails?.password,
                    registerCode = getFlowData()?.regDetails?.code?.code,
                    consents = getFlowData()?.regDetails?.consentData?.consents,
                )
            } else {
                // For any other account type, or with no code, an error event is set here and null
                // returned. submitRegistration then sets its own generic error as well.
                if (getFlowData()?.regDetails?.code?.accountType == AccountType.PESA) {
                    UsersV2RequestBodyData(
                        email = null,
                        displayName = emailOrUserName,
                        password = getFlowData()?.regDetails?.password,
                        registerCode = getFlowData()?.regDetails?.code?.code,
                        consents = getFlowData()?.regDetails?.consentData?.consents,
                    )
                } else {
                    viewModel?.getErrorEvent()?.value = ErrorData(
                        null, null, null, "Registration with username but account is not PESA"
                    )
                    null
                }
            }
        }
        return null
    }

    fun populateFields() {
        binding.emailField.setText(getFlowData()?.regDetails?.emailOrUserName)
        binding.passwordField.setText(getFlowData()?.regDetails?.password)
    }

    fun validateAndSubmit() {
        // shouldLoginAutomatically comes from the base fragment. When it is true, registration is
        // sent with no user input; otherwise the keyboard is shown for the password field.
        if (shouldLoginAutomatically()) {
            submitRegistration()
        } else {
            AndroidUtility.showKeyboard(binding.passwordField)
        }
    }

}
