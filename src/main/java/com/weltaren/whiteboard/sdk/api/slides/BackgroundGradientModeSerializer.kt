/*
 * Serializes BackgroundGradientMode as a plain integer, matching the Parcel conversion:
 * toInteger() on write and BackgroundGradientModeMake on read, so both paths use one numeric
 * encoding.
 */
package com.weltaren.whiteboard.sdk.api.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundGradientMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BackgroundGradientModeSerializer : KSerializer<BackgroundGradientMode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BackgroundGradientMode", PrimitiveKind.INT)

    /**
     * The decoded integer goes straight to BackgroundGradientModeMake, with no range check here.
     */
    override fun deserialize(decoder: Decoder): BackgroundGradientMode =
        BackgroundGradientMode.BackgroundGradientModeMake(decoder.decodeInt())

    override fun serialize(
        encoder: Encoder,
        value: BackgroundGradientMode
    ) = encoder.encodeInt(value.toInteger())
}
