/*
 * Lets Parcelize write a ConvertedVideoResolution as one Int taken from toInteger() and rebuild it
 * from that Int with ConvertedVideoResolutionMake, so write and create must stay symmetric.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution
import kotlinx.parcelize.Parceler

internal object ConvertedVideoResolutionParceler : Parceler<ConvertedVideoResolution> {
    override fun create(parcel: Parcel) =
        ConvertedVideoResolution.ConvertedVideoResolutionMake(parcel.readInt())

    override fun ConvertedVideoResolution.write(parcel: Parcel, flags: Int) =
        parcel.writeInt(toInteger())
}
