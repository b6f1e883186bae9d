/*
 * Converts java.util.Date to and from strings for kotlinx.serialization. Decoding tries a list of
 * patterns in order, each through a fresh US-locale UTC formatter, and falls back to the current
 * time when none parses, so bad input never throws. Encoding always writes one ISO-style UTC
 * pattern through a single shared formatter guarded by a lock.
 */
package com.evnenor.sources.eedrive

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateKSerializer: KSerializer<Date> {
    /**
     * Declared as a primitive string, so formats see the date as plain text.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)

    /**
     * Tried in order; the first format that parses the input gives the date.
     */
    val dateFormats = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd HH:mm:ss (Z)",
        "MMM dd',' yyyy hh:mm:ss a",
        "yyyy-MM-dd HH:mm:ss Z",
        "MMM dd',' yyyy",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    )

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so this shared instance is used
     * only inside synchronized in serialize.
     */
    private val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(decoder: Decoder): Date {
        val input = decoder.decodeString()
        // Returned when no pattern fits, so unparseable input decodes to the time of decoding.
        var parsedDate = Date(System.currentTimeMillis())

        for (dateFormat in dateFormats) {
            try {
                // A new formatter per attempt keeps decoding free of shared state.
                val format = SimpleDateFormat(dateFormat, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                // Example: "2020-01-02T03:04:05.678Z" fails the first pattern at the '.' where a
                // literal Z is expected, fails the next four, and is parsed by the last pattern.
                val returnedDate = format.parse(input)
                if (returnedDate != null) {
                    return returnedDate
                }
            } catch (e: Exception) {
                // not this format, try the next one
            }
        }
        return parsedDate
    }

    /**
     * Always writes the first pattern in UTC, e.g. "2020-01-02T03:04:05Z"; access to the shared
     * utcFormat is synchronised.
     */
    override fun serialize(encoder: Encoder, value: Date) {
        val timeServer = synchronized(utcFormat) { utcFormat.format(value) }
        encoder.encodeString(timeServer)
    }
}
