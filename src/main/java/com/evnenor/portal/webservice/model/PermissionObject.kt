/*
 * Serializable permission model; only deserialization or this class can set the joinable flag and
 * room code.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.Permission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PermissionObject (
    @SerialName("Permission") val permission: Permission,
) {
    @SerialName("Joinable") var isJoinable: Boolean = false
        private set
    /**
     * Stays null when the input omits it.
     */
    var roomCode: String? = null
        private set
}
