package com.evnenor.maintenance

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.MaintenanceInfoClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.MaintenanceInfoResponseData
import com.evnenor.utility.NetworkConnectionStatus

import io.sentry.android.core.SentryLogcatAdapter

import retrofit2.Call
import retrofit2.Response

class MaintenanceInfoHelper : IMaintenanceInfoHelper {

    /**
     * Does nothing, and never calls the listener, when offline or not logged in.
     */
    fun checkMaintenanceInfo(listener: IMaintenanceInfoListener) {
        if (NetworkConnectionStatus.isConnectedToNetwork() && DiscoverUserManager.isLogged()) {
            val restClient = MaintenanceInfoClient()
            restClient.getMaintenanceInfo(object : ErrorFriendlyRestCallback<MaintenanceInfoResponseData>() {
                // Failures are only logged; the listener is not called.
                override fun onFail(reason: Int, errorMessage: String) {
                    SentryLogcatAdapter.d(TAG, "checkMaintenanceInfo failed with code: $reason and message: $errorMessage")
                }

                // The body may be null, which forwardMaintenanceInfo reports to the listener as no
                // message.
                override fun onSuccess(call: Call<MaintenanceInfoResponseData>, response: Response<MaintenanceInfoResponseData>) {
                    val maintenanceInfoData = response.body()
                    forwardMaintenanceInfo(maintenanceInfoData, listener)
                }
            })
        }
    }

    /**
     * Shows a message once: a message equal to the cached one that is already marked shown is
     * skipped, anything else is passed on and cached.
     */
    private fun forwardMaintenanceInfo(newMaintenanceInfo: MaintenanceInfoResponseData?, listener: IMaintenanceInfoListener) {
        // newMaintenanceInfo can be null if we did not get any info from server
        if (newMaintenanceInfo != null) {
            // Storing the new info replaces the cached one, so its shown flag is whatever the
            // server sent.
            val cachedMaintenanceInfo = ApplicationPreferences.instance.maintenanceInfo
            // we already stored some maintenance info
            if (cachedMaintenanceInfo != null) {
                // this is the same maintenance info that cached and that we showed already to the user
                if (newMaintenanceInfo.message == cachedMaintenanceInfo.message && cachedMaintenanceInfo.shown) {
                    // skip
                } else {
                    // this is a new or not yet shown maintenance info, so we should show it to the user
                    listener.onMaintenanceMessage(newMaintenanceInfo.message)
                    // store new maintenance info in cache
                    ApplicationPreferences.instance.maintenanceInfo = newMaintenanceInfo
                }
            } else {
                // we have no previous maintenance info so we should store it in cache and inform that we should show it to the user
                ApplicationPreferences.instance.maintenanceInfo = newMaintenanceInfo
                // An empty or null message on first fetch is still cached, but reported as null.
                if (newMaintenanceInfo.message?.isNotEmpty() == true) {
                    listener.onMaintenanceMessage(newMaintenanceInfo.message)
                }
                else listener.onMaintenanceMessage(null)
            }
        } else {
            listener.onMaintenanceMessage(null)
        }
    }

    /**
     * Must be called after the message is displayed, or the next check shows it again.
     */
    fun markMaintenanceInfoShown() {
        val cachedMaintenanceInfo = ApplicationPreferences.instance.maintenanceInfo
        if (cachedMaintenanceInfo != null) {
            cachedMaintenanceInfo.shown = true
            // Written back so the changed flag is saved to preferences.
            ApplicationPreferences.instance.maintenanceInfo = cachedMaintenanceInfo
        }
    }

    companion object {
        private const val TAG = "MaintenanceInfoHelper"
    }
}
