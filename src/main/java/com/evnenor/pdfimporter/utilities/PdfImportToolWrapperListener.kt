package com.evnenor.pdfimporter.utilities

import com.evnenor.pdfimporter.PdfImportThread

/**
 * Hands the import thread's listener to the operation wrappers, which report completion to it
 * once their operation is restored.
 */
class PdfImportToolWrapperListener(private val listener: PdfImportThread.IOnPdfImportListener?) {
    fun getListener(): PdfImportThread.IOnPdfImportListener? = listener
}
