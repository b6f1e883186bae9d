/*
 * Connects a FragmentActivity to billing and reacts to it: initialize shows the project-params
 * view model's error events as dialogs, ties billing disconnection to the activity's destruction,
 * then connects the billing client. Each billing completion exits TryItNow mode, rechecks the
 * license, may route home to the user profile, refreshes user and subscriptions when eligible, and
 * fetches limits. The billing wrapper is the only state kept across calls.
 */
package com.weltaren.animationscreen.valtaren.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.ErrorData
import com.evnenor.appupdate.AppUpdateRequiredDialog
import com.evnenor.cloudservices.billing.BillingClientLifecycleWrapper
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.callbacks.IBillingEventsListener
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.gui.ViewModels.LicenseViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.project.loadparams.viewmodel.ILoadProjectParamsViewModel
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel
import com.evnenor.gui.dialogs.DialogFactory

import retrofit2.Call
import retrofit2.Response

class ValtaRenController: IValtaRenController {

    /**
     * One wrapper per controller, so the connect in initialize and the disconnect in onDestroy act
     * on the same instance.
     */
    private val billingClientWrapper = BillingClientLifecycleWrapper()
    private lateinit var projectLoadParamsViewModel: ILoadProjectParamsViewModel

    override fun initialize(activity: FragmentActivity, onSetUiForTryItNowMode: (enabled: Boolean) -> Unit) {
        // Reading value creates the view model now, so the activity must already be attached to
        // its application.
        projectLoadParamsViewModel = activity.viewModels<LoadProjectParamsViewModel>().value
        // Observation follows the activity's lifecycle; each payload is cast to a nullable
        // ErrorData, so a null event still opens the dialog with null data.
        projectLoadParamsViewModel.getLiveEvent().observe(activity) {
            showErrorDialog(activity = activity, data = it as ErrorData?)
        }
        registerLifecycleObserver(activity = activity)
        observeBillingEvents(activity = activity, onSetUiForTryItNowMode = onSetUiForTryItNowMode)
    }

    private fun observeBillingEvents(
        activity: FragmentActivity,
        onSetUiForTryItNowMode: (enabled: Boolean) -> Unit)
    {
        billingClientWrapper.connect(activity, object: IBillingEventsListener {
            // Runs the whole post-billing sequence on every completion, not just the first.
            override fun onBillingComplete() {
                setupTryItNowMode(
                    activity = activity,
                    onSetUiForTryItNowMode = onSetUiForTryItNowMode
                )
            }

            override fun onBillingError(errorData: ErrorData) {
                // Errors only show a dialog; TryItNow state and the license are left unchanged.
                DialogFactory.showErrorDialog(activity.getSupportFragmentManager(), errorData)
            }
        })
    }

    private fun setupTryItNowMode(
        activity: FragmentActivity,
        onSetUiForTryItNowMode: (enabled: Boolean) -> Unit)
    {
        // Throws NullPointerException if the factory singleton has not been created yet.
        val tryItNowViewModel: TryItNowViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()!!).get(TryItNowViewModel::class)
        // The flag is read before it is reset: if it was true, openTryItNowProject stays true and
        // the profile action still fires after the reset below.
        val openTryItNowProject = tryItNowViewModel.isIntroShown
        tryItNowViewModel.isIntroShown = false
        onSetUiForTryItNowMode(false)
        clearTryItNowExtra(activity = activity)
        refreshLicense(activity = activity)
        if (openTryItNowProject) {
            tryItNowViewModel.showHomeScreenAction(ActionOnComingBackToHomeScreen.ShowUserProfile)
        }
        // Runs after the profile action; the user fetch and subscription check are skipped unless
        // the conditions there all hold.
        refreshSubscriptionIfEligible(activity = activity)
        // Limits are fetched on every completion, whatever the login or network state.
        ViewModelFactory.getInstance().getLimiter().fetchLimits()
    }

    private fun refreshLicense(activity: FragmentActivity) {
        ViewModelProvider(activity, ViewModelFactory.getInstance()!!).get(LicenseViewModel::class.java)
            .checkLicenseWith(true)
    }

    private fun refreshSubscriptionIfEligible(activity: FragmentActivity) {
        // All three must hold: logged in, online, and no stored register object; the checks
        // short-circuit in that order.
        if (DiscoverUserManager.isLogged()
            && NetworkConnectionStatus.isConnectedToNetwork()
            && DiscoverRegisterDeviceService.loadRegisterObject() == null
        ) {
            // fetchUser is asynchronous, so checkSubscription starts without waiting for the user
            // response.
            fetchUser(activity)
            checkSubscription(activity)
        }
    }

    private fun checkSubscription(activity: FragmentActivity) {
        val serviceAdapter: PlayStoreSubscriptionViewModel = ViewModelProvider(
            activity,
            ViewModelFactory.getInstance()!!
        ).get(
            PlayStoreSubscriptionViewModel::class.java
        )
        serviceAdapter.processSubscriptions()
    }

    private fun fetchUser(activity: FragmentActivity) {

        // A new client per call; success shows the upgrade notice first, then caches the body,
        // which may be null.
        UsersClient().getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
            override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                showUpgradeNoticeIfNeeded(
                    activity = activity,
                    response = response)
                DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(response.body())
            }

            // Failures are ignored: no dialog, and the cached user is left as it was.
            override fun onFail(code: Int, message: String) {}
        })
    }

    private fun showUpgradeNoticeIfNeeded(activity: FragmentActivity, response: Response<UserObject?>) {
        // Only the header's presence matters; its value is never read.
        if (response.headers()["X-Upgrade-Notice"] != null) {
            AppUpdateRequiredDialog.show(
                activity.getSupportFragmentManager()
            )
        }
    }

    private fun registerLifecycleObserver(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {}

            override fun onStart(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onStop(owner: LifecycleOwner) {}

            override fun onDestroy(owner: LifecycleOwner) {
                billingClientWrapper.disconnect(activity)
            }
        })
    }

    /**
     * These helpers take the activity as a parameter and use no controller state.
     */
    companion object {
        private fun showErrorDialog(activity: FragmentActivity, data: ErrorData?) {
            DialogFactory.showErrorDialog(activity.getSupportFragmentManager(), data)
        }

        private fun clearTryItNowExtra(activity: FragmentActivity) {
            // Removed from the intent itself: getExtras() returns a copy. A missing intent is a no-op.
            activity.getIntent()?.removeExtra("TryItNowProjectKey")
        }
    }
}
