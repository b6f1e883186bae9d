/*
 * Lets kotlinx.serialization store the wrapper enum MeasurementSystem as one integer. serialize
 * writes value.toInteger(), and deserialize passes the integer it reads to
 * MeasurementSystem.swigToEnum, so both must use the same numbering.
 */
package com.weltaren.whiteboard.sdk.api.settings

import com.weltaren.whiteboard.sdk.source.wrappers.MeasurementSystem

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object MeasurementSystemSerializer : KSerializer<MeasurementSystem> {
    /**
     * Declaring a primitive INT makes formats such as JSON write a bare number, not a nested
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MeasurementSystem", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): MeasurementSystem {
        return MeasurementSystem.swigToEnum(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: MeasurementSystem) {
        encoder.encodeInt(value.toInteger())
    }
}
