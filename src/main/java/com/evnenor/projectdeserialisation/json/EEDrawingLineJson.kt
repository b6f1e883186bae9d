package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyJsonWrapped
import com.evnenor.json.JsonPropertyJsonWrappedList
import com.evnenor.json.JsonPropertyLong
import com.evnenor.json.JsonPropertyNumeric

/**
 * Typed view of one drawing line: its ids, range indices, line type, colour, thickness, options
 * and points. Every other IJson call goes to the wrapped delegate.
 */
internal class EEDrawingLineJson(private val delegate: IJson) : IJson by delegate {
    var uniqueId by JsonProperty<String?>("UniqueId")
    var parentUniqueId by JsonProperty<String?>("ParentUniqueId", true)
    var type by JsonPropertyNumeric<Int?>("Type", false, Number::toInt)
    var color by JsonPropertyJsonWrapped("Color", ::EEColorJson)
    var thickness by JsonPropertyNumeric<Double?>("Thickness", false, Number::toDouble)
    var index by JsonPropertyLong("Index")
    var parentIndex by JsonPropertyLong("ParentIndex")
    var options by JsonPropertyNumeric<Int?>("Options", true, Number::toInt)
    var points by JsonPropertyJsonWrappedList("Points", ::EEDrawingPointJson)

    companion object
}
