/*
 * Wraps the app's kotlinx.serialization Json from appJson() behind nullable calls that never
 * throw, callable from Java as statics.
 */
package com.evnenor.portal

import com.evnenor.sources.appJson
import java.lang.reflect.Type
import kotlinx.serialization.serializer
import kotlin.jvm.JvmStatic

@Deprecated("")
object JsonConverter {

    @JvmStatic
    fun serializeToJson(data: Any?): String? {
        return try {
            // The serializer is looked up from the runtime class. Null input, or any Throwable
            // (such as a class with no serializer), yields null.
            data?.let { appJson().encodeToString(serializer(it.javaClass), it) }
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun deserializeJson(json: String?, classType: Type?): Any? {
        if (json == null) {
            return null
        }
        // A null json or a null type returns null before the parser is reached.
        if (classType == null) {
            return null
        }

        return try {
            appJson().decodeFromString(serializer(classType), json)
        } catch (e: Throwable) {
            null
        }
    }
}
