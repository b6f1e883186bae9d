/*
 * Converts BackgroundImageContentMode to and from a plain integer for kotlinx.serialization, so
 * the value is stored as its integer code rather than as a structured object.
 */
package com.weltaren.whiteboard.sdk.api.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundImageContentMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BackgroundImageContentModeSerializer : KSerializer<BackgroundImageContentMode> {
    /**
     * The INT primitive kind tells formats to expect a bare number, which matches the encodeInt
     * and decodeInt calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BackgroundImageContentMode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): BackgroundImageContentMode =
        BackgroundImageContentMode.BackgroundImageContentModeMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: BackgroundImageContentMode) = encoder.encodeInt(value.toInteger())
}
