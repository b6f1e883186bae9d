/*
 * Serializable clipart record whose JSON id and thumbnail keys map onto differently named
 * properties.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ClipartInfo private constructor(
    @SerialName("id")
        var clipartId: Long = 0L,
        var url: String? = null,
        var name: String? = null,

        @SerialName("thumb_url_60px")
        var thumbUrl60px: String? = null,

        @SerialName("thumb_url_120px")
        var thumbUrl120px: String? = null
) {

    /**
     * Builds a record from a single URL, reusing it for both thumbnail sizes, with id 0 and no
     * name.
     */
    public constructor(url: String) : this(
        0L,
            url,
            null,
            url,
            url
    )

}
