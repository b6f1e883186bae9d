/*
 * Defines the serializable login request body, which nests the code under "data" beside default
 * client, grant type and provider values.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginWithPrwCodeRequestBodyObject(
    val data: LoginWithPrwCodeData,
    @SerialName("client_id")
    val clientId: String = "mobile",
    @SerialName("grant_type")
    val grantType: String = "external",
    val provider: String = "PRW"
) {
    /**
     * Nested so that the code serializes as its own object, {"code": ...}, under the "data" key.
     */
    @Serializable
    data class LoginWithPrwCodeData(
        val code: String
    )
}
