/*
 * Reads account-completion data from the limiter's cached entitlements and runs two chained user
 * web calls once an account is completed. The limiter is the only shared state.
 * getAccountCompleted only reads the cached limits and never fetches them, and resetLimits hands
 * straight off to the limiter. handleAccountCompletionDone starts the second call only from inside
 * the first call's success handler, so the two calls always run in order.
 */
package com.evnenor.prometheanbidirectionalsso

import com.evnenor.analytics.ErrorData
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UserObject

import retrofit2.Call
import retrofit2.Response

internal class EngagementAppsHelper(val limiter: Limiter) : IEngagementAppsHelper {
    fun getAccountCompleted(): String? {
        // If no limits are cached, or the entitlements or prw map is missing, the safe-call chain
        // gives null and does not throw.
        val prw = limiter.cachedLimits?.entitlements?.prw
        return prw?.get("account-completed")
    }

    fun resetLimits() {
        limiter.resetLimits()
    }

    // Refreshes the external users, then reloads and caches the user; the callback gets null unless reloading the user failed.
    fun handleAccountCompletionDone(callback: (ErrorData?) -> Unit) {
        UsersClient().refreshExternalUsers(object : ErrorFriendlyRestCallback<Unit?>() {
            override fun onSuccess(call: Call<Unit?>, response: Response<Unit?>) {
                UsersClient().getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
                    override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                        // The user is cached before the callback runs, so callers react only after
                        // this step.
                        DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(response.body())
                        callback(null)
                    }

                    override fun onFail(code: Int, message: String) {
                        callback(ErrorData(extraMessage = message, debugMessage = "getUser onFail"))
                    }

                    override fun onNetworkError(message: String?) {
                        callback(ErrorData(extraMessage = message ?: "", debugMessage = "getUser onNetworkError"))
                    }
                })
            }

            // A failed refresh still gives the callback null, and the user is not reloaded.
            override fun onFail(code: Int, message: String) {
                callback(null)
            }
        })
    }

    companion object
}
