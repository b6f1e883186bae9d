/*
 * Forwards IJson to the wrapped object and exposes its Offset and Velocity entries as sub-object
 * properties.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJson

class InfiniteScrollJson(
    private val delegate: IJson
) : IJson by delegate {
    var offset by JsonPropertyJson("Offset", false)
    var velocity by JsonPropertyJson("Velocity", false)
}
