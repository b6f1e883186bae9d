/*
 * Holds a serialized token result: the user plus optional access, refresh and session values, with
 * expiresIn defaulting to zero.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TokenObject(
    val user: UserObject,
    val accessToken: String? = null,
    val clientId: String? = null,
    val expiresIn: Long = 0L,

    @SerialName(value = "jsessionid")
    val jSessionId: String? = null,
    val refreshToken: String? = null,
)
