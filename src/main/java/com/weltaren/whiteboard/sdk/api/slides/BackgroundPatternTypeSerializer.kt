/*
 * Serializes BackgroundPatternType for kotlinx.serialization as its integer code, and decodes it
 * by passing the read int to BackgroundPatternTypeMake.
 */
package com.weltaren.whiteboard.sdk.api.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BackgroundPatternTypeSerializer : KSerializer<BackgroundPatternType> {
    /**
     * An INT primitive descriptor matches encodeInt and decodeInt, so formats emit a bare number
     * rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BackgroundPatternType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): BackgroundPatternType =
        BackgroundPatternType.BackgroundPatternTypeMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: BackgroundPatternType) = encoder.encodeInt(value.toInteger())
}
