/*
 * Parcels a non-null PDF quality as one int, written with toInteger and read back through
 * ConvertedPDFQualityMake; unlike the content mode parceler, it writes no null marker.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality
import kotlinx.parcelize.Parceler

object ConvertedPDFQualityParceler : Parceler<ConvertedPDFQuality> {
    override fun create(parcel: Parcel): ConvertedPDFQuality {
        return ConvertedPDFQuality.ConvertedPDFQualityMake(parcel.readInt())
    }

    override fun ConvertedPDFQuality.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
