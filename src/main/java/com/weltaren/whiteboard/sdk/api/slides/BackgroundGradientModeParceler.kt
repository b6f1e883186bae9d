/*
 * Writes a BackgroundGradientMode into a Parcel as one int and rebuilds it with
 * BackgroundGradientModeMake, for BackgroundGradient.mode via @TypeParceler.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundGradientMode
import kotlinx.parcelize.Parceler

object BackgroundGradientModeParceler : Parceler<BackgroundGradientMode> {
    override fun create(parcel: Parcel): BackgroundGradientMode =
        BackgroundGradientMode.BackgroundGradientModeMake(parcel.readInt())

    override fun BackgroundGradientMode.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
