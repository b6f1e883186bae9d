/*
 * Drives the password step of the sign-in flow: it fills the form from the shared flow data, signs
 * in or starts registration on submit, and reacts to view model events. onViewCreated wires
 * everything in a fixed order, then may sign in straight away through attemptAutoLogin.
 * submitSignIn, buildLoginData and signInWithPassword form the submit path, ending in
 * viewModel.logInRegular or startRegistrationFlow. While a request runs, binding.c stays
 * unclickable and binding.n is visible. The error event observer undoes both, so every failure
 * path must either post an error event or restore them itself.
 */
package com.evnenor.loginflow.fragments

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignInLayoutBinding
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.utility.buildResetPasswordUrl
import com.evnenor.loginflow.utility.getFirstStepName
import com.evnenor.loginflow.utility.isSignInOnlyFlow
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.AndroidUtility
import com.google.android.material.transition.MaterialSharedAxis
import com.evnenor.gui.dialogs.DialogFactory

class SignInFragment : SignInAndUpBaseFragment(), TextView.OnEditorActionListener {

    private var _binding: SignInLayoutBinding? = null
    /**
     * Throws if read outside the view's lifetime, so callbacks that can fire after onDestroyView
     * go through _binding?. instead.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignInLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns false for any other action so the text view keeps its default handling; only
        // IME_ACTION_GO or an Enter key event submits.
        if (!(actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER))
        ) {
            return false
        }

        submitSignIn()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The three panels are assigned before super.onViewCreated, so they are already set when
        // the base class's onViewCreated runs.
        firstPanel = binding.d
        secondPanel = binding.e
        thirdPanel = binding.f

        super.onViewCreated(view, savedInstanceState)

        fillSavedCredentials()
        hidePasswordInput()
        setupPasswordTextWatcher()
        setupEditorActionListener()
        // Observers are registered before attemptAutoLogin, which can post to the error event
        // right away.
        registerViewModelEvents()
        attemptAutoLogin()
        setupClickListeners()
        setupFocusListeners()

        TooltipCompat.setTooltipWithDefaults(
            binding.b,
            getString(R.string.l8)
        )
        applyInsetsListener(binding.b)
    }

    private fun fillSavedCredentials() {
        // Both fields are restored from regDetails, so returning to this step keeps what was
        // typed; a null flowData leaves them empty.
        binding.l.setText(flowData?.regDetails?.emailOrUserName)
        binding.i.setText(flowData?.regDetails?.password)
        binding.h.paintFlags =
            binding.h.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun returnToMainStep() {
        flowData?.apply {
            currentStep = StepType.MAIN
        }

        // Publishing through the view model makes observers switch to the main step.
        setFlowData(flowData)
    }

    private fun submitSignIn() {
        // currentStep and the typed password are written into flowData before either branch runs,
        // so the next step sees them.
        flowData?.apply {
            currentStep = getFirstStepName(this)
            savePasswordToFlow(this)
            // With no steps in the flow nothing is sent, and binding.c stays clickable.
            flow?.steps?.let { steps ->
                binding.c.isClickable = false
                if (isSignInOnlyFlow(steps)) {
                    signInWithPassword(binding.i.text.toString())
                } else {
                    viewModel?.startRegistrationFlow(this, LoginType.EE)
                }
            }
        }
    }

    private fun openSignInOrCreateAccount() {
        flowData?.apply {
            currentStep = StepType.SIGN_IN_OR_CREATE_ACCOUNT
        }

        // Unlike returnToMainStep, this assigns the LiveData value directly instead of calling
        // setFlowData.
        viewModel?.getFlowData()?.value = flowData
    }

    private fun setupFocusListeners() {
        binding.i.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Reads _binding because focus can be lost while the view is being torn down.
                    AndroidUtility.hideKeyboard(_binding?.i)
                }
            }
        }

        binding.l.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    AndroidUtility.hideKeyboard(_binding?.l)
                }
            }
        }
    }

    private fun registerViewModelEvents() {
        viewModel?.getLoginEvent()?.observe(viewLifecycleOwner) {
            // The dialog needs an attached fragment for getString and a context.
            if (!isAdded) return@observe

            DialogFactory.showTwoStateDialog(
                getString(R.string.rf),
                null,
                getString(R.string.h2),
                getString(R.string.m8),
                object : IOnTwoStateDecisionListener {
                    override fun onFirstOption() {
                        if (isAdded) {
                            // getLaunchIntentForPackage returns null when that package is not
                            // installed, and then the option does nothing.
                            val intent = context?.packageManager?.getLaunchIntentForPackage("com.google.android.gm")
                            if (intent != null) {
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onSecondOption() {}
                })
        }

        viewModel?.getErrorEvent()?.observe(viewLifecycleOwner) {
            // Any error ends the pending request state: the indicator is hidden and submit is
            // possible again.
            _binding?.n?.visibility = View.GONE
            _binding?.c?.isClickable = true
        }
    }

    private fun setupClickListeners() {
        binding.b.setOnClickListener { returnToMainStep() }
        binding.c.setOnClickListener { submitSignIn() }
        binding.l.setOnClickListener { openSignInOrCreateAccount() }
        binding.h.setOnClickListener { showForgotPasswordDialog() }
    }

    private fun setupEditorActionListener() {
        binding.i.setOnEditorActionListener(this)
    }

    private fun hidePasswordInput() {
        AndroidUtility.showKeyboard(binding.i)
    }

    private fun setupPasswordTextWatcher() {
        binding.i.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error shown by signInWithPassword's empty-password check.
                binding.j.error = null
                binding.j.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    fun savePasswordToFlow(flow: RegFlowAndLoginData) {
        val password = binding.i.text.toString()
        // A null regDetails drops the password silently.
        flow.regDetails?.password = password
    }

    @VisibleForTesting
    fun buildLoginData(password: String?): LogInRegularData? {
        // Returns null when either flowData or password is null; consents and code may be null
        // inside the result. An empty password still yields data, and signInWithPassword rejects
        // it afterwards.
        if (flowData == null || password == null) {
            return null
        }

        val consents = flowData?.regDetails?.consentData?.consents
        return LogInRegularData(flowData?.regDetails?.emailOrUserName, password, consents,
                                flowData?.regDetails?.code?.code)
    }

    @VisibleForTesting
    fun signInWithPassword(password: String?) {
        val logInRegularData = buildLoginData(password)
        // Posting the error event also runs the observer, which restores binding.c and binding.n.
        if (logInRegularData == null) {
            viewModel?.getErrorEvent()?.value =  ErrorData(null,null, null, "Cannot create body to register user")
            return
        }

        // For example, auto login with a stored password of "" ends here with a field error and no
        // request.
        if (logInRegularData.password?.length == 0) {
            binding.j.isErrorEnabled = true
            binding.j.error = getString(R.string.uf)
            binding.c.isClickable = true
            return
        }
        binding.n.visibility = View.VISIBLE

        AnalyticsUtility.getInstance().notifyProjectSaved()
        viewModel?.logInRegular(logInRegularData)
    }

    @VisibleForTesting
    fun showForgotPasswordDialog() {
        // The text is trimmed first, so " name " builds the URL from "name"; null text shows no
        // dialog.
        binding.l.text?.trim()?.toString()?.apply {
            val resetPasswordUrl = buildResetPasswordUrl(this)
            ForgotPasswordDialog.showForgotPasswordDialog(parentFragmentManager, resetPasswordUrl)
        }
    }

    @VisibleForTesting
    fun attemptAutoLogin() {
        if (shouldLoginAutomatically()) {
            // Uses the stored regDetails password, not the current text of binding.i.
            val password = flowData?.regDetails?.password
            signInWithPassword(password)

            AndroidUtility.hideKeyboard(binding.i)
        } else {
            AndroidUtility.showKeyboard(binding.i)
        }
    }
}
