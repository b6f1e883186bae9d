/*
 * Serializable creation request carrying a name and a total file size, written under the key
 * xplSize.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class SnapshotCreationParametersObject(
    val name: String,
    @SerialName("xplSize") val totalFilesize: Int,
)
