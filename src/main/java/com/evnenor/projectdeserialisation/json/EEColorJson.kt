package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyNumeric

/**
 * Typed view of a colour as four channels from 0 to 1 under the keys MCColor uses. Every other
 * IJson call goes to the wrapped delegate.
 */
class EEColorJson(private val delegate: IJson) : IJson by delegate {
    var red by JsonPropertyNumeric<Double?>("R", false, Number::toDouble)
    var green by JsonPropertyNumeric<Double?>("G", false, Number::toDouble)
    var blue by JsonPropertyNumeric<Double?>("B", false, Number::toDouble)
    var alpha by JsonPropertyNumeric<Double?>("A", false, Number::toDouble)

    companion object
}
