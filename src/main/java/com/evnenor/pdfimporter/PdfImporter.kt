/*
 * Implements IPdfImporter by delegating each call to a PdfImporterImplementation and, after
 * importing pages, reporting page counts to analytics for the project's current slide.
 */
package com.evnenor.pdfimporter

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.core.Project
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.utilities.countDocumentPuppets

class PdfImporter(
    private val project: Project,
    private val implementation: PdfImporterImplementation
) : IPdfImporter {

    override fun validatePath(path: String): ErrorData? {
        return implementation.validatePath(path)
    }

    override fun startImport(path: String, thread: PdfImportThread): Int {
        return implementation.startImport(path, thread)
    }

    /**
     * The analytics call runs after implementation.importPages returns, so any exception there
     * skips it.
     */
    override fun importPages(pagesData: PdfPagesData, listener: IPdfImporter.IPDFImporterStatusListener) {
        implementation.importPages(pagesData, listener)
        
        val selectedPages = pagesData.pagesToImport.size
        val projectSlide = project.currentSlide
        val projectDocuments = countDocumentPuppets(projectSlide, false)
        // Total is the document puppets already counted on the current slide plus the selected
        // pages; e.g. 3 selected with 2 counted reports (3, 5).
        val projectAllPuppets = projectDocuments + pagesData.pagesToImport.size

        AnalyticsUtility.notifyPagesImported(selectedPages, projectAllPuppets)
    }
}
