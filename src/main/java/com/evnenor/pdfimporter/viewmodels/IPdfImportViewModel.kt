/*
 * Declares what the PDF import screens need from their view model: opening and checking a file,
 * building label text and checking page limits for a chosen import mode, and starting the import.
 * A set of LiveEvent getters carries results, progress, errors and the chosen mode back to the
 * dialogs. The dialogs get the activity-scoped PdfImportViewModel and use it only through this
 * type.
 */
package com.evnenor.pdfimporter.viewmodels

import androidx.lifecycle.MutableLiveData

import com.evnenor.gui.activities.LiveEvent
import com.evnenor.pdfimporter.IPdfThumbnailsRenderer
import com.evnenor.pdfimporter.IThumbnailsUpdatableViewModel
import com.evnenor.pdfimporter.PdfImporter
import com.evnenor.pdfimporter.PdfImporterWithThumbnailsUpdate
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.model.PdfPagesData

interface IPdfImportViewModel : IThumbnailsUpdatableViewModel {

    /**
     * PdfImportViewModel returns the renderer's result here, or 0 after it has reported any
     * failure.
     */
    fun openPdf(path: String): Int

    fun renderPageForMode(
        importLimitsText: Int,
        separateImportLimitsText: Boolean,
        pdfImportMode: PdfImportMode,
        importLimitsLabelAction: (String?) -> Unit
    )

    fun checkImportLimit(pagesData: PdfPagesData, action: (Any?) -> Unit)

    fun getSuccessEvent(): LiveEvent<Any>

    fun setImporter(importer: PdfImporterWithThumbnailsUpdate)

    fun getLockPagesEvent(): LiveEvent<Any>

    fun getPagesEvent(): LiveEvent<Any>

    fun getErrorEvent(): LiveEvent<Any>

    fun getErrorFlag(): MutableLiveData<Any>

    fun getImportStartedEvent(): LiveEvent<Any>

    fun checkPdf(path: String): Boolean

    fun getThumbnailsRenderer(): IPdfThumbnailsRenderer

    fun releaseRenderer()

    fun getProgressEvent(): LiveEvent<Any>

    fun createImporter(): PdfImporter

    fun getImportFinishedEvent(): LiveEvent<Any>

    fun startImport(pagesData: PdfPagesData)

    fun getImportModeEvent(): LiveEvent<Any>

    /**
     * PdfImportViewModel answers true for SeparateSlides without counting anything.
     */
    fun isWithinPageLimit(
        importedSlidesCount: Int,
        separateImportLimitsText: Boolean,
        pdfImportMode: PdfImportMode?
    ): Boolean
}
