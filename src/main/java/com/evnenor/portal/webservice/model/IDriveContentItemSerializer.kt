/*
 * Converts IDriveContentItem values to and from JSON by hand. Reading expects an object whose
 * "type" string picks the concrete class and whose "item" field holds that class's own JSON, which
 * the class's generated serializer then decodes. Writing checks the runtime class and emits only
 * that class's own encoding, with no type/item wrapper around it.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object IDriveContentItemSerializer : KSerializer<IDriveContentItem> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("IDriveContentItem")

    override fun deserialize(decoder: Decoder): IDriveContentItem {
        when (decoder) {
            is JsonDecoder -> {
                // jsonObject throws if the decoded element is not a JSON object.
                val jsonObject = decoder.decodeJsonElement().jsonObject
                // If "type" is absent, type is null, the else branch below runs and the message
                // reads "type: null".
                val type = jsonObject["type"]?.jsonPrimitive?.content

                // Get the "item" field which contains the actual data
                val itemElement = jsonObject["item"] ?: throw SerializationException("Missing 'item' field")

                // Own and shared variants map to one class, so "SHARED_FOLDER" decodes the item as
                // a DriveFolderObject and the shared marker is not kept.
                return when (type) {
                    "PROJECT", "SHARED_PROJECT" -> {
                        decoder.json.decodeFromJsonElement(PresentationObject.serializer(), itemElement)
                    }

                    "FOLDER", "SHARED_FOLDER" -> {
                        decoder.json.decodeFromJsonElement(DriveFolderObject.serializer(), itemElement)
                    }

                    else -> throw SerializationException("Unknown IDriveContentItem type: $type")
                }
            }
            else -> throw IllegalArgumentException("IDriveContentItemSerializer only works with JSON")
        }
    }

    /**
     * Any other IDriveContentItem implementation throws here.
     */
    override fun serialize(encoder: Encoder, value: IDriveContentItem) {
        when (value) {
            is PresentationObject -> encoder.encodeSerializableValue(PresentationObject.serializer(), value)
            is DriveFolderObject -> encoder.encodeSerializableValue(DriveFolderObject.serializer(), value)
            else -> throw SerializationException("Unknown IDriveContentItem type: ${value::class}")
        }
    }
}
