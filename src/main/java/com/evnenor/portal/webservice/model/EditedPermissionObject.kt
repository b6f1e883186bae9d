/*
 * Builds a serializable batch entry named PUT from permission request data. The permission is
 * always copied, then exactly one of the id or the user email is set, never both.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.SharePermissionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("PUT")
@JsonClassDiscriminator("method")
class EditedPermissionObject : PermissionBatchItem {
    /**
     * Associated user id
     */
    private var id: Long? = null

    /**
     * New permission
     */
    private var permission: SharePermissionType? = null

    /**
     * Associated user Email
     */
    private var userEmail: String? = null

    companion object {
        @JvmStatic
        fun fromPermissionObject(permissionObject: PresentationPermissionRequestObjectData): EditedPermissionObject {
            val permission = EditedPermissionObject()
            permission.permission = permissionObject.permission

            val userId = permissionObject.userId
            // A null userId or any value other than -1 keeps the request's id. Only -1 switches to
            // the email: userId 42 copies id, and userId -1 copies userEmail.
            if (userId == null || userId != -1L) {
                permission.id = permissionObject.id
            } else {
                permission.userEmail = permissionObject.userEmail
            }

            return permission
        }
    }
}
