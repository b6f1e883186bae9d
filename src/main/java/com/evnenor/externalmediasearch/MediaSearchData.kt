/*
 * Search result holding a media URL or id, a thumbnail URL, and an optional title and thumbnail
 * size. Equality and hashing cover all five fields, which the adapter's diff callback relies on.
 */
package com.evnenor.externalmediasearch

open class MediaSearchData(
    private val mediaUrlOrId: String?,
    private val thumbnailUrl: String?,
    private val title: String? = null,
    private val thumbnailWidth: Int? = null,
    private val thumbnailHeight: Int? = null,
) {
    /**
     * Exposes the stored URL-or-id value unchanged.
     */
    val mediaUrl: String?
        get() = mediaUrlOrId

    fun getThumbnailHeight(): Int? {
        return thumbnailHeight
    }

    fun getThumbnailUrl(): String? {
        return thumbnailUrl
    }

    fun getThumbnailWidth(): Int? {
        return thumbnailWidth
    }

    fun getTitle(): String? {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance, even
        // with identical fields.
        if (javaClass != other?.javaClass) return false

        other as MediaSearchData

        if (mediaUrlOrId != other.mediaUrlOrId) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (title != other.title) return false
        if (thumbnailWidth != other.thumbnailWidth) return false
        if (thumbnailHeight != other.thumbnailHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for null, so absent fields hash without throwing.
        var result = mediaUrlOrId.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbnailWidth.hashCode()
        result = 31 * result + thumbnailHeight.hashCode()
        return result
    }
}
