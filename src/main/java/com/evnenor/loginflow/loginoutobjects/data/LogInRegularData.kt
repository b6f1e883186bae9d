/*
 * A serializable password-grant login payload; every field has a default, so it can be built with
 * no arguments.
 */
package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LogInRegularData(
    val username: String? = null,
    val password: String? = null,
    @SerialName("ee_consents") private val consents: List<String>? = null,
    @SerialName("ee_registerCode") val code: String? = null,
    @SerialName("client_id") val client_id: String = "mobile",
    @SerialName("grant_type") val grant_type: String = "password")
    : ILoginData
{
    // Left out of serialization, so the encoded form holds only the credential, consent, code,
    // client and grant fields.
    @Transient
    override val loginType: LoginType = LoginType.EE
}
