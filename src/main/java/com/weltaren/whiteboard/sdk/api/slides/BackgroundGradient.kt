/*
 * Describes a slide background gradient as a mode plus start and end colors, usable both with
 * kotlinx.serialization and in an Android Parcel, with the mode converted to an int by the
 * converters named in its annotations.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundGradientMode
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BackgroundGradient(
    @Serializable(with = BackgroundGradientModeSerializer::class)
    @TypeParceler<BackgroundGradientMode, BackgroundGradientModeParceler>()
    val mode: BackgroundGradientMode,
    val startColor: Color,
    val endColor: Color
) : Parcelable {
    companion object {
        /**
         * Fallback gradient: Default mode with both colors white.
         */
        val default = BackgroundGradient(
            mode = BackgroundGradientMode.Default,
            startColor = Color.WHITE,
            endColor = Color.WHITE
        )
    }
}
