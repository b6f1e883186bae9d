/*
 * Sends a login request that exchanges a purchase token and product id for a TokenObject. It gets
 * the API from getNoCredentialsV2Api rather than from getV1Api or getV2Api, and the result reaches
 * the ErrorFriendlyRestCallback asynchronously.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithPurchaseTokenRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject

class PurchaseTokenClient : AbstractApiClient() {

    val tag = "LoginWithPurchaseTokenClient"

    /**
     * Both values are nullable and go unchanged into the nested LoginData body; this method does
     * no checking.
     */
    fun loginWithPurchaseToken(purchaseToken: String?, productId: String?, callback: ErrorFriendlyRestCallback<TokenObject>) {
        getNoCredentialsV2Api(PurchaseTokenApi::class.java).login(
                LoginWithPurchaseTokenRequestBodyObject(
                        LoginWithPurchaseTokenRequestBodyObject.LoginData(
                                purchaseToken = purchaseToken,
                                productId = productId
                        )
                )
        )?.enqueue(
                callback
        )
    }

}
