/*
 * Registers a new user and, on success, stores the returned tokens as the logged-in session. When
 * a user is cached and the request's register code equals the code in the saved device
 * registration, register first deletes that registration and then registers, whether or not the
 * delete succeeded. Otherwise it registers directly. registerUser builds a SignInResultObject from
 * the response, using the request's email and LoginType.EE, and saves it before it notifies the
 * listener.
 */
package com.evnenor.loginflow.services

import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.loginflow.api.EEDriveV2RegisterUserClient
import com.evnenor.loginflow.callbacks.IRegisterUserListener
import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.RegisterDeviceClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

class RegisterUserService(
    private val registerUserClient: EEDriveV2RegisterUserClient
): IRegisterUserService {

    private val tag = RegisterUserService::class.java.simpleName

    override fun register(body: UsersV2RequestBodyData, listener: IRegisterUserListener) {
        val cachedUser = DiscoverUserManager.getCachedUser()
        if (isRegisterCodeMatching(body) && cachedUser != null) {

            val onDoneRunnable = Runnable {
                registerUser(body, listener)
            }

            val registerDeviceResponse = DiscoverRegisterDeviceService.loadRegisterObject()
            // The register object is loaded again here; isRegisterCodeMatching has just required a
            // freshly loaded one to be non-null.
            unregisterDevice(registerDeviceResponse.code, registerDeviceResponse.serialNumber, onDoneRunnable)
        } else {
            registerUser(body, listener)
        }
    }

    private fun unregisterDevice(code: String, serialNumber: String, onDone: Runnable) {
        // A new RegisterDeviceClient is built for each call, and onDone runs on both success and
        // failure.
        RegisterDeviceClient().delete(object : ErrorFriendlyRestCallback<Void>() {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                onDone.run()
            }

            override fun onFail(code: Int, errorMessage: String) {
                onDone.run()
            }

        }, code, serialNumber)
    }



    private fun isRegisterCodeMatching(body: UsersV2RequestBodyData): Boolean {
        val registerDeviceResponse = DiscoverRegisterDeviceService.loadRegisterObject()
        // For example, registerCode "A1" with a saved code of "A1" gives true; a null
        // registerCode, no saved registration or a different code gives false.
        return  body.registerCode != null && registerDeviceResponse != null && registerDeviceResponse.code != null && registerDeviceResponse.code == body.registerCode
    }

    private fun registerUser(body: UsersV2RequestBodyData, listener: IRegisterUserListener) {
        this.registerUserClient.registerUser(object : ErrorFriendlyRestCallback<TokenObject>() {
            override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {
                val data = response.body()
                // A successful HTTP response with no body is reported to the listener as an error,
                // and nothing is saved.
                if (data != null) {
                    // The session is stored before onRegisterUserSuccess, so the listener runs
                    // after the logged-in user is set.
                    saveLoggedIn(SignInResultObject(data.user, body.email, LoginType.EE, data.accessToken, data.refreshToken))
                    listener.onRegisterUserSuccess()
                } else {
                    listener.onRegisterUserError("Success but body is null.")
                }
            }

            // Only the message reaches the listener; the HTTP code is not passed on.
            override fun onFail(code: Int, message: String) {
                listener.onRegisterUserError(message)
            }

        }, body)
    }

    /**
     * saveLoggedIn calls setLoggedIn, which hands the result to DiscoverUserManager.setLoggedIn.
     */
    private fun saveLoggedIn(signInResult: SignInResultObject) {
        setLoggedIn(signInResult)
    }

    private fun setLoggedIn(signInResultObject: SignInResultObject?) {
        DiscoverUserManager.setLoggedIn(signInResultObject)
    }

    companion object
}
