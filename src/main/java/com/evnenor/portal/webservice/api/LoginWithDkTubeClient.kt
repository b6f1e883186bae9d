/*
 * Exchanges a sign-in auth code for tokens and reports the outcome to an ISignInListener, and it
 * also logs the user out. login posts the code through the no-credentials v2 API, and
 * getRestCallback adapts the REST callback to the listener. Cancellation and network errors map to
 * code -1, onFail passes its code and message through, and success packs the user and both tokens
 * into a SignInResultObject. logout clears local login state and runs the given runnable whenever
 * onSuccess or onFail fires.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithDkTubeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

class LoginWithDkTubeClient : AbstractApiClient() {
    private fun getRestCallback(
        callback: ISignInListener,
        loginType: LoginType
    ): ErrorFriendlyRestCallback<TokenObject?> {
        return object : ErrorFriendlyRestCallback<TokenObject?>() {
            override fun onCanceled(response: Response<TokenObject?>?) {
                super.onCanceled(response)
                // A -1 code with an empty message tells the listener the call was cancelled, with
                // no server code to report.
                callback.onSignInError(-1, "")
            }

            override fun onFail(code: Int, errorMessage: String) {
                callback.onSignInError(code, errorMessage)
            }

            override fun onNetworkError(errorMessage: String?) {
                super.onNetworkError(errorMessage)
                callback.onSignInError(-1, errorMessage)
            }

            override fun onSuccess(call: Call<TokenObject?>, response: Response<TokenObject?>) {
                // This assumes a successful response always carries a token body; a null body
                // throws here.
                val tokenObject = response.body()!!
                val user = tokenObject.user

                val signInResultObject = SignInResultObject(
                    user,
                    null,
                    loginType,
                    tokenObject.accessToken,
                    tokenObject.refreshToken
                )
                callback.onSignInSuccess(signInResultObject)
            }
        }
    }

    private fun loginCodeInternal(callback: ISignInListener, authCode: String, loginType: LoginType) {
        val callback = getRestCallback(callback, loginType)
        val data = LoginWithDkTubeRequestBodyObject.LoginData(authCode)
        val loginRequestBody = LoginWithDkTubeRequestBodyObject(data)
        // loginType.toString() becomes the {dkSource} path segment.
        val call =
            getNoCredentialsV2Api(LoginWithDkTubeApi::class.java).login(loginType.toString(), loginRequestBody)
        call.enqueue(callback)
    }

    fun login(callback: ISignInListener, authCode: String, loginType: LoginType) {
        loginCodeInternal(callback, authCode, loginType)
    }

    fun logout(logoutSuccessRunnable: Runnable?) {
        // onFail and onSuccess do the same thing, so the user is logged out locally even when the
        // server rejects the token deletion.
        val callback: ErrorFriendlyRestCallback<Void> = object : ErrorFriendlyRestCallback<Void>() {
            override fun onFail(code: Int, errorMessage: String) {
                DiscoverUserManager.setLoggedOut()
                logoutSuccessRunnable?.run()
            }

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                DiscoverUserManager.setLoggedOut()
                logoutSuccessRunnable?.run()
            }
        }
        // The call goes through LoginWithGoogleApi, which declares the same DELETE
        // /napi/v2/auth/token as LoginWithDkTubeApi.
        val call = getV2Api(LoginWithGoogleApi::class.java).logout()
        call.enqueue(callback)
    }

}
