/*
 * Signs a user in through the login client, first deleting any device registration saved on this
 * device. signInWithDeviceCheck is the entry point: if a saved register object exists, it calls
 * the device delete endpoint and runs the sign-in after that call either succeeds or fails. signIn
 * passes the login client's callbacks on to the caller's listener, replacing error messages for
 * known HTTP status codes with localized strings. handleSignInResult is called separately and
 * stores a non-null result as the logged-in user.
 */
package com.evnenor.loginflow.services

import android.content.Context
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.evnenor.R
import com.evnenor.loginflow.loginoutobjects.LogInOutClient
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.RegisterDeviceClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import retrofit2.Call
import retrofit2.Response

class LoginService(
    val loginUserClient: LogInOutClient,
    val registerDeviceClient: RegisterDeviceClient,
    val applicationContext: Context,

) : ILoginService {

    private val tag = "LoginService"

    /**
     * Both success and failure run onDone, so a failed delete still leads to the sign-in; the
     * callback's code parameter is the HTTP status and hides the registration code inside onFail.
     */
    private fun unregisterDevice(code: String, serialNumber: String, onDone: Runnable) {
        registerDeviceClient.delete(object : ErrorFriendlyRestCallback<Void>() {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                onDone.run()
            }

            override fun onFail(code: Int, errorMessage: String) {
                onDone.run()
            }

        }, code, serialNumber)
    }

    private fun signIn(body: LogInRegularData, listener: ISignInListener) {
        loginUserClient.login(body, object : ISignInListener {
            override fun onSignInSuccess(signInResultObject: SignInResultObject) {
                listener.onSignInSuccess(signInResultObject)

            }
            // Cancellation is not passed on, so the caller's listener receives no callback in that
            // case.
            override fun onSignInCancelled() {
            }

            override fun onSignInFailed(errorData: ErrorData) {
                listener.onSignInFailed(errorData)
            }

            override fun onSignInError(code: Int, message: String) {
                // Only onSignInError gets its message mapped; onSignInFailed passes its ErrorData
                // through unchanged.
                val errorMessage = mapErrorMessage(code, message)
                listener.onSignInError(code, errorMessage)
            }
        })
    }

    /**
     * Picks a localized string by HTTP status. For example, 503 and 504 share one string, and an
     * unlisted code such as 403 returns the server's message unchanged.
     */
    private fun mapErrorMessage(code: Int, message: String): String {
        return when (code) {
            400 -> applicationContext.resources.getString(R.string.lf)
            401 -> applicationContext.resources.getString(R.string.mf)
            406 -> applicationContext.resources.getString(R.string.nf)
            408 -> applicationContext.resources.getString(R.string.of)
            500 -> applicationContext.resources.getString(R.string.pf)
            503, 504 -> applicationContext.resources.getString(R.string.qf)
            else -> message
        }
    }


    fun signInWithDeviceCheck(body: LogInRegularData, listener: ISignInListener) {

        // The sign-in is wrapped in a Runnable so that the same step can run later from the delete
        // callback or straight away when nothing is registered.
        val onDoneRunnable = Runnable {
            signIn(body, listener)
        }

        val registerDeviceResponse = DiscoverRegisterDeviceService.loadRegisterObject()
        if (registerDeviceResponse != null) {
            unregisterDevice(registerDeviceResponse.code, registerDeviceResponse.serialNumber, onDoneRunnable)
        } else {
            onDoneRunnable.run()
        }
    }

    /**
     * A null result is ignored and leaves DiscoverUserManager unchanged; otherwise the result is
     * passed to setLoggedIn.
     */
    fun handleSignInResult(signInResultObject: SignInResultObject?, isSignUp: Boolean) {
        signInResultObject?.let {
            DiscoverUserManager.setLoggedIn(signInResultObject)
        }
    }
}
