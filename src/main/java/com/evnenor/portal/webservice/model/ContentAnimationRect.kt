package com.evnenor.portal.webservice.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The rectangle of the slide content that the snapshot's animation covers, as the whiteboard engine writes it in the convert-to-video options. Nothing in the app reads
 * its fields: the object is sent on to the server unchanged inside the snapshot configuration.
 */
@Serializable(with = ContentAnimationRect.Serializer::class)
class ContentAnimationRect(val json: JsonObject) {

    object Serializer : KSerializer<ContentAnimationRect> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): ContentAnimationRect =
            ContentAnimationRect(JsonObject.serializer().deserialize(decoder))

        override fun serialize(encoder: Encoder, value: ContentAnimationRect) {
            JsonObject.serializer().serialize(encoder, value.json)
        }
    }
}
