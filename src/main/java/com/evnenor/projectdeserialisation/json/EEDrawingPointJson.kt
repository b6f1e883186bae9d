package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonWrapped
import com.evnenor.json.JsonPropertyNumeric

/**
 * Typed view of one drawing point: its position, and the force, altitude angle and normal that
 * are written only when they differ from their defaults. Every other IJson call goes to the
 * wrapped delegate.
 */
internal class EEDrawingPointJson(private val delegate: IJson) : IJson by delegate {
    var x by JsonPropertyNumeric<Double?>("X", false, Number::toDouble)
    var y by JsonPropertyNumeric<Double?>("Y", false, Number::toDouble)
    var force by JsonPropertyNumeric<Double?>("Force", true, Number::toDouble)
    var altitudeAngle by JsonPropertyNumeric<Double?>("AltitudeAngle", true, Number::toDouble)
    var normal by JsonPropertyJsonWrapped("Normal", ::MCPointJson, true)

    companion object
}
