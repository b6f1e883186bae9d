package com.evnenor.sources.eedrive

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Deserializing json to Date type object with various patterns
 * It catches every parsing exception and returns current time if all attempts fail
 */
class DateTypeDeserializer : JsonDeserializer<Date> {

    /**
     * Patterns are tried in this order; the loop stops on the first match, so an earlier pattern
     * takes precedence over a later one that would also parse.
     */
    val dateFormats = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd HH:mm:ss (Z)",
        "MMM dd',' yyyy hh:mm:ss a",
        "yyyy-MM-dd HH:mm:ss Z",
        "MMM dd',' yyyy",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )

    override fun deserialize(
        jsonElement: JsonElement,
        typeOF: Type,
        context: JsonDeserializationContext
    ): Date {
        // Fallback when no pattern parses the input: the current time, never null.
        var d = Date(System.currentTimeMillis())

        for (item in dateFormats) {
            try {
                val format: DateFormat = SimpleDateFormat(item, Locale.US)
                // Every pattern is read as UTC, so text without a zone marker is taken as UTC
                // time.
                format.timeZone = TimeZone.getTimeZone("UTC")
                // A failed parse throws and is swallowed, keeping the previous value of d.
                format.parse(jsonElement.asString)?.let { return it }
            } catch (ignored: Exception) {
            }
        }
        return d
    }

    companion object
}
