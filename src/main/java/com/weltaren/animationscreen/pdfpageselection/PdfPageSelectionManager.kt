/*
 * Decides whether a chosen set of PDF pages may be imported and builds the message shown when it
 * may not. Counts add the selection to the document objects already on the current slide, or zero
 * for a new project, and compare the total with maxPagesPerImport. SeparateSlides imports skip
 * that cap entirely. The freemium check is separate and asynchronous, handed to the Limiter.
 */
package com.weltaren.animationscreen.pdfpageselection

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ImportPdfCheckCommand
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.pdfpreview.IPDFPreview
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlin.math.max

class PdfPageSelectionManager(
    private val limiter: Limiter,
    private val userErrorService: IUserErrorService,
    private val slides: ISlides
) : IPdfPageSelectionManager {
    override fun checkImportLimit(pagesData: PdfPagesData, onLimitReached: (Boolean) -> Unit) {
        // Only the mode and the page count reach the limit command; the callback receives
        // isAllowed, so true means the import may proceed despite the parameter's name.
        limiter.checkLimit(ImportPdfCheckCommand(slides, pagesData.mode, pagesData.pagesToImport.size)) { status ->
            notifyLimitStatus(onLimitReached, status)
        }
    }

    override fun canOpenPdf(path: String, onError: (ErrorData) -> Unit): Boolean {
        val pdfPreview = IPDFPreview.make(path)
        return if (pdfPreview != null) {
            // The preview only proves the file opens, so it is deleted at once.
            pdfPreview.delete()
            true
        } else {
            // The caller's onError runs before the same error is reported to the user error
            // service.
            ErrorData(KnownError.ErrorLoadingPDF, "canOpenPdf: Cannot open PDF").let { errorData ->
                onError.invoke(errorData)
                userErrorService.reportError(errorData)
            }
            false
        }
    }

    override fun getLimitMessage(
        selectedPagesNumber: Int,
        isNewProject: Boolean,
        mode: PdfImportMode
    ): String? {
        if (mode == PdfImportMode.SeparateSlides) {
            return null
        }
        val activeSlideDocumentsNumber = getExistingPagesCount(isNewProject)
        return buildSelectionLimitMessage(
            selectedPagesNumber,
            activeSlideDocumentsNumber
        )
    }

    fun buildSelectionLimitMessage(
        selectedPagesNumber: Int,
        activeSlideDocumentsNumber: Int,
        isDuplication: Boolean = false
    ): String? {
        // Pages that must be deselected, never negative: with a cap of 25, 20 selected and 10
        // existing give 5, while 10 selected and 10 existing give 0.
        val deselectCount = max(
            0,
            selectedPagesNumber + activeSlideDocumentsNumber - maxPagesPerImport
        )
        return buildSelectionMessage(
            selectedPagesNumber,
            activeSlideDocumentsNumber,
            deselectCount,
            isDuplication
        )
    }

    override fun getExistingPagesCount(createNewProject: Boolean): Int {
        if (createNewProject) {
            return 0
        }
        // Counts document objects on the slide the store currently marks as current.
        return slides.getDocumentObjectsCount(slides.store.value.currentId)
    }

    fun buildSelectionMessage(
        selectedPagesNumber: Int,
        activeSlideDocumentsNumber: Int,
        deselectCount: Int,
        isDuplication: Boolean
    ): String? {
        val resources = ExplainApplication.instance.resources
        // The slide already holds exactly the cap, so any selection overflows and a fixed message
        // replaces a count.
        if (activeSlideDocumentsNumber > 0 && deselectCount > 0
            && activeSlideDocumentsNumber == maxPagesPerImport
        ) {
            return resources.getString(
                if (isDuplication) {
                    R.string.Ab
                } else {
                    R.string.zb
                }
            )
        }
        return when {
            // Existing pages share the cap: with cap 25, 10 existing and 20 selected,
            // deselectCount is 5 and the text gets 25, 10 and 5, with the plural form chosen by 5.
            activeSlideDocumentsNumber > 0 && deselectCount > 0 -> {
                resources.getQuantityString(
                    if (isDuplication) {
                        R.plurals.p
                    } else {
                        R.plurals.o
                    }, deselectCount,
                    maxPagesPerImport,
                    activeSlideDocumentsNumber,
                    deselectCount
                )
            }
            // Reached only with no existing pages, so selectedPagesNumber minus the cap equals
            // deselectCount; 60 selected with cap 50 gives 10.
            selectedPagesNumber > maxPagesPerImport && deselectCount > 0 -> {
                resources.getQuantityString(
                    if (isDuplication) {
                        R.plurals.r
                    } else {
                        R.plurals.q
                    }, deselectCount,
                    maxPagesPerImport,
                    selectedPagesNumber - maxPagesPerImport
                )
            }
            else -> null
        }
    }

    override fun canImportPages(selectedPagesNumber: Int, isNewProject: Boolean, mode: PdfImportMode): Boolean {
        if (mode == PdfImportMode.SeparateSlides) {
            return true
        }

        // Reaching exactly the maximum is allowed, matching the message logic, which
        // deselects nothing at that total.
        return selectedPagesNumber + getExistingPagesCount(isNewProject) <= maxPagesPerImport
    }

    companion object {
        /**
         * Computed once when the companion object initialises, so the value stays fixed for the
         * process.
         */
        val maxPagesPerImport: Int =
            when (DeviceContext.isTablet()) {
                true -> 25
                else -> 50
            }

        private fun notifyLimitStatus(onLimitReached: (Boolean) -> Unit, it: LimitStatus) {
            onLimitReached.invoke(it.isAllowed)
        }
    }
}
