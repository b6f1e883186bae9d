/*
 * Serializable model whose id, uploadId, url and code are read-only outside the class, because
 * every setter is private.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EmptyMyDrivePresentation {
    /**
     * When the id key is absent, this stays 0.
     */
    @SerialName("id")
    var id: Long = 0L
        private set

    @SerialName("uploadId")
    var uploadId: String? = null
        private set

    @SerialName("url")
    var url: String? = null
        private set

    @SerialName("code")
    var code : String? = null
        private set
}
