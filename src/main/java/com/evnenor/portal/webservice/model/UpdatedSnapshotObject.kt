/*
 * Serializable snapshot update with description, name and a download flag; allowDownload is
 * written and read under the serialized name othersCanDownload.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdatedSnapshotObject(
    val description: String,
    val name: String,
    @SerialName("othersCanDownload")
    val allowDownload: Boolean
)
