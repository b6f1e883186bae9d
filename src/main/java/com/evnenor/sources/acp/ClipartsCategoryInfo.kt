/*
 * Holds one clipart category as a serializable model; the JSON key thumb_url fills thumbUrl, and
 * the secondary constructor sets only name and cliparts.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ClipartsCategoryInfo
{
    var id: Long = 0
    var name: String? = null
    var description: String? = null

    @SerialName("thumb_url")
    var thumbUrl: String? = null
    var cliparts: List<ClipartInfo>? = null


    // Custom constructor.
    constructor(name: String, cliparts: List<ClipartInfo>)
    {
        this.name = name
        this.cliparts = cliparts
    }
}
