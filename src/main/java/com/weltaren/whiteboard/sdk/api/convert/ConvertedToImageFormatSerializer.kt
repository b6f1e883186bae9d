/*
 * Gives kotlinx.serialization a way to store a ConvertedToImageFormat as a single integer from
 * swigValue() and to rebuild it from that integer through ConvertedToImageFormatMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConvertedToImageFormatSerializer : KSerializer<ConvertedToImageFormat> {
    /**
     * Declared as a primitive INT, so formats such as JSON carry the value as a bare number rather
     * than as a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ConvertedToImageFormat", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder) =
        ConvertedToImageFormat.ConvertedToImageFormatMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ConvertedToImageFormat) =
        encoder.encodeInt(value.swigValue())
}
