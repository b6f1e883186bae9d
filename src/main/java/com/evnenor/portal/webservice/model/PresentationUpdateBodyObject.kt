/*
 * Serializable AbstractObject subtype whose folderId stays 0 unless decoded input supplies one.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class PresentationUpdateBodyObject : AbstractObject() {
    var folderId: Int = 0
        private set
}
