/*
 * Carries two nullable lists of permission entries as a serializable model; two instances are
 * equal when both lists are equal, which relies on each entry's own equality.
 */
package com.evnenor.portal.webservice.model

import java.util.Objects
import kotlinx.serialization.Serializable

@Serializable
class PresentationPermissionObject {
    var newUsersPermissions: List<PresentationPermissionRequestObjectData>? = null
    var permissions: List<PresentationPermissionRequestObjectData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentationPermissionObject) return false

        return (newUsersPermissions == other.newUsersPermissions
                && permissions == other.permissions)
    }

    /**
     * Hashes the same two lists that equals compares, keeping the pair consistent.
     */
    override fun hashCode(): Int {
        return Objects.hash(newUsersPermissions, permissions)
    }
}
