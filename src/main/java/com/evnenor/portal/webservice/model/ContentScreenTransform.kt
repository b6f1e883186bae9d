package com.evnenor.portal.webservice.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The transform from the slide content to the snapshot's screen, as the whiteboard engine writes it in the convert-to-video options. Nothing in the app reads
 * its fields: the object is sent on to the server unchanged inside the snapshot configuration.
 */
@Serializable(with = ContentScreenTransform.Serializer::class)
class ContentScreenTransform(val json: JsonObject) {

    object Serializer : KSerializer<ContentScreenTransform> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): ContentScreenTransform =
            ContentScreenTransform(JsonObject.serializer().deserialize(decoder))

        override fun serialize(encoder: Encoder, value: ContentScreenTransform) {
            JsonObject.serializer().serialize(encoder, value.json)
        }
    }
}
