/*
 * Parcels BackgroundPatternType as one int from toInteger and rebuilds it with
 * BackgroundPatternTypeMake.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType
import kotlinx.parcelize.Parceler

object BackgroundPatternTypeParceler : Parceler<BackgroundPatternType> {
    override fun create(parcel: Parcel): BackgroundPatternType {
        // Reads the single int that write adds, which keeps the parcel position in step.
        return BackgroundPatternType.BackgroundPatternTypeMake(parcel.readInt())
    }

    override fun BackgroundPatternType.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
