/*
 * Answers account-linking questions from cached data and refreshes that data on request. Account
 * presence comes from the cached user's external accounts, and the completion flag comes from the
 * limiter's cached entitlements. Completion handling chains two network calls: it refreshes
 * external users, then reloads and caches the user, and finally reports through the callback.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.helpers

import com.evnenor.analytics.ErrorData
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

internal class BiDirectionalSsoHelper(
    private val limiter: Limiter,
) : IBiDirectionalSsoHelper {

    override fun hasNoPrwAccount(): Boolean {
        // Returns true when there is no cached user, when it has no external users, or when none
        // of them has the PRW domain. The first match ends the check early.
        DiscoverUserManager.getCachedUser()?.externalUsers?.forEach { entry ->
            if (entry.accountDomain == LoginType.PRW)
                return false
        }

        return true
    }

    override fun getAccountCompletedValue(): String? {
        val limits = limiter.cachedLimits
        val prwSection = limits?.entitlements?.prw
        // Null when limits are not cached or the prw section lacks this key.
        return prwSection?.get("account-completed")
    }

    override fun handleAccountCompletionDone(after: (ErrorData?) -> Unit) {
        UsersClient().refreshExternalUsers(object : ErrorFriendlyRestCallback<Unit?>() {
            // A failed refresh skips the user reload and still passes null to the callback.
            override fun onFail(errorCode: Int, errorMessage: String) {
                after(null)
            }

            override fun onSuccess(call: Call<Unit?>, response: Response<Unit?>) {
                UsersClient().getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
                    override fun onFail(errorCode: Int, errorMessage: String) {
                        val errorData = ErrorData(
                            extraMessage = errorMessage,
                            debugMessage = "getUser onFail"
                        )
                        after(errorData)
                    }

                    override fun onNetworkError(errorMessage: String?) {
                        // A null network message is passed on as an empty string.
                        val errorData = ErrorData(
                            extraMessage = errorMessage ?: "",
                            debugMessage = "getUser onNetworkError"
                        )
                        after(errorData)
                    }

                    override fun onSuccess(
                        call: Call<UserObject?>,
                        response: Response<UserObject?>,
                    ) {
                        // Caches the reloaded body, which may be null, then reports success by
                        // passing null.
                        DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(response.body())
                        after(null)
                    }
                })
            }
        })
    }

    override fun resetLimits() {
        limiter.fetchLimits()
    }

    companion object {
        const val maxAccounts = 8
    }
}
