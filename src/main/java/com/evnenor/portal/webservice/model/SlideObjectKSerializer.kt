/*
 * Maps a snapshot slide to and from a three-field structure whose element indices 0, 1 and 2 are
 * fixed by the descriptor and must match the indices used in deserialize and serialize. Reading
 * starts every field at its default and overwrites only the fields present, so {"duration":1500}
 * yields SlideObject(1500, 0, null).
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.SlideObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a snapshot's slide as the server sends it: duration, offset and thumbnailUrl.
 * A missing number reads as 0 and a missing thumbnail as null.
 */
internal object SlideObjectKSerializer : KSerializer<SlideObject> {

    /**
     * All three elements are optional, so the decoder can report DECODE_DONE without having seen
     * any of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SlideObject") {
        element<Long>("duration", isOptional = true)
        element<Long>("offset", isOptional = true)
        element<String?>("thumbnailUrl", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): SlideObject {
        val dec = decoder.beginStructure(descriptor)
        var duration = 0L
        var offset = 0L
        var thumbnailUrl: String? = null
        // The decoder reports fields in the order the input holds them, so the loop runs until
        // DECODE_DONE rather than a fixed three times; an index outside 0..2 throws.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> duration = dec.decodeLongElement(descriptor, i)
                1 -> offset = dec.decodeLongElement(descriptor, i)
                2 -> thumbnailUrl = dec.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable)
                else -> error("Unexpected index: $i")
            }
        }
        dec.endStructure(descriptor)
        return SlideObject(duration, offset, thumbnailUrl)
    }

    /**
     * Writes all three elements in index order; thumbnailUrl goes through the nullable encoder, so
     * a null value is handed to the format as null.
     */
    override fun serialize(encoder: Encoder, value: SlideObject) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.duration)
        composite.encodeLongElement(descriptor, 1, value.offset)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.thumbnailUrl)
        composite.endStructure(descriptor)
    }
}
