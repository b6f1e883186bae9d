/*
 * Serializes BackgroundOriginType as its integer code from toInteger and rebuilds it through
 * BackgroundOriginTypeMake on decode, for use with kotlinx.serialization.
 */
package com.weltaren.whiteboard.sdk.api.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundOriginType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BackgroundOriginTypeSerializer : KSerializer<BackgroundOriginType> {
    /**
     * Declared as an INT primitive so formats write a bare number, and formats use this descriptor
     * name to identify the type.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BackgroundOriginType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): BackgroundOriginType =
        BackgroundOriginType.BackgroundOriginTypeMake(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: BackgroundOriginType) = encoder.encodeInt(value.toInteger())
}
