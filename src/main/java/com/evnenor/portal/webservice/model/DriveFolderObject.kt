/*
 * Holds one drive folder's fields as a mutable record, serializable through kotlinx.serialization
 * and java.io.Serializable, and usable wherever an IDriveContentItem is expected.
 */
package com.evnenor.portal.webservice.model

import java.util.Date

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class DriveFolderObject: IDriveContentItem, java.io.Serializable {
    /**
     * Defaults to -1 rather than null, so id always has a value.
     */
    var id:             Long       = -1
    var name:           String?    = null
    var description:    String?    = null
    var parentId:       Long?      = null
    var owner:          UserObject? = null
    var presentationsCount:  Long? = null
    var code:           String?    = null
    var isShared:       Boolean?   = null
    /**
     * Date has no built-in kotlinx serializer, so encoding needs a contextual one registered in
     * the format's serializers module.
     */
    @Contextual
    var creationDate:   Date?      = null
    var size:           Long       = 0
    var static: String? = null
    var shortcut: Boolean? = null
        var isReadOnly: Boolean? = null
        var url: String? = null
}
