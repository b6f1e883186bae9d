/*
 * Holds the serializable login request body for login type EE, with credentials, consents and
 * register code nested under data.
 */
package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * client_id and grant_type fall back to "mobile" and "external" when the caller passes no value.
 */
@Serializable
data class LogInRegularShuData(
    val data: LoginRegularShuDataDetails?,
    val client_id: String = "mobile",
    val grant_type: String = "external"
) : ILoginData {
    // JVM-transient only: still serialized, but left out of equals/hashCode/toString
    @kotlin.jvm.Transient
    override val loginType: LoginType = LoginType.EE

    /**
     * Every field has a default, so empty details are valid. registerCode is written under the
     * ee_registerCode key.
     */
    @Serializable
    class LoginRegularShuDataDetails(
        val login: String? = null,
        val password: String? = null,
        val consents: List<String> = mutableListOf(),
        @SerialName("ee_registerCode")
        var registerCode: String? = null,
    )
}
