/*
 * Gives kotlinx.serialization a way to store a ConvertedVideoResolution as a single integer from
 * swigValue() and to rebuild it from that integer through ConvertedVideoResolutionMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConvertedVideoResolutionSerializer : KSerializer<ConvertedVideoResolution> {
    /**
     * Declared as a primitive INT, so formats such as JSON carry the value as a bare number rather
     * than as a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ConvertedVideoResolution", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder) =
        ConvertedVideoResolution.ConvertedVideoResolutionMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ConvertedVideoResolution) =
        encoder.encodeInt(value.swigValue())
}
