/*
 * Turns a JSON wrapper holding a type string and an item object into a drive content item. The
 * type string picks the concrete class, and the nested item is handed back to the Gson context to
 * be parsed as that class.
 */
package com.evnenor.portal.webservice.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ItemDeserializer : JsonDeserializer<IDriveContentItem> {

    private val contentTypeName = "type"
    private val contentItemName = "item"

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): IDriveContentItem? {

        // A null element gives a null result. A non-object element throws instead.
        val jsonObject = if (json != null) json as? JsonObject
            ?: throw IllegalStateException("Not a JSON Object: $json") else null
        val typeName = try {
            jsonObject?.get(contentTypeName)?.asString
        } catch (e: IllegalArgumentException) {
            return null
        }

        // Plain and shared variants map to the same class. An unknown or missing type yields null
        // rather than an error.
        return when (typeName) {
            "FOLDER", "SHARED_FOLDER" -> context?.deserialize(jsonObject?.get(contentItemName), DriveFolderObject::class.java)
            "PROJECT", "SHARED_PROJECT" -> context?.deserialize(jsonObject?.get(contentItemName), PresentationObject::class.java)
            else -> null
        }
    }
}
