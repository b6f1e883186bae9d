/*
 * Logs in by sending a PRW code to the login client. On a token response, it replaces the current
 * session with the returned user and tokens. Failures become error data for the callback, and
 * success passes null.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.helpers

import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.LoginWithPrwCodeClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithPrwCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.Response

internal class LoginWithPrwCodeHelper : ILoginWithPrwCodeHelper {

    override fun login(code: String, after: (ErrorData?) -> Unit) {
        LoginWithPrwCodeClient().login(
            callback = object : ErrorFriendlyRestCallback<TokenObject>() {
                override fun onFail(errorCode: Int, errorMessage: String) {
                    // The debug text includes the numeric error code, which the user-facing extra
                    // message leaves out.
                    val debugMessage =
                        "Login with PRW code error, code: $errorCode, message: $errorMessage"
                    val errorData = ErrorData(
                        extraMessage = errorMessage,
                        debugMessage = debugMessage
                    )
                    after(errorData)
                }

                override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {
                    response.body()?.let { tokenObject ->
                        val user = tokenObject.user
                        // The account domain is taken from the returned user, so the stored login
                        // type matches what the response reports.
                        val signInResult = SignInResultObject(
                            user,
                            null,
                            user.accountDomain,
                            tokenObject.accessToken,
                            tokenObject.refreshToken,
                            null
                        )
                        // Logging out first clears the previous session before the new one is
                        // stored.
                        DiscoverUserManager.setLoggedOut()
                        DiscoverUserManager.setLoggedIn(signInResult)
                        after(null)
                    }
                }
            },
            body = LoginWithPrwCodeRequestBodyObject(
                LoginWithPrwCodeRequestBodyObject.LoginWithPrwCodeData(code)
            )
        )
    }
}
