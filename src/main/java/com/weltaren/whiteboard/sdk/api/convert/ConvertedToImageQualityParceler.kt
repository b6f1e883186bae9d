/*
 * Lets Parcelize write a ConvertedToImageQuality as one Int taken from toInteger() and rebuild it
 * from that Int with ConvertedToImageQualityMake, so write and create must stay symmetric.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageQuality
import kotlinx.parcelize.Parceler

internal object ConvertedToImageQualityParceler : Parceler<ConvertedToImageQuality> {
    override fun create(parcel: Parcel) =
        ConvertedToImageQuality.ConvertedToImageQualityMake(parcel.readInt())

    override fun ConvertedToImageQuality.write(parcel: Parcel, flags: Int) =
        parcel.writeInt(toInteger())
}
