/*
 * Serializable sharing settings for a presentation: id, name, per-access-option permission types
 * and an optional status.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.PresentationStatus
import com.evnenor.portal.webservice.model.enums.ShareAccessOption
import com.evnenor.portal.webservice.model.enums.SharePermissionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PresSharingOptionsObject (
    val id: Long,
    @SerialName("presentationName") val name: String,
    @SerialName("sharingPermissions") val permissions: Map<ShareAccessOption?, SharePermissionType?>,
) {
    /**
     * Null when the input lacks it.
     */
    var status: PresentationStatus? = null
        private set
}
