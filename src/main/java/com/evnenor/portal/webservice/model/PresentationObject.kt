package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.PresentationStatus
import com.evnenor.portal.webservice.model.enums.PublicTypes
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * kotlinx serialization generates the serializer for this class, and the no-argument primary
 * constructor lets every property start from its default.
 */
@Serializable
class PresentationObject() : AbstractObject(), IDriveContentItem {

        /**
         * Date has no built-in serializer, so Contextual requires one to be registered in the
         * serializers module used to encode or decode this class.
         */
        @Contextual
        var publishDate: Date? = null

        var name: String = ""

        var id: Long? = null

        var viewsCount: Long? = null

        var owner: UserObject? = null

        var isDeleted: Boolean? = null

        var url: String? = null

        @Contextual
        var modificationDate: Date? = null

        var duration: Long? = null

        var access: PublicTypes? = null

        var thumbnailUrl: String? = null

        var xplUrl: String? = null

        var isBanned: Boolean? = null

        var status: PresentationStatus? = null

        var slidesCount: Long? = null

        var description: String? = null

        var xplSize: Long? = null

        var code: String? = null

    /**
     * Builds a presentation from a snapshot; fields not copied here, such as owner, access and
     * publishDate, keep their null defaults.
     */
    constructor(snapshotObject: SnapshotObject) : this() {
        id = snapshotObject.id.toLong()
        // A missing snapshot name becomes an empty string, so name stays non-null.
        name = snapshotObject.snapshotName ?: ""
        xplUrl = snapshotObject.presFileUrl
        thumbnailUrl = snapshotObject.thumbnailUrl
        slidesCount = snapshotObject.slidesCount.toLong()
        duration = snapshotObject.duration.toLong()
        modificationDate = snapshotObject.getPublishedDate()
    }

    // A presentation can only be downloaded when it has a file URL.
    val downloadable: Boolean
        get() = xplUrl != null

}
