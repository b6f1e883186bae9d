/*
 * Lets Parcelize write a ConvertedToImageFormat as one Int taken from toInteger() and rebuild it
 * from that Int with ConvertedToImageFormatMake, so write and create must stay symmetric.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
import kotlinx.parcelize.Parceler

internal object ConvertedToImageFormatParceler : Parceler<ConvertedToImageFormat> {
    override fun create(parcel: Parcel) =
        ConvertedToImageFormat.ConvertedToImageFormatMake(parcel.readInt())

    override fun ConvertedToImageFormat.write(parcel: Parcel, flags: Int) =
        parcel.writeInt(toInteger())
}
