/*
 * Gives kotlinx.serialization a way to store a ConvertedVideoQuality as a single integer from
 * swigValue() and to rebuild it from that integer through ConvertedVideoQualityMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConvertedVideoQualitySerializer : KSerializer<ConvertedVideoQuality> {
    /**
     * Declared as a primitive INT, so formats such as JSON carry the value as a bare number, not a
     * nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ConvertedVideoQuality", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder) =
        ConvertedVideoQuality.ConvertedVideoQualityMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ConvertedVideoQuality) =
        encoder.encodeInt(value.swigValue())
}
