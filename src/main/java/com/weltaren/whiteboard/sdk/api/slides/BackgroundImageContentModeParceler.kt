/*
 * Parcels a BackgroundImageContentMode as one int, written with toInteger() and read back through
 * BackgroundImageContentModeMake, for BackgroundImage.contentMode via @TypeParceler.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundImageContentMode
import kotlinx.parcelize.Parceler

object BackgroundImageContentModeParceler : Parceler<BackgroundImageContentMode> {
    override fun create(parcel: Parcel): BackgroundImageContentMode =
        BackgroundImageContentMode.BackgroundImageContentModeMake(parcel.readInt())

    override fun BackgroundImageContentMode.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
