/*
 * Log-in and log-out for LogInRegularShuData, using the loginShu endpoint. It follows the same
 * pattern as LogInOutUserPasswordObject: log-out clears local state on either server outcome, and
 * log-in builds a SignInResultObject, stores the session and then reports success. A missing body
 * is reported as error -1. It differs in taking the username from the login field of the data's
 * nested object, and it has no status-212 token-limit handling.
 */
package com.evnenor.loginflow.loginoutobjects

import android.app.Activity
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.loginflow.api.EEDriveV2LogInOutClient
import com.evnenor.loginflow.loginoutobjects.data.ILoginData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularShuData
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.Response

class LogInOutUserPasswordShuObject : LogInOutBaseObject() {

    override fun logOut(listener: ISignOutListener, context: Activity?) {
        // Either server outcome ends in logOutAndNotify, so local state is cleared even when the
        // server call fails.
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
        // loginData must be a LogInRegularShuData; it is both the request data and the source of
        // the username.
        eeDriveV2LogInOutClient.loginShu(object :
            ErrorFriendlyRestCallback<TokenObject>() {
            override fun onFail(code: Int, message: String) {
                listener.onSignInError(code, message)
            }

            override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {

                val responseObject = response.body()
                if (responseObject != null) {
                    val user = responseObject.user
                    val regularData = loginData as LogInRegularShuData
                    val customShuUserObject = regularData.data
                    // When the nested data object is null, the username is null and is passed on
                    // as null.
                    val username = customShuUserObject?.login
                    val accountDomain = user.accountDomain
                    val accessToken = responseObject.accessToken
                    val refreshToken = responseObject.refreshToken
                    val signInResultObject =
                        SignInResultObject(user, username, accountDomain, accessToken, refreshToken)
                    // The session is stored before the listener runs, so the caller already sees
                    // the user as logged in.
                    setLoggedIn(signInResultObject)
                    listener.onSignInSuccess(signInResultObject)
                } else {
                    listener.onSignInError(
                        -1,
                        "LogInOutUserPasswordShuObject: response successful but no response body."
                    )
                }

            }
        }, loginData as LogInRegularShuData)
    }
}
