/*
 * Holds the settings for turning content into images in an immutable data class that can pass
 * through Android Parcels and kotlinx serialization. It then hands the same values to the
 * wrapper-layer options through toBinding. Each wrapper-typed field is paired with a named
 * parceler and serializer.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.source.common.wrapStringList as toStringList
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertToImageOptions as COConvertToImageOptions
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageQuality
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Parcelize
@TypeParceler<ConvertedToImageFormat, ConvertedToImageFormatParceler>()
@TypeParceler<ConvertedToImageQuality, ConvertedToImageQualityParceler>()
/**
 * The parceler is registered for the nullable type ConvertedContentMode?, matching the field, so a
 * null contentMode survives parceling and reaches Make unchanged.
 */
@TypeParceler<ConvertedContentMode?, ConvertedContentModeNullableParceler>()
@Serializable
data class ConvertToImageOptions(
    @Serializable(ConvertedToImageFormatSerializer::class)
    val imageFormat: ConvertedToImageFormat = ConvertedToImageFormat.Default,
    @Serializable(ConvertedToImageQualitySerializer::class)
    val imageQuality: ConvertedToImageQuality = ConvertedToImageQuality.Default,
    @Serializable(ConvertedContentModeSerializer::class)
    val contentMode: ConvertedContentMode? = null,
    val transparentBackground: Boolean = false,
    val marginSizePercentages: Double = 0.0,
    val scenesOrderUniqueIds: List<String> = emptyList(),
    val filename: String? = null,
) : Parcelable {

    // Make takes its arguments by position, so this order must match its parameters. Only the
    // scene id list is converted, through wrapStringList.
    fun toBinding(): COConvertToImageOptions = COConvertToImageOptions.Make(
        imageFormat,
        imageQuality,
        contentMode,
        transparentBackground,
        marginSizePercentages,
        scenesOrderUniqueIds.toStringList(),
        filename,
    )
}
