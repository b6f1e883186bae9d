/*
 * The entry step of the login flow, which offers email/user-name login and Google sign-in.
 * Choosing email publishes fresh flow data at SIGN_IN_OR_CREATE_ACCOUNT, and back resets the step
 * to NONE. Unless the device hides Google sign-in, the fragment observes activity-scoped GDPR and
 * drive sign-in view models and may start sign-in automatically. A GOG sign-in result is then
 * passed to the login view model, with the sign-up flag telling whether a consent event fired. A
 * button-started Google sign-in instead calls loginWithCode with the returned email, and a flow
 * step of SIGN_IN with GOG also triggers drive sign-in.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignInAndUpMainLayoutBinding
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.StepType
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.DeviceUtility
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInAndUpMainFragment : SignInAndUpBaseFragment() {
    /**
     * Assigned only in observeViewModels, so it stays null when Google sign-in is hidden, and
     * every call through it is then skipped.
     */
    private var driveSignInViewModel: EEDriveSigninViewModel? = null

    private var binding: SignInAndUpMainLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mirrors the email step: this screen enters backward and exits forward along the X axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SignInAndUpMainLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFirstPanel(getBinding().firstPanel)
        setSecondPanel(getBinding().secondPanel)
        setThirdPanel(getBinding().thirdPanel)
        super.onViewCreated(view, savedInstanceState)
        observeFlow()

        if (DeviceUtility.shouldHideGoogleSignIn()) {
            hideGoogleSignInViews()
        } else {
            observeViewModels()
            showLoginWithGoogle()
        }

        onPostSetup()
        setupClickListeners()

        TooltipCompat.setTooltip(getBinding().backButton, getString(R.string.tooltip_back))
        applyInsetsListener(getBinding().backButton)
    }

    private fun onPostSetup() {
    }

    private fun setupClickListeners() {
        with(getBinding()) {
            backButton.setOnClickListener { onMainClicked() }
            emailOrUsernameLogin.setOnClickListener { onSignInClicked() }
            // Without this listener, tapping the Google button does nothing.
            if (DeviceUtility.isGoogleSignInAvailable()) {
                googleSignInButton.setOnClickListener { onGoogleClicked() }
            }
        }
    }

    private fun onMainClicked() {
        resetToStart()
    }

    private fun resetToStart() {
        // The current flow data is mutated and republished; a null value skips the assignment and
        // is passed to setFlowData as null.
        getFlowData()?.currentStep = StepType.NONE
        setFlowData(getFlowData())
    }

    private fun onSignInClicked() {
        showSignInOrCreate()
    }

    private fun onGoogleClicked() {
        startGoogleSignIn()
    }

    private fun showSignInOrCreate() {
        // Builds new flow data instead of mutating the old one, so earlier registration details
        // are dropped, leaving only loginType EE.
        setFlowData(
            RegFlowAndLoginData(
                null,
                StepType.SIGN_IN_OR_CREATE_ACCOUNT,
                RegFlowAndLoginData.RegDetails(null, null, null, LoginType.EE, null)
            )
        )
    }

    private fun startGoogleSignIn() {
        // The button stays unclickable and the progress view stays visible until
        // hideLoginWithGoogle runs on error or cancel; the success path does not reset them.
        getBinding().googleSignInButton.isClickable = false
        getBinding().progressView.isVisible = true
        AnalyticsUtility.getInstance().notifyProjectSaved()
        driveSignInViewModel?.signInWithListener(object : IGoogleSignInListener {

            override fun onError(status: Int?) {
                hideLoginWithGoogle()
            }

            override fun onCancelled(status: Int) {
                hideLoginWithGoogle()
            }

            override fun onSignedIn(googleSignInEmail: String?, authToken: String?) {
                // A null email is reported as an error event on the login view model instead of
                // starting a login.
                if (googleSignInEmail != null) {
                    viewModel?.loginWithCode(googleSignInEmail, LoginType.GOG, codeDetails?.code)
                } else {
                    viewModel?.getErrorEvent()?.value = ErrorData(
                        null, null, null, "Google sign in email is null"
                    )
                }
            }
        })
    }

    private fun hideLoadingOnStatus(status: String?) {
        // Whatever the validation status is, it only hides the progress view.
        binding?.progressView?.isVisible = false
    }

    private fun observeViewModels() {
        // Set once the GDPR consents event fires; passed on as the sign-up flag
        val consentsAccepted = booleanArrayOf(false)

        // Scoping to requireActivity shares these view models with the activity and its other
        // fragments, and they outlive this fragment's view.
        val viewModelProvider = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())

        val gdprInfoViewModel = viewModelProvider[GDPRInfoViewModel::class.java]

        gdprInfoViewModel.consentsEvent.observe(viewLifecycleOwner) {
            // Any emission marks consent, including a null ConsentsObject.
            markConsentAccepted(consentsAccepted, it)
        }

        // Uses the same activity store and factory as the provider above, so it yields the same
        // activity-scoped instance.
        driveSignInViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[EEDriveSigninViewModel::class.java]
        driveSignInViewModel?.signInResultEvent?.observe(viewLifecycleOwner) {
            onGoogleSignInResult(consentsAccepted, it)
        }
        driveSignInViewModel?.errorEvent?.observe(viewLifecycleOwner) {
            hideLoadingOnError(it)
        }
    }

    private fun markConsentAccepted(consentsAccepted: BooleanArray, consentsObject: ConsentsObject?) {
        consentsAccepted[0] = true
    }

    private fun hideLoginWithGoogle() {
        // The UI reset is launched on the main dispatcher in the fragment's lifecycleScope;
        // binding?.let skips it if the view has already been destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.let {
                it.progressView.isVisible = false
                it.googleSignInButton.isClickable = true
            }
        }
    }

    private fun hideGoogleSignInViews() {
        getBinding().googleSignInButton.isVisible = false
        getBinding().googleSignInSeparator.isVisible = false
    }

    private fun showLoginWithGoogle() {
        if (shouldLoginAutomatically()) {
            getBinding().progressView.isVisible = true
            // The sign-in result arrives through signInResultEvent, which is observed in
            // observeViewModels.
            driveSignInViewModel?.signIn(codeDetails?.code)
        }
    }

    private fun onGoogleSignInResult(consentsAccepted: BooleanArray, signInResultObject: SignInResultObject) {
        // Results for any other login type are ignored.
        if (signInResultObject.loginType == LoginType.GOG) {
            // Passing false skips postSignInResult; for example, if the consent event has fired,
            // isSignUp is true.
            handleSignInResult(signInResultObject, informSignInEvent = false, consentsAccepted[0])
        }
    }

    private fun handleSignInResult(signInResultObject: SignInResultObject, informSignInEvent: Boolean, isSignUp: Boolean) {
        viewModel?.onSignInResult(signInResultObject, isSignUp)
        if (informSignInEvent) {
            driveSignInViewModel?.postSignInResult(signInResultObject)
        }
        // The loading state receives the sign-up flag, not a fixed true.
        viewModel?.getLoadingState()?.value = isSignUp
    }

    private fun hideLoadingOnError(errorData: ErrorData) {
        binding?.progressView?.isVisible = false
    }

    private fun observeFlow() {
        viewModel?.getFlowData()?.observe(viewLifecycleOwner) {
            // Starts drive sign-in when the step becomes SIGN_IN with loginType GOG; this does
            // nothing if driveSignInViewModel was never assigned.
            onFlowDataChanged(it)
        }
        viewModel?.getValidationError()?.observe(viewLifecycleOwner) {
            hideLoadingOnStatus(it)
        }
    }

    private fun onFlowDataChanged(data: RegFlowAndLoginData?) {
        if (data?.currentStep == StepType.SIGN_IN) {
            data?.regDetails?.let {
                if (it.loginType == LoginType.GOG) {
                    driveSignInViewModel?.signIn(codeDetails?.code)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getBinding(): SignInAndUpMainLayoutBinding {
        // Throws NullPointerException when used outside the view lifetime; observer callbacks use
        // binding?. instead.
        return binding!!
    }
}
