/*
 * Contract for checking a PDF path, starting an import on a PdfImportThread, and importing
 * selected pages with progress, error and completion reported to a listener.
 */
package com.evnenor.pdfimporter

import com.evnenor.analytics.ErrorData
import com.evnenor.pdfimporter.model.PdfPagesData

interface IPdfImporter {

    interface IPDFImporterStatusListener {

        fun onProgress(progress: Float)
        fun onError(message: String)
        fun onComplete()
    }
    fun validatePath(path: String): ErrorData?
    fun startImport(path: String, thread: PdfImportThread): Int
    fun importPages(model: PdfPagesData, listener: IPDFImporterStatusListener)
}
