/*
 * Models the body of a purchase-token login request: the token payload nests under "data", while
 * client_id and grant_type have default values that callers can override.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginWithPurchaseTokenRequestBodyObject(
    private val data: LoginData,
    @SerialName("client_id")
    val clientId: String = "mobile",
    @SerialName("grant_type")
    val grantType: String = "external"
) {

    @Serializable
    class LoginData(
        val provider: String = "GooglePlay",
        val purchaseToken: String?,
        val productId: String?
    )
}
