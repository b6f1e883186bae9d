/*
 * Gives the app a signed-in session without asking the user for credentials. When already logged
 * in, it rebuilds a SignInResultObject from the cached user and stored web tokens without a
 * network call. Otherwise it generates a random password and asks the server to create a shadow
 * user. It then stores the session and password and reports success. Each branch routes its
 * outcome to a single listener method: success, other error, sign-in error, network error or
 * cancellation.
 */
package com.evnenor.cloudservices.billing.shadowuser

import com.evnenor.cloudservices.billing.callbacks.ISignInListenerWithErrorsHandling
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.CreateShuUserBodyObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.Response

class ShadowUserService(private val usersClient: UsersClient) : IShadowUserService {

    /**
     * Signs in with the cached user when already logged in, otherwise creates a shadow user and logs in with it.
     */
    fun signIn(listener: ISignInListenerWithErrorsHandling) {
        if (DiscoverUserManager.isLogged()) {
            val cachedUser = DiscoverUserManager.getCachedUser()

            // Being logged in with no cached user is reported as onOtherError rather than a
            // success.
            cachedUser?.let { user ->
                val tokens = DiscoverUserManager.getWebTokens()
                listener.onSignInSuccess(
                    SignInResultObject(
                        user, user.name, user.accountDomain, tokens.accessToken, tokens.refreshToken
                    )
                )
            }?: listener.onOtherError("User object is null.")
        } else {
            // The password is generated here so that the value sent to the server is the same one
            // persisted on success.
            val password = generateShadowPassword()
            usersClient.createShadowUser(
                CreateShuUserBodyObject(password = password),
                object : ErrorFriendlyRestCallback<TokenObject?>() {
                    override fun onSuccess(
                        call: Call<TokenObject?>,
                        response: Response<TokenObject?>
                    ) {
                        val token = response.body()!!

                        val user = token.user

                        val signInResult = SignInResultObject(
                            user,
                            user.name,
                            user.accountDomain,
                            token.accessToken,
                            token.refreshToken
                        )

                        // The session is stored before the listener is notified, so the listener
                        // already sees the logged-in state.
                        storeLoggedInSession(signInResult, password)

                        listener.onSignInSuccess(signInResult)
                    }

                    override fun onFail(code: Int, message: String) = listener.onSignInError(code, message)

                    override fun onNetworkError(errorMessage: String?) = listener.onNetworkError(errorMessage)

                    // On cancellation the response is dropped and the listener receives null.
                    override fun onCanceled(response: Response<TokenObject?>?) = listener.onRequestCanceled(null)
                })
        }
    }

    /**
     * Stores the logged-in session and persists the shadow user password.
     */
    private fun storeLoggedInSession(
        signInResult: SignInResultObject,
        password: String
    ) {
        DiscoverUserManager.setLoggedIn(signInResult)
        DiscoverUserManager.setShadowUserPassword(password)
    }

    companion object
}
