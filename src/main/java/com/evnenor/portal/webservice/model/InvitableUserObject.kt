/*
 * Serializable user record: any field missing from the input keeps its default, so userId becomes
 * -1.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class InvitableUserObject(
    val userId: Long = -1,
    var email: String? = null,
    val name: String? = null,
    val avatar: String? = null
)
