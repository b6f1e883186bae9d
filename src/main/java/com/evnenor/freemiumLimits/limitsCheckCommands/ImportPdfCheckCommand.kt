package com.evnenor.freemiumLimits.limitsCheckCommands

import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limits.ILimitCheckListener
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limits.Limits
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.whiteboard.sdk.api.slides.ISlides

/*
we need different checks for slides depending on whether all pages are part of one slide
 */
class ImportPdfCheckCommand(slides: ISlides, val importMode: PdfImportMode, pagesToAdd: Int) : ILimitCheckCommand {
    /**
     * Checks pagesToAdd new slides, and is only consulted when each page becomes its own slide.
     */
    val slidesCommand = InsertSlidesCheckCommand(slides, pagesToAdd)
    override fun check(limits: Limits, listener: ILimitCheckListener) {
        // if user imports all pages on one slide, we are adding only one slide
        when (importMode){
            // Any other mode adds a single slide, so it is reported as within the SlidesCount
            // limit without consulting limits.
            PdfImportMode.SeparateSlides -> {
                slidesCommand.check(limits, listener)
            }
            else -> listener.onLimitChecked(LimitStatus(LimitType.SlidesCount, false))
        }
    }
}
