/*
 * Lets kotlinx.serialization encode BackgroundPatternLineStyle as the plain integer from
 * toInteger, and decoding passes the read int to BackgroundPatternLineStyleMake.
 */
package com.weltaren.whiteboard.sdk.api.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternLineStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BackgroundPatternLineStyleSerializer : KSerializer<BackgroundPatternLineStyle> {
    /**
     * The INT kind matches encodeInt and decodeInt, so a format writes a bare number instead of an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BackgroundPatternLineStyle", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): BackgroundPatternLineStyle =
        BackgroundPatternLineStyle.BackgroundPatternLineStyleMake(decoder.decodeInt())

    /**
     * A decoded value equals the original only if toInteger and BackgroundPatternLineStyleMake
     * agree.
     */
    override fun serialize(encoder: Encoder, value: BackgroundPatternLineStyle) = encoder.encodeInt(value.toInteger())
}
