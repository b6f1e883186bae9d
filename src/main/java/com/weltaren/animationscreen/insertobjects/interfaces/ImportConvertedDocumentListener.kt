package com.weltaren.animationscreen.insertobjects.interfaces

import com.evnenor.pdfconverter.PdfServiceClient

/**
 * Extends the PDF service listener, so one object receives both the conversion service events and
 * the final converted path.
 */
interface ImportConvertedDocumentListener : PdfServiceClient.PdfServiceListener {
    /**
     * Called after the document was converted.
     * @param name local path to the document in cache folder
     */
    fun onDocumentConverted(name: String)
}
