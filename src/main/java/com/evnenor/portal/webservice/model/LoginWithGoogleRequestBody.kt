/*
 * Request body for an external login that nests email and token data under "data", beside client
 * and grant fields that default to "mobile" and "external".
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginWithGoogleRequestBody (
    private val data: LoginData,
    @SerialName("client_id") val clientId: String = "mobile",
    @SerialName("grant_type") val grantType: String = "external",
    ) {
    /**
     * The three nullable fields have no defaults, so callers must pass them explicitly, even as
     * null.
     */
    @Serializable
    class LoginData(
        val email: String,
        @SerialName("id_token") val token: String,
        @SerialName("access_token") val accessToken: String?,
        @SerialName("ee_registerCode") val registerCode: String?,
        @SerialName("ee_consents") val consents: List<String>?,
    )
}
