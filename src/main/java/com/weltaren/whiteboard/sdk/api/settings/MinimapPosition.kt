/*
 * Serializes the wrapper enum MinimapPosition as one integer, with toInteger() on encode and
 * MinimapPosition.swigToEnum on decode.
 */
package com.weltaren.whiteboard.sdk.api.settings

import com.weltaren.whiteboard.sdk.source.wrappers.MinimapPosition

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object MinimapPositionSerializer : KSerializer<MinimapPosition> {
    /**
     * The named primitive INT descriptor writes a property of this type as a bare number rather
     * than a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MinimapPosition", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): MinimapPosition {
        return MinimapPosition.swigToEnum(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: MinimapPosition) {
        encoder.encodeInt(value.toInteger())
    }
}
