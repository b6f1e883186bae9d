/*
 * Holds the settings and slide selection for a PDF export as an immutable value, including a page
 * format and an ISO/US flag that chooses which list of page formats is offered.
 */
package com.weltaren.animationscreen.exportoptions.uistate

import com.weltaren.animationscreen.exportoptions.data.isoFormats
import com.weltaren.animationscreen.exportoptions.data.usFormats
import com.weltaren.animationscreen.exportoptions.data.SlideItem
import com.weltaren.whiteboard.sdk.api.convert.ConvertedMarginSize
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFISOStandardPageFormat
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFPageFormat
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality

data class PdfExportUiState(
    val quality: ConvertedPDFQuality = ConvertedPDFQuality.High,
    val contentMode: ConvertedContentMode? = ConvertedContentMode.AspectFit,
    val margin: ConvertedMarginSize = ConvertedMarginSize.None,
    val pageFormat: ConvertedPDFPageFormat = ConvertedPDFPageFormat.ISOStandard(
        ConvertedPDFISOStandardPageFormat.Format210x297
    ),
    val isIsoMode: Boolean = true,
    val isCyvenor: Boolean = false,

    val filename: String = "",
    override val allSlides: List<SlideItem> = emptyList(),
    override val selectedSlideIds: Set<String> = emptySet(),

    val projectLoaded: Boolean = true,
    val showResetConfirmation: Boolean = false
) : ExportUiState<PdfExportUiState> {
    /**
     * Chosen from isIsoMode alone; pageFormat is not touched here, so flipping the flag can leave
     * it outside the returned list.
     */
    val availablePageFormats: List<ConvertedPDFPageFormat>
        get() = if (isIsoMode) isoFormats else usFormats

    /**
     * Same rule as the image state: empty when the selection size equals the slide count, e.g. 3
     * slides with 3 selected IDs; otherwise the selected IDs in slide order.
     */
    val selectedSlideNames: List<String>
        get() {
            val total = allSlides.size
            return if (selectedSlideIds.size == total) emptyList()
            else allSlides.map { it.slideId }.filter { it in selectedSlideIds }
        }

    /**
     * The copies keep pageFormat, isIsoMode and quality, so updating slides or the filename never
     * resets them.
     */
    override fun withSlides(slides: List<SlideItem>) = copy(allSlides = slides)
    override fun withSelectedSlideIds(ids: Set<String>) = copy(selectedSlideIds = ids)
    override fun withFilename(filename: String) = copy(filename = filename)
}
