package com.evnenor.sources.acp

import com.evnenor.sources.appJson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

/**
 * Serializes/deserializes [AcpResponse] objects to/from JSON format.
 */
@Deprecated("This method of file serialization will be removed soon!")
object AcpSerializer {
    /**
     * Creates the converter factory that can be passed into a
     * Retrofit builder to create a Retrofit interface that can provide
     * the server's response as an AcpResponse object by the server's
     * JSON response.
     */
    fun createConverterFactory(): Converter.Factory {
        // Bodies are read and written as "application/json" through the same appJson()
        // configuration used by fromJson and toJson.
        return appJson().asConverterFactory(
            "application/json".toMediaType()
        )
    }

    /**
     * Deserializes an ACP server's response from a JSON string and
     * returns it as an [AcpResponse] object, or null if it can't be parsed.
     */
    fun fromJson(json: String): AcpResponse? {
        return try {
            // A new Json instance comes from appJson() on each call, so decoding follows whatever
            // settings that function applies.
            appJson().decodeFromString(AcpResponse.serializer(), json)
        } catch (e: Exception) {
            // Any parse failure, malformed JSON or mismatched types alike, is swallowed here and
            // reported only as a null result.
            return null
        }
    }

    /**
     * Serializes an [AcpResponse] object into a JSON string and returns
     * it.
     */
    fun toJson(response: AcpResponse): String {
        return appJson().encodeToString(AcpResponse.serializer(), response)
    }
}
