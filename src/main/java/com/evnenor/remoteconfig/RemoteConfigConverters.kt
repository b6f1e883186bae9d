/*
 * Lets Room store Date values as epoch milliseconds and RemoteConfigType as its jsonFieldName;
 * null maps to null both ways.
 */
package com.evnenor.remoteconfig

import androidx.room.TypeConverter
import java.util.Date

object RemoteConfigConverters {

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    @JvmStatic
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    @JvmStatic
    fun typeToString(value: RemoteConfigType?): String? = value?.jsonFieldName
}
