/*
 * Converts the entity's non-primitive fields for Room. Item lists go to and from JSON text through
 * the app's shared Json instance, and Date values go to and from epoch-millisecond longs. In every
 * function, a null input gives a null output.
 */
package com.evnenor.whatsnew

import androidx.room.TypeConverter
import com.evnenor.sources.json as appJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.Date

object WhatsNewConverters {

    @TypeConverter
    @JvmStatic
    fun itemsToJson(items: List<WhatsNewItemData>?): String? {
        return items?.let {
            appJson.encodeToString(items)}
    }

    // JSON that cannot be parsed yields an empty list.
    @TypeConverter
    @JvmStatic
    fun jsonToItems(json: String?): List<WhatsNewItemData>? {
        // Null comes back only for null input, and the DAO read then fails, while a malformed
        // string turns into an empty list.
        return json?.let {
            runCatching {
                appJson.decodeFromString<List<WhatsNewItemData>>(it)
            }.getOrDefault(emptyList())
        }
    }

    @TypeConverter
    @JvmStatic
    fun timestampToDate(timestamp: Long?): Date? = timestamp?.let(::Date)

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time


}
