/*
 * Typed view of a time range's "Offset" and "Duration" as Long values, over a delegate.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyLong

class MCTimeRangeJson(private val delegate: IJson) : IJson by delegate {
    var offset: Long? by JsonPropertyLong("Offset")
    var duration: Long? by JsonPropertyLong("Duration")

    companion object
}
