package com.weltaren.whiteboard.sdk.api.common

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.serialization.Serializable

/**
 * A range of the engine API given by its start and its length (not its end): frames 3..9 are
 * Range(3, 7).
 */
@Serializable
data class Range<T : Number>(
    val location: T,
    val length: T
)

/**
 * True when value lies in [location, location + length).
 */
fun Range<Int>.contains(value: Int): Boolean = value >= location && value < location + length

/**
 * Parcels a nullable Range<Int>: a flag int (0 for null), then location and length.
 */
object RangeIntNullableParceler : Parceler<Range<Int>?> {
    override fun create(parcel: Parcel): Range<Int>? {
        return if (parcel.readInt() == 0) {
            null
        } else {
            val location = parcel.readInt()
            val length = parcel.readInt()
            Range(location, length)
        }
    }

    override fun Range<Int>?.write(parcel: Parcel, flags: Int) {
        val range = this
        if (range == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(range.location)
            parcel.writeInt(range.length)
        }
    }
}
