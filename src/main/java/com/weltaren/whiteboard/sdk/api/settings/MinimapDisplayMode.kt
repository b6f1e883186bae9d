/*
 * Encodes the wrapper enum MinimapDisplayMode as a plain integer for kotlinx.serialization, using
 * toInteger() on write and MinimapDisplayMode.swigToEnum on read.
 */
package com.weltaren.whiteboard.sdk.api.settings

import com.weltaren.whiteboard.sdk.source.wrappers.MinimapDisplayMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object MinimapDisplayModeSerializer : KSerializer<MinimapDisplayMode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MinimapDisplayMode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): MinimapDisplayMode {
        // Saved data relies on swigToEnum and toInteger using the same numbers, so renumbering the
        // wrapper enum changes how stored settings decode.
        return MinimapDisplayMode.swigToEnum(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: MinimapDisplayMode) {
        encoder.encodeInt(value.toInteger())
    }
}
