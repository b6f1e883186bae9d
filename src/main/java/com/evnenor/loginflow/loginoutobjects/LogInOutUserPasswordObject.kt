/*
 * Username-and-password log-in and log-out against EEDriveV2LogInOutClient. Log-in builds a
 * SignInResultObject from the token response and the username in the login data. It attaches a
 * per-user token limit when the server sends one, stores the session, and then reports success.
 * Log-out calls the server and clears local state on either outcome.
 */
package com.evnenor.loginflow.loginoutobjects

import android.app.Activity
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.loginflow.api.EEDriveV2LogInOutClient
import com.evnenor.loginflow.loginoutobjects.data.ILoginData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.model.MaxTokensPerUserInfoData
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.Response

class LogInOutUserPasswordObject : LogInOutBaseObject() {

    override fun logOut(listener: ISignOutListener, context: Activity?) {
        // Local log-out and the listener run whether the server call succeeds or fails, so a
        // failed server call still logs the user out locally.
        EEDriveV2LogInOutClient().logout2(object : ErrorFriendlyRestCallback<Void>() {
            override fun onFail(code: Int, message: String) {
                logOutAndNotify(listener)
            }

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                logOutAndNotify(listener)
            }

        })

    }

    fun login(loginData: ILoginData, listener: ISignInListener) {
        val eeDriveV2LogInOutClient = EEDriveV2LogInOutClient()
        // loginData must be a LogInRegularData; the same object is sent as the request data and
        // later read for the username.
        eeDriveV2LogInOutClient.login(object :
            ErrorFriendlyRestCallback<TokenObject>() {
            override fun onFail(code: Int, message: String) {
                listener.onSignInError(code, message)
            }

            override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {

                // A successful response can still lack a body; that case is reported as error code
                // -1 instead of a sign-in.
                val responseObject = response.body()
                if (responseObject != null) {

                    val user = responseObject.user
                    // The username is taken from the login data and not from the server response.
                    val username = (loginData as LogInRegularData).username
                    val accountDomain = user.accountDomain
                    val accessToken = responseObject.accessToken
                    val refreshToken = responseObject.refreshToken
                    val signInResultObject =
                        SignInResultObject(user, username, accountDomain, accessToken, refreshToken)

                    // The limit is added only for a 212 status with the header present; for
                    // example, a header value "5" attaches MaxTokensPerUserInfoData(5). Otherwise
                    // userInfo is not set here.
                    if (response.code() == 212) {
                        val headerTokenValue = response.headers()["x-max-tokens-per-user"]
                        if (headerTokenValue != null) {
                            val maxTokens: Int = headerTokenValue.toInt()
                            signInResultObject.userInfo = MaxTokensPerUserInfoData(maxTokens)
                        }
                    }

                    // The session is stored before the listener runs, so listeners see the user as
                    // logged in.
                    setLoggedIn(signInResultObject)
                    listener.onSignInSuccess(signInResultObject)
                } else {
                    listener.onSignInError(
                        -1,
                        "LogInOutUserPasswordObject: response successful but no response body."
                    )
                }

            }
        }, loginData as LogInRegularData)
    }
}
