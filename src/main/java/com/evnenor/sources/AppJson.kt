package com.evnenor.sources

import com.evnenor.sources.eedrive.DateKSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import java.util.Date

/**
 * Universal common Json object.
 */
val json = Json {
    configureJson(this)
}

/**
 * Configures the shared Json object.
 */
fun configureJson(builder: JsonBuilder) {
    builder.apply {
        ignoreUnknownKeys = true
        isLenient = true
        // A null or unknown enum value for a non-null field with a default decodes to that
        // default.
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false

        serializersModule = SerializersModule {
            // Date fields marked @Contextual use this serializer.
            contextual(Date::class, DateKSerializer)
        }
    }
}

/**
 * The shared Json object, for callers that ask for it.
 */
fun appJson(): Json = json
