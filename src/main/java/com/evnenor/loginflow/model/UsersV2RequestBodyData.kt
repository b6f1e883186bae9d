/*
 * Serializable registration request body in which every constructor field defaults to null, while
 * clientId, serialized as client_id, and accountDomain hold fixed values.
 */
package com.evnenor.loginflow.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UsersV2RequestBodyData (
    val email: String? = null,
    val displayName: String? = null,
    val password: String? = null,
    val registerCode: String? = null,

    val consents: List<String>? = null
) {
    @SerialName("client_id")
    val clientId: String = "mobile"
    val accountDomain: String = "EE"
}
