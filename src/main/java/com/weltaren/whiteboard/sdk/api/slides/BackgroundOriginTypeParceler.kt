/*
 * Writes BackgroundOriginType into an Android Parcel as one int and rebuilds it from that int.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundOriginType
import kotlinx.parcelize.Parceler

object BackgroundOriginTypeParceler : Parceler<BackgroundOriginType> {
    override fun create(parcel: Parcel): BackgroundOriginType {
        // Reads exactly the one int that write stores, so later parcel fields stay aligned.
        return BackgroundOriginType.BackgroundOriginTypeMake(parcel.readInt())
    }

    override fun BackgroundOriginType.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
