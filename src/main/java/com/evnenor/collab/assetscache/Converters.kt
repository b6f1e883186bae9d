package com.evnenor.collab.assetscache

import androidx.room.TypeConverter
import java.util.Date
import java.util.UUID

/**
 * UUIDs are stored as their string form in TEXT columns, dates as epoch milliseconds.
 */
internal class Converters {
    /**
     * The uuid columns are NOT NULL, so a NULL read from one is an error.
     */
    @TypeConverter
    fun stringToUuid(value: String?): UUID {
        return UUID.fromString(value ?: error("Expected a non-null uuid, but it was NULL."))
    }

    @TypeConverter
    fun uuidToString(uuid: UUID?): String? {
        return uuid?.toString()
    }

    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
