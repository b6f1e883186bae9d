/*
 * Holds the settings for exporting to PDF and converts them into the native wrapper object. The
 * class can be both serialized and parcelled. Custom serializers and parcelers handle the two
 * wrapper types. toBinding converts the page size and the scene id list to their wrapper forms,
 * then passes every field to Make.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize as toBindingSize
import com.weltaren.whiteboard.sdk.source.common.wrapStringList as toStringList
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertToPDFOptions as ConvertToPDFOptionsBinding

@Serializable
@Parcelize
@TypeParceler<ConvertedPDFQuality, ConvertedPDFQualityParceler>()
/**
 * The parceler is registered for the nullable type so that it matches the declared type of
 * contentMode.
 */
@TypeParceler<ConvertedContentMode?, ConvertedContentModeNullableParceler>()
/**
 * Every parameter has a default, so ConvertToPDFOptions() gives Default quality, no content mode,
 * a 0.0 margin, no page size, no scene order and no filename.
 */
data class ConvertToPDFOptions(
    @Serializable(with = ConvertedPDFQualitySerializer::class)
    val quality: ConvertedPDFQuality = ConvertedPDFQuality.Default,
    @Serializable(with = ConvertedContentModeSerializer::class)
    val contentMode: ConvertedContentMode? = null,
    val marginSizePercentages: Double = 0.0,
    val pageSizeInMillimeters: Size? = null,
    val scenesOrderUniqueIds: List<String> = emptyList(),
    val filename: String? = null
) : Parcelable {

    // Builds the native wrapper options from these values.
    fun toBinding(): ConvertToPDFOptionsBinding {
        val list = scenesOrderUniqueIds.toStringList()
        // The arguments are passed by position, so their order must match Make's parameters. A
        // null page size stays null through the safe call.
        return ConvertToPDFOptionsBinding.Make(
            quality,
            contentMode,
            marginSizePercentages,
            pageSizeInMillimeters?.toBindingSize(),
            list,
            filename
        )
    }
}
