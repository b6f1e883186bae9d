/*
 * Snapshot owner decoded by kotlinx.serialization; private setters block reassignment outside the
 * class.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SnapshotOwnerObject : java.io.Serializable {
    var id: Int = 0
        private set
    var name: String? = null
        private set
    /**
     * Uses the serialized key avatar.
     */
    @SerialName("avatar")
    var avatarUrl: String? = null
        private set
}
