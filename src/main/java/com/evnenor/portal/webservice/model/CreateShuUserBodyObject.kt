/*
 * Serializable account-creation body where only password is required and the client id, consents
 * and account domain have defaults.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CreateShuUserBodyObject(
    @SerialName("client_id")
    private val clientId: String = "mobile",
    private val password: String,
    private val consents: List<String> = listOf(),
    private val accountDomain: String = "SHU",
)
