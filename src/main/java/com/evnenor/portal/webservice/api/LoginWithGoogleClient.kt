/*
 * Signs a user in through the server's Google login endpoint and signs them out again. login reads
 * stored consents; if a device registration with a serial number and a code is saved, it deletes
 * that registration first and logs in only after the delete call answers, otherwise it logs in at
 * once. The token response becomes a SignInResultObject for the ISignInListener, and failures map
 * to listener error or cancel calls. logout reports its outcome only through two optional
 * runnables.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.gdpr.viewmodel.IGDPRViewModel
import com.evnenor.loginflow.model.MaxTokensPerUserInfoData
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithGoogleRequestBody
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

class LoginWithGoogleClient : AbstractApiClient() {

    private val tag: String = "LoginWithGoogleClient"

    companion object {
        /**
         * Code passed to onFail when the server refuses the login for missing consents; the
         * listener then gets onSignInCancelled instead of an error.
         */
        const val NO_CONSENTS_ERROR_CODE = 406
    }

    /**
     * A saved registration triggers a delete only when both serialNumber and code are non-empty;
     * e.g. a saved serial with an empty code, or no saved object at all, logs in directly.
     */
    private fun deleteDeviceIfRegisteredAndLogin(callback: ISignInListener, login: String, password: String,
                                                 accessToken: String?, loginType: LoginType, code: String?,
                                                 viewModel: IGDPRViewModel?, consentsObject: ConsentsObject?) {
        val loginRunnable = Runnable {
            executeLogin(callback, viewModel, login, password, accessToken, loginType, code, consentsObject)
        }

        val registerObject = DiscoverRegisterDeviceService.loadRegisterObject()

        if (registerObject != null) {
            if (registerObject.serialNumber.isNotEmpty() && registerObject.code.isNotEmpty()) {
                val loginRunnableAfterDelete = Runnable {
                    executeLogin(callback, viewModel, login, password, accessToken, loginType, code, consentsObject)
                }

                deleteRegisteredDeviceAndLogin(registerObject.code, registerObject.serialNumber, loginRunnableAfterDelete)
            } else {
                loginRunnable.run()
            }
        } else {
            loginRunnable.run()
        }
    }

    /**
     * onSuccess and onFail of the delete both run the same login runnable, so a delete the server
     * rejects still continues to sign-in.
     */
    private fun deleteRegisteredDeviceAndLogin(deviceRegistrationCode: String, deviseSn: String, loginRunnable: Runnable) {
        RegisterDeviceClient().delete(object : ErrorFriendlyRestCallback<Void>() {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                loginRunnable.run()
            }

            override fun onFail(code: Int, errorMessage: String) {
                loginRunnable.run()
            }
        }, deviceRegistrationCode, deviseSn)
    }

    /**
     * The password argument is sent as the body's token field, and only the consents list of
     * consentsObject is included, null when consentsObject is null. If the API returns no Call,
     * nothing is sent and the listener is never called.
     */
    private fun executeLogin(callback: ISignInListener, viewModel: IGDPRViewModel?, login: String, password: String,
                             accessToken: String?, loginType: LoginType, code: String?, consentsObject: ConsentsObject?) {
        val restCallback = getRestCallbackWithGDPRCheck(callback, viewModel, login)

        val loginData = LoginWithGoogleRequestBody.LoginData(
                email = login,
                token = password,
                accessToken = accessToken,
                registerCode = code,
                consents = consentsObject?.consents
        )
        val loginRequestBody = LoginWithGoogleRequestBody(loginData)

        getNoCredentialsV2Api(LoginWithGoogleApi::class.java).login(loginType, loginRequestBody)
            ?.enqueue(restCallback)
    }

    private fun getRestCallbackWithGDPRCheck(callback: ISignInListener, viewModel: IGDPRViewModel?,
                                             login: String): ErrorFriendlyRestCallback<TokenObject?> {
        return object : ErrorFriendlyRestCallback<TokenObject?>() {
            override fun onSuccess(call: Call<TokenObject?>, response: Response<TokenObject?>) {
                val tokenBody = response.body()!!

                val userObject = tokenBody.user
                // The display name is the login string the caller passed, not a value from the
                // response.
                val displayName = login

                // The result is tagged LoginType.GOG whatever loginType was requested, and carries
                // the access and refresh tokens from the body.
                val signInInstanceObject = SignInResultObject(userObject, displayName, LoginType.GOG,
                        tokenBody.accessToken, tokenBody.refreshToken)

                // status 212 comes with the user's token limit in a response header
                if (response.code() == 212) {
                    // The header is parsed with toInt, e.g. a value of 5 sets a limit of 5; a
                    // missing header leaves userInfo unset.
                    val maxTokensPerUser = response.headers().get("x-max-tokens-per-user")
                    if (maxTokensPerUser != null) {
                        signInInstanceObject.userInfo = MaxTokensPerUserInfoData(maxTokensPerUser.toInt())
                    }
                }

                // The listener is told before any view model is asked to dismiss; login passes a
                // null view model, so that path never dismisses.
                callback.onSignInSuccess(signInInstanceObject)
                viewModel?.notifyDismissRequested()
            }

            override fun onCanceled(response: Response<TokenObject?>?) {
                super.onCanceled(response)
                // Cancellation and network errors both report code -1 after the base class
                // handling runs; a network error also forwards its message.
                callback.onSignInError(-1
                            , "")
            }

            override fun onNetworkError(errorMessage: String?) {
                super.onNetworkError(errorMessage)
                callback.onSignInError(-1, errorMessage)
            }

            override fun onFail(code: Int, message: String) {
                if (code == NO_CONSENTS_ERROR_CODE) {
                    callback.onSignInCancelled()
                } else {
                    callback.onSignInError(code, message)
                }
            }
        }
    }

    /**
     * Consents are read from DiscoverUserManager at the moment login is called.
     */
    fun login(callback: ISignInListener, login: String, password: String, accessToken: String?,
              loginType: LoginType, code: String?) {
        val consentsObject = DiscoverUserManager.GetConsents()
        deleteDeviceIfRegisteredAndLogin(callback, login, password, accessToken, loginType, code, null, consentsObject)
    }

    /**
     * Only onSuccess and onFail are overridden; a null runnable means that outcome is ignored.
     */
    fun logout(logoutSuccessRunnable: Runnable?, logoutFailedRunnable: Runnable?) {
        val restCallback = object : ErrorFriendlyRestCallback<Void>() {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                logoutSuccessRunnable?.run()
            }

            override fun onFail(code: Int, errorMessage: String) {
                logoutFailedRunnable?.run()
            }
        }

        getV2Api(LoginWithGoogleApi::class.java).logout()
            ?.enqueue(restCallback)
    }
}
