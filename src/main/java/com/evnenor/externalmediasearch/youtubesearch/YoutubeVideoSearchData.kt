/*
 * YouTube video search result: the base media fields plus a raw duration string. Equality and
 * hashing add duration to the base class's checks, and equals requires the identical runtime
 * class.
 */
package com.evnenor.externalmediasearch.youtubesearch

import com.evnenor.externalmediasearch.MediaSearchData

class YoutubeVideoSearchData(videoId: String?, thumbnailUrl: String?, title: String?,
                             duration: String?, thumbnailWidth: Int?, thumbnailHeight: Int?):
    MediaSearchData(videoId, thumbnailUrl, title, thumbnailWidth, thumbnailHeight) {

    val duration: String? = duration

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as YoutubeVideoSearchData

        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null duration adds 0 through Kotlin's nullable hashCode.
        result = 31 * result + duration.hashCode()
        return result
    }
}
