/*
 * Packs productId and purchaseToken into a RegisterPurchaseTokenBodyObject, then enqueues the
 * registerPurchase call from getV2Api and reports to the ErrorFriendlyRestCallback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.RegisterPurchaseResponseObject
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyObject

class RegisterPurchaseClient : AbstractApiClient() {

    fun registerPurchase(productId: String, purchaseToken: String, callback: ErrorFriendlyRestCallback<RegisterPurchaseResponseObject>) {
        // Argument order matters here: the body constructor receives productId first, then
        // purchaseToken.
        getV2Api(RegisterPurchaseApi::class.java).registerPurchase(RegisterPurchaseTokenBodyObject(
                productId, purchaseToken
        ))?.enqueue(
                callback
        )
    }
}
