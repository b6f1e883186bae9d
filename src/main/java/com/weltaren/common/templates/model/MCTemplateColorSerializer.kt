/*
 * Encodes an MCTemplateColor for kotlinx serialization as a structure of two nullable Ints,
 * fillColor and strokeColor, each holding an ARGB color packed into 32 bits. serialize packs the
 * channels into an Int and deserialize unpacks them with android.graphics.Color, so the two must
 * agree on the bit layout. Element indices 0 and 1 tie together the descriptor, the encoder and
 * the decoder.
 */
package com.weltaren.common.templates.model

import com.weltaren.whiteboard.sdk.api.common.Color
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object MCTemplateColorSerializer : KSerializer<MCTemplateColor> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(MCTemplateColor::class.java.simpleName) {
        element<Int?>("fillColor")
        element<Int?>("strokeColor")
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): MCTemplateColor {

        // android.graphics.Color reads alpha from the top 8 bits down to blue in the bottom 8, so
        // 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
        fun Int.toColor(): Color {
            val alpha: Short = android.graphics.Color.alpha(this).toShort()
            val red: Short = android.graphics.Color.red(this).toShort()
            val green: Short = android.graphics.Color.green(this).toShort()
            val blue: Short = android.graphics.Color.blue(this).toShort()
            return Color(alpha, red, green, blue)
        }

        val compositeDecoder = decoder.beginStructure(descriptor)
        var fillColor: Color? = null
        var strokeColor: Color? = null

        // Elements may arrive in any order or be absent. An absent element leaves that color null,
        // and any other index throws IllegalStateException through error.
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> fillColor = compositeDecoder.decodeNullableSerializableElement<Int>(descriptor, index, Int.serializer().nullable)?.toColor()
                1 -> strokeColor = compositeDecoder.decodeNullableSerializableElement<Int>(descriptor, index, Int.serializer().nullable)?.toColor()
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index: $index")
            }
        }

        val template = MCTemplateColor(
            fillColor = fillColor,
            strokeColor = strokeColor
        )

        compositeDecoder.endStructure(descriptor)
        return template
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: MCTemplateColor) {

        // Packs the channels as ARGB, 8 bits each
        fun Color.toInt(): Int {
            // Each channel is expected to be in 0–255; a larger value would spill into the next
            // channel's bits. An alpha of 255 shifted by 24 gives a negative Int.
            val alpha: Int = alpha.toInt() shl 24
            val red: Int = red.toInt() shl 16
            val green: Int = green.toInt() shl 8
            val blue: Int = blue.toInt()
            return alpha or red or green or blue
        }

        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, value.mFillColor?.toInt())
            encodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable, value.mStrokeColor?.toInt())
        }
    }
}
