/*
 * Lets Parcelize write a ConvertedVideoQuality as one Int from toInteger() and rebuild it from
 * that Int with ConvertedVideoQualityMake, so write and create must stay symmetric.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoQuality
import kotlinx.parcelize.Parceler

internal object ConvertedVideoQualityParceler : Parceler<ConvertedVideoQuality> {
    override fun create(parcel: Parcel) =
        ConvertedVideoQuality.ConvertedVideoQualityMake(parcel.readInt())

    override fun ConvertedVideoQuality.write(parcel: Parcel, flags: Int) =
        parcel.writeInt(toInteger())
}
