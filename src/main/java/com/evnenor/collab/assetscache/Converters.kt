package com.evnenor.collab.assetscache

import androidx.room.TypeConverter
import java.util.UUID

/**
 * UUIDs are stored as their string form in TEXT columns.
 */
internal object Converters {
    @JvmStatic
    @TypeConverter
    fun parseUuid(value: String?): UUID? {
        return if (value != null) {
            try {
                UUID.fromString(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else null
    }

    @JvmStatic
    @TypeConverter
    fun uuidToString(uuid: UUID?): String? {
        return uuid?.toString()
    }
}
