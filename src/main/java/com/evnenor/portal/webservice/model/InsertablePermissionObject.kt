/*
 * Builds a permission entry for a batch request, tagged "POST" under the "method" discriminator,
 * that carries a permission plus either a user id or an email.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.SharePermissionType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("POST")
@JsonClassDiscriminator("method")
class InsertablePermissionObject : PermissionBatchItem {
    var userId: Long? = null
        private set
    var permission: SharePermissionType? = null
        private set
    var userEmail: String? = null
        private set

    companion object {
        @JvmStatic
        fun fromPermissionObject(permissionObject: PresentationPermissionRequestObjectData): InsertablePermissionObject {
            return InsertablePermissionObject().apply {
                permission = permissionObject.permission
                // A userId of -1 marks a user known only by email, so only userEmail is set and
                // userId stays null; otherwise only userId is set.
                if (permissionObject.userId == -1L) {
                    userEmail = permissionObject.userEmail
                } else {
                    userId = permissionObject.userId
                }
            }
        }
    }
}
