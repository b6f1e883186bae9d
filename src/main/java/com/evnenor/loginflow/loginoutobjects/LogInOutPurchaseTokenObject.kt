/*
 * Logs in with a purchase token and a product id. On success it saves any password the server
 * returns for the shadow user and builds a SignInResultObject from the response. The session is
 * stored only when the data's flag is set, but the listener is told of success either way.
 * Failures go to onSignInError with the server's code and message.
 */
package com.evnenor.loginflow.loginoutobjects

import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.loginflow.loginoutobjects.data.ILoginData
import com.evnenor.loginflow.loginoutobjects.data.LogInPurchaseTokenData
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.PurchaseTokenClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.Response

class LogInOutPurchaseTokenObject : LogInOutBaseObject() {

    fun login(
        loginData: ILoginData,
        listener: ISignInListener
    ) {
        val client = PurchaseTokenClient()
        val purchaseTokenData = loginData as LogInPurchaseTokenData
        client.loginWithPurchaseToken(
            purchaseTokenData.purchaseToken,
            purchaseTokenData.productId,
            object : ErrorFriendlyRestCallback<TokenObject>() {
                override fun onFail(code: Int, message: String) {
                    listener.onSignInError(code, message)
                }

                override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {
                    val responseObject = response.body()!!
                    val user = responseObject.user
                    // Only a non-null password is saved; when it is null, no call is made.
                    val shadowUserPassword = user.password
                    if (shadowUserPassword != null) {
                        DiscoverUserManager.setShadowUserPassword(shadowUserPassword)
                    }
                    // Unlike the user-password path, the username comes from the server's user
                    // object and not from the login data.
                    val signInResultObject = SignInResultObject(
                        user, user.name, user.accountDomain,
                        responseObject.accessToken,
                        responseObject.refreshToken
                    )
                    // With flag false the caller gets the tokens without the user becoming logged
                    // in.
                    if ((loginData as LogInPurchaseTokenData).flag) {
                        setLoggedIn(signInResultObject)
                    }
                    listener.onSignInSuccess(signInResultObject)
                }

            })
    }
}
