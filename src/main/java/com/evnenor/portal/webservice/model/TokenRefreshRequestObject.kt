/*
 * Builds a serializable token refresh body with snake_case keys; only refreshToken must be given,
 * while grant type and client id have defaults.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TokenRefreshRequestObject(
    @SerialName(value = "refresh_token")
    val refreshToken: String,
    @SerialName(value = "grant_type")
    val grantType: String = "refresh_token",
    @SerialName(value = "client_id")
    val clientId: String = "mobile"
)
