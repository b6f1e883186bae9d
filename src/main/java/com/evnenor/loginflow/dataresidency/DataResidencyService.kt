/*
 * Decides whether the server location for a user must be fetched before login continues, then
 * fetches and stores it. checkDataResidency calls onLoginSuccess at once in three cases: the
 * feature is disabled, the stored info carries an MD5 hash equal to the hash of the same three
 * inputs, or DiscoverUserManager reports a logged-in or registered device. Otherwise
 * requestDataResidencyInfo sends a SHA-256 of the lowercased name, plus the email domain when
 * there is one, through DataResidencyClient. On success it trims the API URL, stamps the input
 * hash and hands the result to DiscoverServerManager before calling onLoginSuccess. Failures pass
 * their code and message to onError unchanged.
 */
package com.evnenor.loginflow.dataresidency

import android.util.Patterns
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.DataResidencyClient
import com.evnenor.portal.webservice.model.DataResidencyInfoObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.AccountsUtility
import com.evnenor.utility.MathUtility
import com.evnenor.utility.StringUtility
import com.evnenor.utility.sha256Hex
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

class DataResidencyService : IDataResidencyService {
    override fun checkDataResidency(userNameOrEmail: String?,
                                    identityProvider: LoginType?,
                                    identityToken: String?,
                                    onLoginSuccess: () -> Unit,
                                    onError: (errorCode: Int, errorMessage: String?) -> Unit) {
        // User is already logged in, data residency is already fetched.
        if (!isDataResidencyEnabled() ||
            isHashValid(userNameOrEmail, identityProvider, identityToken) || DiscoverUserManager.isLoggedInOrDeviceRegistered()) {
            onLoginSuccess()
            return
        }

        requestDataResidencyInfo(userNameOrEmail, identityProvider, identityToken, onLoginSuccess, onError)
    }

    private fun hashInput(
        userNameOrEmail: String?,
        identityProvider: LoginType?,
        identityToken: String?
    ): String = "$userNameOrEmail$identityProvider$identityToken"

    private fun isDataResidencyEnabled(): Boolean = true

    // Check if we have already requested data residency for the same input data.
    private fun isHashValid(
        userNameOrEmail: String?,
        identityProvider: LoginType?,
        identityToken: String?
    ): Boolean {
        val dataResidencyInfo = DiscoverServerManager.GetDataResidencyInfo()
        // Yields false when no info is stored or it has no hash, so the request is made.
        return (dataResidencyInfo?.inputDataHash?.let {
            it == MathUtility.md5Hex(
                hashInput(
                    userNameOrEmail,
                    identityProvider,
                    identityToken
                )
            )
        } ?: false)
    }

    private fun requestDataResidencyInfo(userNameOrEmail: String?,
                                         identityProvider: LoginType?,
                                         identityToken: String?,
                                         onLoginSuccess: () -> Unit,
                                         onError: (errorCode: Int, errorMessage: String?) -> Unit) {
        // Lowercasing with Locale.ROOT makes differently cased spellings of the same name produce
        // the same hash, whatever the device language.
        val userNameHash = sha256Hex(userNameOrEmail?.lowercase(Locale.ROOT))
        // The domain is only sent when the lowercased input matches the platform email pattern; a
        // plain user name such as "user123" sends a null domain. The domain is whatever
        // AccountsUtility.getDomain returns, lowercased again.
        val domain = userNameOrEmail?.lowercase(Locale.ROOT)?.takeIf { Patterns.EMAIL_ADDRESS.matcher(it).matches() }.run {
            this?.let { AccountsUtility.getDomain(it) }?.lowercase(Locale.ROOT)
        }

        val dataResidencyClient = DataResidencyClient()
        dataResidencyClient.getDataResidencyInfo(userNameHash,
            domain,
            identityProvider?.toString(),
            identityToken,
            object : ErrorFriendlyRestCallback<DataResidencyInfoObject?>() {
                override fun onSuccess(
                    call: Call<DataResidencyInfoObject?>,
                    response: Response<DataResidencyInfoObject?>
                ) {
                    // An empty body becomes an info object built from null, so the login still
                    // goes on and the hash below is still stored.
                    val dataResidencyInfo = response.body() ?: DataResidencyInfoObject(null)
                    dataResidencyInfo.sanitizeUrls()
                    // Storing the hash of this request's inputs lets a later checkDataResidency
                    // call with the same name, provider and token skip the network call.
                    dataResidencyInfo.inputDataHash = MathUtility.md5Hex(
                        hashInput(
                            userNameOrEmail,
                            identityProvider,
                            identityToken
                        )
                    )
                    // The server setup is stored before onLoginSuccess, so the caller's next step
                    // runs with the new server data in place.
                    DiscoverServerManager.InitServerForDataRepository(dataResidencyInfo)
                    onLoginSuccess()
                }

                private fun DataResidencyInfoObject.sanitizeUrls() {
                    val api = urls?.api
                    if (api != null && api.endsWith("/napi")) {
                        urls?.api = StringUtility.replaceFirst(api, "/napi", "")
                    }
                }

                // The message is passed through as received, with the error code.
                override fun onFail(errorCode: Int, errorMessage: String) {
                    onError(errorCode, errorMessage)
                }
            })
    }
}
