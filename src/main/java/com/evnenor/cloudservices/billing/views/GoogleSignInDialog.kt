/*
 * Shows a prompt asking the user to sign in with Google, either before a purchase or to migrate a
 * shadow user, and closes itself once the sign-in path finishes. A tap on the sign-in button goes
 * one of two ways. A user already logged in with a shadow account goes through Google sign-in,
 * then the GDPR consent dialog, then account conversion by the convert service. Anyone else only
 * goes through Google sign-in. Both paths report success through the activity-scoped
 * PlayStoreSubscriptionViewModel by setting plansAvailable. The subscriptionHandled flag keeps
 * onDismiss from requesting a refresh after a completed flow.
 */
package com.evnenor.cloudservices.billing.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.billing.IPlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.callbacks.IConvertShadowUserListener
import com.evnenor.cloudservices.billing.shadowuser.ConvertShadowUserService
import com.evnenor.cloudservices.billing.shadowuser.IConvertShadowUserService
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ProposeGoogleSignInBinding
import com.evnenor.gdpr.fragments.GDPRInfoDialog
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.isShuAccount
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.gui.dialogs.DialogFactory
import java.util.Objects
import kotlin.math.min

class GoogleSignInDialog : RoundedBaseDialog() {

    /**
     * Created per dialog instance and used only by convertShadowUserAccount to run the conversion
     * request.
     */
    private val convertService: IConvertShadowUserService = ConvertShadowUserService()
    private var playStoreViewModel: IPlayStoreSubscriptionViewModel? = null
    /**
     * Set to true only just before a successful path calls dismiss, so onDismiss can tell success
     * apart from the user closing the dialog early.
     */
    private var subscriptionHandled = false

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModelStoreOwner = Objects.requireNonNull(requireActivity())
        val factory = Objects.requireNonNull(ViewModelFactory.getInstance())
        // The view model is scoped to the activity, so this is the same
        // PlayStoreSubscriptionViewModel instance the subscription dialog observes for that
        // activity.
        playStoreViewModel = ViewModelProvider(viewModelStoreOwner, factory)[PlayStoreSubscriptionViewModel::class.java]

        // Apply the view preferences.
        isCancelable = isSignInMandatory
        // Both the cancelable flag and outside-touch dismissal follow isSignInMandatory, which in
        // turn comes from the reason argument.
        setDismissOnOutsideTouch(isSignInMandatory)
        setHeaderHeight(R.dimen.j1)
        horizontalMargin = 0
        verticalMargin = 0
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The dialog was closed before the flow finished, so ask for a refresh.
        if (isSignInMandatory && !subscriptionHandled) {
            // Runs only on paths that did not set subscriptionHandled, which includes errors that
            // left the dialog open and a later manual close.
            playStoreViewModel?.refreshRequested?.setValue(true)
        }
    }
    //endregion

    //region User interface
    override fun getContentLayoutId(): Int {
        return R.layout.K2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = android.app.Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBinding(ProposeGoogleSignInBinding.inflate(inflater))
        with(getBinding() as ProposeGoogleSignInBinding) {
            // The reason argument picks which text pair is shown; when the argument is missing,
            // the RequiredForPurchase texts are used.
            when (reason) {
                GoogleSignInReason.RequiredForPurchase -> {
                    secondText.setText(R.string.T)
                    firstText.setText(R.string.U)
                    firstText.setVisibility(View.VISIBLE)
                }
                GoogleSignInReason.ShadowUserMigration -> {
                    secondText.setText(R.string.R)
                    firstText.setText(R.string.S)
                    firstText.setVisibility(View.VISIBLE)
                }
            }

            // Every tap starts a new flow; nothing here stops a second tap while a flow is still
            // running.
            loginEeDrive.setOnClickListener { startSignInFlow() }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        val width = ScreenUtility.getContentSize(requireActivity()).width.toInt()
        // Uses the smaller of the layout dimension and the available content width, so on a 400 px
        // wide screen with a 600 px dimension the dialog is 400 px.
        return min(resources.getDimensionPixelOffset(R.dimen.J), width)
    }
    //endregion

    //region Flow
    private fun startSignInFlow() {
        // isLoggedInWithProfile is true only when a user is logged in and the cached user is a
        // shadow account.
        if (isLoggedInWithProfile) {
            convertShadowUser()
        } else {
            signInWithGoogle { finishDialog() }
        }
    }

    private fun convertShadowUser() {

        val shuPassword = DiscoverUserManager.getShadowUserPassword()
        // Conversion needs the stored shadow-user password, so without it the user sees an error
        // and the dialog closes instead of starting Google sign-in.
        if (shuPassword.isNullOrEmpty()) {
            val dataToReport = ErrorData(
                extraMessage = Objects.requireNonNull(getString(R.string.O)),
                debugMessage = "convertShadowUser: SHU password is not stored."
            )
            showError(dataToReport)
            dismiss()
            return
        }

        // When the fragment is already detached from its activity, nothing happens and the dialog
        // stays as it is.
        activity?.let {
            val viewModelStoreOwner = it
            val factory = Objects.requireNonNull(ViewModelFactory.getInstance())
            val signInViewModel = ViewModelProvider(viewModelStoreOwner, factory)[EEDriveSigninViewModel::class.java]
            signInViewModel.signInWithListener(object : IGoogleSignInListener {
                override fun onSignedIn(email: String?, accessToken: String?) {
                    // The sign-in result can arrive after the dialog has been removed, and
                    // getString or showError would then fail on a detached fragment.
                    if (!isAdded) return
                    if (email.isNullOrEmpty()) {
                        val dataToReport = ErrorData(
                            KnownError.SignInAuthenticationError,
                            "convertShadowUser: Google account email is null."
                        )
                        showError(dataToReport)
                    } else {
                        // A non-empty email is needed because it becomes the account the shadow
                        // user is converted to.
                        requestConsentsForShadowUser(email, shuPassword)
                    }
                }

                override fun onError(code: Int?) {
                }

                override fun onCancelled(code: Int) {
                }
            })
        }
    }

    private fun requestConsentsForShadowUser(email: String, shuPassword: String) {
        val viewModelStoreOwner = Objects.requireNonNull(requireActivity())
        val factory = Objects.requireNonNull(ViewModelFactory.getInstance())
        val gdpr = ViewModelProvider(viewModelStoreOwner, factory)[GDPRInfoViewModel::class.java]
        // The consent observer is attached before the GDPR dialog is shown, and it carries the
        // email and password forward through a closure.
        gdpr.consentsEvent.observeOnce(this, onConsentsLoaded(email, shuPassword))
        GDPRInfoDialog.show(parentFragmentManager, null, LoginType.SHU)
    }

    private fun onConsentsLoaded(email: String, shuPassword: String): Observer<ConsentsObject?> {
        // Conversion goes ahead only when the consents object exists, has isTerms set and has a
        // consents list; in any other case the flow simply stops and the dialog stays open.
        return Observer { consentsObject: ConsentsObject? ->
            if (consentsObject != null && consentsObject.isTerms) {
                consentsObject.consents?.let { consents -> convertShadowUserAccount(email, shuPassword, consents) }
            }
        }
    }

    /**
     * Convert the shadow user to a Google Sign In account.
     */
    private fun convertShadowUserAccount(email: String, shuPassword: String, consents: List<String>) {
        convertService.convertToGoogleAccount(email, shuPassword, consents, object : IConvertShadowUserListener {
            override fun onFinished() {
                // Each callback returns early if the dialog is no longer attached, because
                // requireActivity and getString throw on a detached fragment.
                if (!isAdded) return
                val parent = requireActivity()
                // The view model is copied into a local before dismiss, so the confirmation
                // dialog's button still sets plansAvailable after this dialog has gone.
                val subsViewModel = playStoreViewModel
                val message = getString(R.string.P, email)
                // Set before dismiss so that onDismiss does not request a refresh for a conversion
                // that succeeded.
                subscriptionHandled = true
                DialogFactory.showPositiveDialog(parent, null, message) { _, _ ->
                    subsViewModel?.plansAvailable?.value = true
                }
                dismiss()
            }

            // On a failure the error is reported and shown, but the dialog stays open so the user
            // can tap sign-in again.
            override fun onFail(errorCode: Int, message: String?) {
                if (!isAdded) return
                val dataToReport = ErrorData(
                    extraMessage = message ?: "",
                    debugMessage = "convertShadowUser: onConvertFailed: $errorCode"
                )
                showError(dataToReport)
            }

            override fun onNetworkError(message: String?) {
                if (!isAdded) return
                showError(ErrorData(KnownError.NoInternetConnection, "convertShadowUser: onNetworkError: $message"))
            }

            override fun onAlreadyRegistered() {
                if (!isAdded) return
                val dataToReport = ErrorData(
                    extraMessage = Objects.requireNonNull(getString(R.string.N, email)),
                    debugMessage = "convertShadowUser: email already registered."
                )
                showError(dataToReport)
            }
        })
    }
    //endregion

    //region Google Sign In
    private fun signInWithGoogle(onSignedIn: () -> Unit) {
        val activity = activity
        if (activity != null) {
            val viewModelStoreOwner = activity
            val factory = Objects.requireNonNull(ViewModelFactory.getInstance())
            val signInViewModel = ViewModelProvider(viewModelStoreOwner, factory)[EEDriveSigninViewModel::class.java]

            // Wait for the event to complete the Google Sign In.
            signInViewModel.signInResultEvent.removeObservers(this)
            // removeObservers(this) has just cleared every observer this fragment owned, so
            // repeated taps leave one observer and onSignedIn is not run twice per result.
            signInViewModel.signInResultEvent.observe(this, Observer { result ->
                onSignInResult(result, onSignedIn)
            })
            signInViewModel.signIn(null)
        }
    }

    private fun onSignInResult(result: SignInResultObject, onSignedIn: () -> Unit) {
        // The result is stored as the logged-in state before the callback runs; in this file the
        // callback is always finishDialog.
        DiscoverUserManager.setLoggedIn(result)
        onSignedIn()
    }
    //endregion

    //region Private methods
    private val isLoggedInWithProfile: Boolean
        get() = DiscoverUserManager.isLogged() && isShuAccount(DiscoverUserManager.getCachedUser())

    private val isSignInMandatory: Boolean
        get() = reason.isDismissible

    private val reason: GoogleSignInReason
        get() {
            val argument = arguments?.getString(REASON_KEY)
            return if (argument != null) {
                // The argument is the enum name written by show, so valueOf turns it back into the
                // same constant.
                GoogleSignInReason.valueOf(argument) ?: GoogleSignInReason.RequiredForPurchase
            } else {
                GoogleSignInReason.RequiredForPurchase
            }
        }

    private fun finishDialog() {
        // Marks the flow as handled before dismiss, because dismiss triggers onDismiss, which
        // checks this flag.
        subscriptionHandled = true

        // Report that the plans can be shown, then close the dialog.
        playStoreViewModel?.plansAvailable?.value = true
        dismiss()
    }

    private fun showError(errorData: ErrorData) {
        // Each error is both sent to UserErrorService and shown to the user in an error dialog.
        UserErrorService().reportError(errorData)
        DialogFactory.showErrorDialog(parentFragmentManager, errorData)
    }
    //endregion

    companion object {
        private const val REASON_KEY = "Reason"

        /**
         * Stores the reason as its name in the arguments, so it survives the fragment being
         * recreated, then shows the dialog and returns it.
         */
        fun show(fragmentManager: FragmentManager, reason: GoogleSignInReason = GoogleSignInReason.RequiredForPurchase): GoogleSignInDialog {
            val argumentsBundle = Bundle().apply {
                putString(REASON_KEY, reason.name)
            }

            return GoogleSignInDialog()
                .apply {
                    setArguments(argumentsBundle)
                    setStyle(STYLE_NORMAL, R.style.b)
                }
                .also { dialog -> dialog.show(fragmentManager, null) }
        }
    }
}
