/*
 * Stores BackgroundPatternLineStyle in a Parcel as the single int from toInteger and recreates it
 * through BackgroundPatternLineStyleMake.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternLineStyle
import kotlinx.parcelize.Parceler

object BackgroundPatternLineStyleParceler : Parceler<BackgroundPatternLineStyle> {
    override fun create(parcel: Parcel): BackgroundPatternLineStyle {
        // This must read the same one int that write stores, or later parcel fields shift.
        return BackgroundPatternLineStyle.BackgroundPatternLineStyleMake(parcel.readInt())
    }

    override fun BackgroundPatternLineStyle.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
