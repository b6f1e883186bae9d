package com.evnenor.sources.eedrive

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Serializes a Date to a json string in the UTC date format
 * If exception appears, it returns current date time
 */
class DateTypeSerializer : JsonSerializer<Date> {

    override fun serialize(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return try {
            // A new formatter per call, as SimpleDateFormat is not thread safe.
            val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            // Output is in UTC with a literal Z, matching the first pattern the deserializer
            // tries.
            format.timeZone = TimeZone.getTimeZone("UTC");
            JsonPrimitive(format.format(src).toString())
        } catch (parseExp: Exception) {
            // On failure the current time is written in Date.toString() form, not the UTC pattern
            // above.
            JsonPrimitive(
                Date(System.currentTimeMillis()).toString()
            )
        }
    }
}
