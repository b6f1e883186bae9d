/*
 * Stores RememberedCodeType as its ordinal; reordering constants remaps saved rows, and unknown
 * integers throw.
 */
package com.evnenor.codeautocomplete

import androidx.room.TypeConverter

object RememberedCodeConverters {
    @TypeConverter
    fun toOrdinal(value: RememberedCodeType) = value.ordinal
    @TypeConverter
    fun toCodeType(value: Int): RememberedCodeType = RememberedCodeType.values()[value]
}
