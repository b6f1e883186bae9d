/*
 * Converts image export options to and from JSON through the shared json instance, builds the
 * default image options and decides whether an export yields more than one image. The default
 * leaves the scene order empty and the filename null.
 */
package com.weltaren.animationscreen.exportoptions.data

import com.evnenor.sources.json
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertedMarginSize
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageQuality

fun ConvertToImageOptions.toJson(): String =
    json.encodeToString(ConvertToImageOptions.serializer(), this)

fun String.fromJson(): ConvertToImageOptions =
    json.decodeFromString(ConvertToImageOptions.serializer(), this)

fun createDefaultOptions(): ConvertToImageOptions =
    ConvertToImageOptions(
        imageFormat = ConvertedToImageFormat.PNG,
        imageQuality = ConvertedToImageQuality.High,
        contentMode = ConvertedContentMode.CurrentView,
        marginSizePercentages = ConvertedMarginSize.None.toMarginPercentage(),
        scenesOrderUniqueIds = emptyList(),
        filename = null,
    )

/**
 * An empty scenesOrderUniqueIds stands for all slides, so totalSlides decides. For example, an
 * empty list with 3 slides gives true, while a single id gives false whatever totalSlides is.
 */
fun ConvertToImageOptions.needsMultipleImages(totalSlides: Int): Boolean {
    return scenesOrderUniqueIds.size > 1 || (scenesOrderUniqueIds.isEmpty() && totalSlides > 1)
}
