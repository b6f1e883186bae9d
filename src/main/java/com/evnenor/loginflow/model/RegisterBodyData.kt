/*
 * Registration request body where every constructor field defaults to null, plus two fixed-value
 * fields declared in the class body.
 */
package com.evnenor.loginflow.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class RegisterBodyData(
	val email: String? = null,
	val displayName: String? = null,
	val password: String? = null,
	val registerCode: String? = null,
	val consents: List<String>? = null,
) {
	/**
	 * Overrides the serialized key to client_id.
	 */
	@SerialName("client_id")
	val clientId: String = "mobile"

	val accountDomain: String = "EE"
}
