package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyNumeric

/**
 * Typed view of a point under the keys "X" and "Y", as MCPoint writes them. Every other IJson
 * call goes to the wrapped delegate.
 */
internal class MCPointJson(private val delegate: IJson) : IJson by delegate {
    var x by JsonPropertyNumeric<Double?>("X", false, Number::toDouble)
    var y by JsonPropertyNumeric<Double?>("Y", false, Number::toDouble)

    companion object
}
