/*
 * Parcels a nullable content mode as one int, its swig value, with -1 written for null; create
 * reads that int and rebuilds the mode through ConvertedContentModeMake.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import kotlinx.parcelize.Parceler

object ConvertedContentModeNullableParceler : Parceler<ConvertedContentMode?> {
    override fun create(parcel: Parcel): ConvertedContentMode? {
        // -1 marks a null mode
        return when (val modeSwig = parcel.readInt()) {
            -1 -> null
            else -> ConvertedContentMode.ConvertedContentModeMake(modeSwig)
        }
    }

    override fun ConvertedContentMode?.write(parcel: Parcel, flags: Int) {
        val mode = this
        parcel.writeInt(mode?.swigValue() ?: -1)
    }
}
