package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * Body of the request that registers a Google Play purchase with the portal.
 */
@Serializable
class RegisterPurchaseTokenBodyObject(
    val productId: String,
    val purchaseToken: String
)
