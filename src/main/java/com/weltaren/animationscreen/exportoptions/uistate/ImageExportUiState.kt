/*
 * Holds the settings and slide selection for an image export as an immutable value; every change
 * goes through copy, so callers replace the whole state rather than mutate it.
 */
package com.weltaren.animationscreen.exportoptions.uistate

import com.weltaren.animationscreen.exportoptions.data.SlideItem
import com.weltaren.whiteboard.sdk.api.convert.ConvertedMarginSize
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageQuality

data class ImageExportUiState(
    val format: ConvertedToImageFormat = ConvertedToImageFormat.PNG,
    val quality: ConvertedToImageQuality = ConvertedToImageQuality.High,
    val contentMode: ConvertedContentMode? = ConvertedContentMode.CurrentView,
    val transparentBackground: Boolean = false,
    val margin: ConvertedMarginSize = ConvertedMarginSize.None,
    val isCyvenor: Boolean = false,

    val filename: String = "",
    override val allSlides: List<SlideItem> = emptyList(),
    override val selectedSlideIds: Set<String> = emptySet(),

    val projectLoaded: Boolean = true,
    val showResetConfirmation: Boolean = false
) : ExportUiState<ImageExportUiState> {
    /**
     * An empty list stands for a selection whose size equals the slide count, with only the counts
     * compared; otherwise IDs keep allSlides order, e.g. slides a,b,c with selection {c,a} gives
     * [a, c].
     */
    val selectedSlideNames: List<String>
        get() {
            val total = allSlides.size
            return if (selectedSlideIds.size == total) emptyList()
            else allSlides.map { it.slideId }.filter { it in selectedSlideIds }
        }

    /**
     * Each of these returns a copy with one field replaced, so format, quality and the other
     * settings carry over unchanged.
     */
    override fun withSlides(slides: List<SlideItem>) = copy(allSlides = slides)
    override fun withSelectedSlideIds(ids: Set<String>) = copy(selectedSlideIds = ids)
    override fun withFilename(filename: String) = copy(filename = filename)
}
