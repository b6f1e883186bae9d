/*
 * Models one snapshot record exchanged with a web service, with several JSON keys mapped onto
 * differently named properties. Every property has a default, so a payload missing any key still
 * decodes. It also implements java.io.Serializable, so instances can be passed through Java
 * serialization. Identity depends only on id and code, and the publish date string is turned into
 * a Date on request.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.SlideObject
import com.evnenor.portal.webservice.model.enums.PresentationStatus
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SnapshotObject(
                     val isBanned: Boolean = false,
                     val code: String? = null,
                     val compressionProgress: Int = 0,
                     @SerialName("creator")
                     val snapshotCreator: SnapshotOwnerObject? = null,
                     val isDeleted: Boolean = false,
                     val description: String? = null,
                     val duration: Int = 0,
                     val id: Int = 0,
                     @SerialName("mp4Url")
                     val videoUrl: String? = null,
                     @SerialName("name")
                     val snapshotName: String? = null,
                     @SerialName("owner")
                     val snapshotOwner: SnapshotOwnerObject? = null,
                     val publishDate: String? = null,
                     val slidesCount: Int = 0,
                     val status: PresentationStatus? = null,
                     val thumbnailUrl: String? = null,
                     @SerialName("url")
                     val snapshotUrl: String? = null,
                     val viewsCount: Int = 0,
                     @SerialName("xplUrl")
                     val presFileUrl: String? = null,
                     val slides: List<@Serializable(with = SlideObjectKSerializer::class) SlideObject>? = null,
                     val isNew: Boolean = false,
                     @SerialName("othersCanDownload")
                     val isDownloadAllowed: Boolean = false,
                     val estimatedCompressionTime: Int? = null,
                     val mp4Size: Int? = null,
                     val parentId: Int = 0
                    ) : java.io.Serializable {

    // Parses publishDate with the yyyy-MM-dd pattern in the default time zone, so "2021-03-05"
    // becomes local midnight of that day. Text after a leading date, such as "2021-03-05T10:00",
    // is ignored. A null or non-matching value falls back to the current time.
    fun getPublishedDate(): Date =
        try {
            SimpleDateFormat("yyyy-MM-dd")
                .parse(this.publishDate ?: "") ?: Date()

        } catch (e: Exception) {
            e.printStackTrace()

            Date()
        }

    // Only id and code are compared, so two snapshots with different names or statuses are still
    // equal.
    override fun equals(other: Any?): Boolean {
        if (other is SnapshotObject) {
            return this.id == other.id && this.code == other.code
        }
        return false
    }

    // Stays consistent with equals, since equal objects share id and code. For example, id 7 with
    // a null code hashes to 7.
    override fun hashCode(): Int = id + (this.code?.hashCode() ?: 0)

}
