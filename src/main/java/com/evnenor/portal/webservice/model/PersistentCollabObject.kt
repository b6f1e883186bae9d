/*
 * Serializable collaboration model with a room invite code and nested presentation, both null when
 * absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PersistentCollabObject {
    @SerialName("roomCode") var roomInviteCode: String? = null
        private set
    var presentation: PresentationWithCodeObject? = null
        private set

    /**
     * Computed on each read and not serialized, because it has no backing field.
     */
    val presentationCode: String? get() = presentation?.code
}
