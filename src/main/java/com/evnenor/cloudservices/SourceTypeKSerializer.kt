/*
 * Writes a SourceType as its enum constant name and reads it back, so the wire form is a single
 * string.
 */
package com.evnenor.cloudservices

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceTypeKSerializer : KSerializer<SourceType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SourceType {
        return try {
            // valueOf throws on any unknown or differently cased name. That, and any decoder
            // failure, maps to SourceTypeInvalid instead of failing the whole decode; for example
            // "SourceTypeBox" decodes to SourceTypeInvalid.
            SourceType.valueOf(decoder.decodeString())
        } catch (e: Exception) {
            SourceType.SourceTypeInvalid
        }
    }

    override fun serialize(encoder: Encoder, value: SourceType) {
        return encoder.encodeString(value.name)
    }
}
