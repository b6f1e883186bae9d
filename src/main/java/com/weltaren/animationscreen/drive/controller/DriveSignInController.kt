/*
 * Connects a FragmentActivity to sign-in and account events. initialize first fetches five view
 * models from the activity-scoped ViewModelProvider, then registers a Google sign-in result
 * launcher if the device supports it. It also subscribes to portal logout, Drive sign-in,
 * sign-in/up loading and account changes. Each subscription feeds a few shared helpers: logout and
 * Drive loading events run performLogout, while sign-in results and loading-state changes reapply
 * post-login state. Loading-state changes also push the current user into collaboration. Each
 * observe call passes the activity as lifecycle owner.
 */
package com.weltaren.animationscreen.drive.controller

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.gdpr.fragments.GDPRInfoDialog
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.RecentProjectsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.loginflow.utility.applyPostLoginState
import com.evnenor.loginflow.utility.performLogout
import com.evnenor.loginflow.viewmodels.ISignInAndUpViewModel
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.PortalWebService
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.AccountsUtility
import com.evnenor.utility.DeviceUtility
import com.weltaren.animationscreen.collaboration.utility.CollaborationUtility
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.evnenor.gui.dialogs.DialogFactory
import java.util.Objects

/**
 * Controller handling Drive/Google Sign-In, SignInAndUp and Accounts events for the home
 * screen activity.
 */
class DriveSignInController : IDriveSignInController {

    /**
     * These lateinit fields are assigned only in initialize, so any observer callback or helper
     * that runs before it would throw UninitializedPropertyAccessException.
     */
    private lateinit var homeScreenViewModel: HomeScreenViewModel
    private lateinit var freemiumLimitsViewModel: FreemiumLimitsViewModel
    private lateinit var recentProjectsViewModel: RecentProjectsViewModel
    private lateinit var collaborationViewModel: CollaborationViewModel
    private lateinit var signInAndUpViewModel: ISignInAndUpViewModel

    /**
     * Stays null when Google sign-in is unavailable, and is replaced on every registration.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Objects.requireNonNull throws a NullPointerException if ViewModelFactory has no instance
     * yet, so the factory must exist before this runs.
     */
    override fun initialize(activity: FragmentActivity, onBackPreseed: () -> Unit) {
        homeScreenViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[HomeScreenViewModel::class]

        freemiumLimitsViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[FreemiumLimitsViewModel::class]

        recentProjectsViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[RecentProjectsViewModel::class]

        collaborationViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[CollaborationViewModel::class]

        signInAndUpViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[SignInAndUpViewModel::class]

        // The observers registered below read the view model fields, which is why they are
        // attached only after all five assignments.
        registerSignInLauncher(activity)
        observeLogout(activity)
        observeDriveSignIn(activity, onBackPreseed)
        observeSignInAndUp(activity)
        handleOnAccountsUpdateListener(activity)
    }

    /**
     * Pairs the account listener registration with its removal on destroy, so the listener lives
     * exactly as long as the activity.
     */
    private fun handleOnAccountsUpdateListener(activity: FragmentActivity) {
        // start listening to account state changes
        AccountsUtility.addAccountListener(activity)

        // stop listening when the activity is destroyed
        (activity as LifecycleOwner?)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                AccountsUtility.removeAccountListener(activity)
            }
        })
    }

    /**
     * AndroidX only allows registerForActivityResult before the activity is started, so initialize
     * has to be called early in the activity lifecycle.
     */
    private fun registerSignInLauncher(activity: FragmentActivity) {
        if (DeviceUtility.isGoogleSignInAvailable()) {
            // Unregisters any earlier launcher so that a repeated initialize does not leave a
            // second registration behind.
            activityResultLauncher?.unregister()

            activityResultLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::handleSignInResult,
            )

            // Gives the shared GoogleSignIn instance this launcher; the sign-in results it
            // launches come back through handleSignInResult.
            GoogleSignIn.getSharedInstance().setActivityLauncher(activityResultLauncher!!)
            GoogleSignIn.getSharedInstance().initialize(activity)
        }
    }

    /**
     * Because the handler sits in the companion, the function reference passed to the launcher
     * does not refer to a controller instance.
     */
    private companion object {
        fun handleSignInResult(result: ActivityResult) {
            GoogleSignIn.getSharedInstance().handleActivityResult(result)
        }
    }

    private fun updateFreemiumLimits() {
        applyPostLoginState(homeScreenViewModel, freemiumLimitsViewModel)
    }

    /**
     * Runs performLogout on the home screen, freemium and recent projects view models. It is
     * called for portal logout events and for every Drive loading event.
     */
    private fun refreshLoginState() {
        performLogout(homeScreenViewModel, freemiumLimitsViewModel, recentProjectsViewModel)
    }

    /**
     * The Drive view model is fetched here and not stored, because only the four observers below
     * use it.
     */
    private fun observeDriveSignIn(activity: FragmentActivity, onBackPreseed: () -> Unit) {
        // initialize drive sign in
        val mGoogleDriveSignInViewModel: EEDriveSigninViewModel = ViewModelProvider(
            activity,
            Objects.requireNonNull(ViewModelFactory.getInstance()),
        )[EEDriveSigninViewModel::class]


        mGoogleDriveSignInViewModel.getSignInResultEvent()
            .observe(activity) { signInResultObject: SignInResultObject? ->
                onSignInResultReceived(
                    signInResultObject,
                )
            }

        // Every emission, true or false, resets login state through onDriveSignInSuccess; the flag
        // itself is not used.
        mGoogleDriveSignInViewModel.getLoadingEvent().observe(activity) { showLoading: Boolean ->
            onDriveSignInSuccess(
                showLoading,
                onBackPreseed,
            )
        }

        mGoogleDriveSignInViewModel.getErrorEvent()
            .observe(activity) { errorData: ErrorData? ->
                showErrorDialog(
                    activity,
                    errorData,
                )
            }

        // The GDPR dialog opens for every account event, even when the extra info is null.
        mGoogleDriveSignInViewModel.getAccountEvent()
            .observe(activity) { extraSignInInfo: String? ->
                showGdprInfoDialog(
                    activity,
                    extraSignInInfo,
                )
            }
    }

    private fun observeLogout(activity: FragmentActivity) {
        PortalWebService.get().logoutEvent
            .observe(activity) { _ ->
                refreshLoginState()
            }
    }

    private fun observeSignInAndUp(activity: FragmentActivity) {
        // If getLoadingState returns null, no observer is attached; a null emission is treated as
        // false.
        signInAndUpViewModel.getLoadingState()?.observe(
            activity,
        ) { isLoading: Boolean? -> onAccountsChanged(isLoading == true) }
    }


    /**
     * showLoading is ignored; each change pushes the collaboration user first and then reapplies
     * post-login state.
     */
    private fun onAccountsChanged(showLoading: Boolean) {
        pushCollaborationUser()
        updateFreemiumLimits()
    }

    private fun pushCollaborationUser() {
        val discoverUserItem = DiscoverUserManager.getCachedUser()

        // Falls back to the collaboration access code, then to an empty string, so updateMyClient
        // never receives a null name.
        val name = discoverUserItem?.name ?: CollaborationUtility.accessCode ?: ""
        // With no cached user and a null access code, this results in updateMyClient("", -1).
        val id = discoverUserItem?.id ?: -1L

        collaborationViewModel.updateMyClient(name, id)
    }

    /**
     * Resets login state, then calls onBackPreseed only when BytebotUtility reports a license.
     */
    private fun onDriveSignInSuccess(showLoading: Boolean, onBackPreseed: () -> Unit) {
        // Google Drive event
        refreshLoginState()
        if (BytebotUtility.isLicensed) {
            onBackPreseed()
        }
    }

    /**
     * The result object is not inspected; any result, including null, reapplies post-login state.
     */
    private fun onSignInResultReceived(signInResultObject: SignInResultObject?) {
        updateFreemiumLimits()
    }

    private fun showErrorDialog(activity: FragmentActivity, errorData: ErrorData?) {
         // A null ErrorData shows no dialog.
         errorData?.let {
             DialogFactory.showErrorDialog(activity.supportFragmentManager, it)
         }
    }

    private fun showGdprInfoDialog(activity: FragmentActivity, extraSignInInfo: String?) {
        GDPRInfoDialog.show(activity.supportFragmentManager, extraSignInInfo, LoginType.GOG)
    }
}
