/*
 * Converts Limits to and from JSON with the app's shared Json setup. fromJson returns null on any
 * exception instead of throwing.
 */
package com.evnenor.freemiumLimits.limits

import com.evnenor.sources.appJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Deprecated("Obsolete serializer.")
object LimitsSerializer {
    @JvmStatic
    fun fromJson(json: String): Limits? =
        try {
            appJson().decodeFromString<Limits>(json)
        }catch (exception: Exception){
            null
        }

    @JvmStatic
    fun toJson(limits: Limits): String =
        appJson().encodeToString(limits)
}
