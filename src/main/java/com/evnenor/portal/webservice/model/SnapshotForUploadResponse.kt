/*
 * Decoded upload response; fields stay null when their keys are absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SnapshotForUploadResponse {
    var uploadId: String? = null
        private set

    /**
     * Read from key snapshot.
     */
    @SerialName("snapshot")
    var createdSnapshot: SnapshotObject? = null
        private set
}
