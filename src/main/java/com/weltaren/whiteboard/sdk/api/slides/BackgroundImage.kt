/*
 * Describes a slide background image by content mode, affine transform and URL, both serializable
 * and parcelable, with the mode turned into an int by its own serializer and parceler.
 */
package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundImageContentMode
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BackgroundImage(
    @Serializable(with = BackgroundImageContentModeSerializer::class)
    @TypeParceler<BackgroundImageContentMode, BackgroundImageContentModeParceler>()
    val contentMode: BackgroundImageContentMode,
    val transform: AffineTransform,
    val url: String
) : Parcelable
