/*
 * Serializes a PDF quality as a bare int, its swig value, and decodes by passing that int to
 * ConvertedPDFQualityMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConvertedPDFQualitySerializer : KSerializer<ConvertedPDFQuality> {
    /**
     * A primitive INT descriptor makes formats such as JSON write the quality as a plain number.
     */
    override val descriptor: SerialDescriptor
            = PrimitiveSerialDescriptor("ConvertedPDFQuality", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ConvertedPDFQuality)
            = encoder.encodeInt(value.swigValue())

    /**
     * The decoded int is handed to ConvertedPDFQualityMake with no range check here.
     */
    override fun deserialize(decoder: Decoder): ConvertedPDFQuality
            = ConvertedPDFQuality.ConvertedPDFQualityMake(decoder.decodeInt())
}
