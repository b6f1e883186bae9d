/*
 * Logs a user in by sending a code to the login web call and turning the returned tokens into a
 * signed-in session. The code is wrapped in the request body. The response's user, that user's
 * account domain and both tokens fill a SignInResultObject. DiscoverUserManager then switches the
 * session to that result before the callback is told the login succeeded.
 */
package com.evnenor.prometheanbidirectionalsso

import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.LoginWithPrwCodeClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithPrwCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject

import retrofit2.Call
import retrofit2.Response

class LoginWithPrwCodeHelper : ILoginWithPrwCodeHelper {
    // Logs in with the given code; the callback gets null after a successful login or the error details on failure.
    fun login(code: String, callback: (ErrorData?) -> Unit) {
        LoginWithPrwCodeClient().login(object : ErrorFriendlyRestCallback<TokenObject>() {
            override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {
                // A successful response with no body invokes no callback at all.
                response.body()?.let {
                    val user = it.user
                    val signInResultObject = SignInResultObject(
                        user,
                        null,
                        user.accountDomain,
                        it.accessToken,
                        it.refreshToken
                    )
                    // On every successful login, setLoggedOut is called before setLoggedIn,
                    // whatever session was active.
                    DiscoverUserManager.setLoggedOut()
                    DiscoverUserManager.setLoggedIn(signInResultObject)
                    callback(null)
                }
            }

            override fun onFail(code: Int, message: String) {
                // The debug message holds both the code and the message, while extraMessage holds
                // only the message.
                callback(ErrorData(extraMessage = message, debugMessage = "Login with PRW code error, code: $code, message: $message"))
            }
        }, LoginWithPrwCodeRequestBodyObject(LoginWithPrwCodeRequestBodyObject.LoginWithPrwCodeData(code)))
    }
}
