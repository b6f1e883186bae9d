/*
 * Serializable set of nullable limits; each property stays null when its key is absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LimitsObject {
    val slidesCount: Int? = null

    @SerialName("projectsTotalCount")
    val projectsCount: Int? = null

    @SerialName("recordingDuration")
    val recordingDurationSecMillis: Long? = null

    val localTemplatesTotalCount: Int? = null

    /**
     * Outside code cannot change this; only deserialization or this class sets it.
     */
    var entitlements: Entitlements? = null
        private set
}
