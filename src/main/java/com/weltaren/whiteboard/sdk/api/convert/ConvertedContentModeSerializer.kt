/*
 * Serializes a content mode as a bare int, its swig value, and rebuilds it on decode through
 * ConvertedContentModeMake, so the encoded form is that number and not a name.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConvertedContentModeSerializer : KSerializer<ConvertedContentMode> {

    /**
     * A primitive INT descriptor makes formats such as JSON write the mode as a plain number.
     */
    override val descriptor: SerialDescriptor
            = PrimitiveSerialDescriptor("ConvertedContentMode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ConvertedContentMode) = encoder.encodeInt(value.swigValue())

    /**
     * The decoded int goes straight to ConvertedContentModeMake with no range check here.
     */
    override fun deserialize(decoder: Decoder): ConvertedContentMode
            = ConvertedContentMode.ConvertedContentModeMake(decoder.decodeInt())
}
