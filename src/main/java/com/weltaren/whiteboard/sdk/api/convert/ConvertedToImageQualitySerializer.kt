/*
 * Gives kotlinx.serialization a way to store a ConvertedToImageQuality as a single integer from
 * swigValue() and to rebuild it from that integer through ConvertedToImageQualityMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConvertedToImageQualitySerializer : KSerializer<ConvertedToImageQuality> {
    /**
     * Declared as a primitive INT, so formats such as JSON carry the value as a bare number rather
     * than as a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ConvertedToImageQuality", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder) =
        ConvertedToImageQuality.ConvertedToImageQualityMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ConvertedToImageQuality) =
        encoder.encodeInt(value.swigValue())
}
