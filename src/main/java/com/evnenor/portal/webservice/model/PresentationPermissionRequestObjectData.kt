/*
 * Describes one permission grant with a share permission type and a REST method that defaults to
 * POST. The target user is given by email, by an invitable user object, or by numeric ids.
 * Equality and hashing use only userId, id and userEmail, so permission, method and the other
 * fields never affect equality.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.RestMethod
import com.evnenor.portal.webservice.model.enums.SharePermissionType
import kotlinx.serialization.Serializable

@Serializable
class PresentationPermissionRequestObjectData {
    var user: InvitableUserObject? = null

    // Unset ids read back as -1.
    var userId: Long? = null
        get() = field ?: -1L

    var id: Long? = null
        get() = field ?: -1L

    var userEmail: String? = null
    var groupId: Long? = null
        get() = field ?: -1L

    var sponsorId: Long? = null
        get() = field ?: -1L

    var myOrganisation = false

    var permission: SharePermissionType? = null

    var method: RestMethod = RestMethod.POST

    constructor()

    constructor(email: String?, permission: SharePermissionType?) {
        userEmail = email
        this.permission = permission
    }

    constructor(invitableUserObject: InvitableUserObject, permission: SharePermissionType?) {
        user = invitableUserObject
        // Copies the id so equals and isTheSameUser can match on it without reading the user
        // object.
        userId = invitableUserObject.userId
        this.permission = permission
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentationPermissionRequestObjectData) return false

        // Both getters turn an unset id into -1, so two entries with no id compare equal on this
        // field; hashCode reads the same values.
        if (userId != other.userId) return false
        if (id != other.id) return false
        if (userEmail != other.userEmail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (userEmail?.hashCode() ?: 0)
        return result
    }

    /**
     * Example: an entry whose userId is unset reads -1, so it matches next only when next.userId
     * is also -1 or the emails agree.
     */
    fun isTheSameUser(next: InvitableUserObject): Boolean {
        // The userId getter never returns null, so only the email check can fail on null; a
        // match on either the id or the email is enough.
        return userId.let { it != null && it == next.userId } || userEmail.let { it != null && it == next.email }
    }
}
