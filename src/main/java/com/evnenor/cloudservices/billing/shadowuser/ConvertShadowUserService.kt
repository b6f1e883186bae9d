/*
 * Converts a shadow user into a Google-domain account on the server, then updates local login
 * state to match. After the conversion succeeds, it sets the login name and GOG type and patches
 * the cached user. It then fetches the user again to replace the cache, and calls
 * listener.onFinished after that second call whatever its outcome. Conversion failures go to
 * onAlreadyRegistered, onFail or onNetworkError, and in those cases onFinished is not called.
 */
package com.evnenor.cloudservices.billing.shadowuser

import com.evnenor.cloudservices.billing.callbacks.IConvertShadowUserListener
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ConvertShuUserRequestBodyObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

/**
 * By default this constructs its own UsersClient, but the caller can pass a different one.
 */
class ConvertShadowUserService(
    private val usersClient: UsersClient = UsersClient()
) : IConvertShadowUserService {

    override fun convertToGoogleAccount(
        email: String,
        shuPassword: String,
        consents: List<String>,
        listener: IConvertShadowUserListener
    ) {
        val bodyShu = ConvertShuUserRequestBodyObject(
            email = email,
            consents = consents
        )

        usersClient.convertShadowUser(bodyShu, shuPassword, object : ErrorFriendlyRestCallback<Void?>() {
            override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                DiscoverUserManager.setUserLogin(email)
                DiscoverUserManager.setLoginType(LoginType.GOG)
                updateCachedUserEmail(email)
                updateCachedUser(listener)
            }

            override fun onFail(code: Int, message: String) {
                // The match is on message text and ignores case. For example, "User Already
                // Registered" goes to onAlreadyRegistered, and any other failure passes its code
                // and message through.
                val alreadyRegisteredError = message.contains("already registered", ignoreCase = true)
                if (alreadyRegisteredError) {
                    listener.onAlreadyRegistered();
                } else {
                    listener.onFail(code, message)
                }
            }

            override fun onNetworkError(errorMessage: String?) {
                listener.onNetworkError(errorMessage)
            }
        })
    }

    /**
     * This does nothing when no user is cached. Otherwise the patched copy stands in until
     * updateCachedUser's fetch returns.
     */
    private fun updateCachedUserEmail(email: String) {
        val user = DiscoverUserManager.getCachedUser()
        user?.apply {
            accountDomain = LoginType.GOG
            this.email = email
            DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(user)
        }
    }

    /**
     * Fetches the current user and refreshes the cached user and login type.
     */
    private fun updateCachedUser(listener: IConvertShadowUserListener) {
        usersClient.getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
            override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                val userObject = response.body()

                userObject?.let {
                    DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(it)
                    // The login type is only overwritten when the server returns an account
                    // domain; otherwise GOG set earlier remains.
                    it.accountDomain?.let { login ->
                        DiscoverUserManager.setLoginType(login)
                    }
                }

                listener.onFinished()
            }

            // Refresh failures still finish because the conversion already succeeded. The cache
            // then keeps the copy patched by updateCachedUserEmail.
            override fun onFail(code: Int, message: String) = listener.onFinished()

            override fun onNetworkError(errorMessage: String?) = listener.onFinished()
        })
    }

    companion object
}
