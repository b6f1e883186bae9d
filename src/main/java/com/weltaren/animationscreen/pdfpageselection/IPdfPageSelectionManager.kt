/*
 * Declares the PDF page-selection checks: whether a file opens, whether the freemium limit allows
 * an import, how many pages the target already holds, and whether and why a selection exceeds the
 * page cap.
 */
package com.weltaren.animationscreen.pdfpageselection

import com.evnenor.analytics.ErrorData
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData

interface IPdfPageSelectionManager {
    fun checkImportLimit(pagesData: PdfPagesData, onLimitReached: (Boolean) -> Unit)
    fun canOpenPdf(path: String, onError: (ErrorData) -> Unit): Boolean
    fun getLimitMessage(
        selectedPagesNumber: Int,
        isNewProject: Boolean,
        mode: PdfImportMode
    ): String?

    fun getExistingPagesCount(createNewProject: Boolean): Int
    fun canImportPages(selectedPagesNumber: Int, isNewProject: Boolean, mode: PdfImportMode): Boolean
}
