package com.evnenor.pdfimporter.utilities

import com.evnenor.pdf.RadaeeOpenPdfRuntimeException
import com.evnenor.pdfimporter.PdfFileReadStream
import com.radaee.pdf.Document
import com.radaee.util.PDFFileStream

/**
 * Keeps an opened document together with the stream it was read from; both must be set before
 * first read.
 */
class PdfHelperUtility {
    lateinit var document: Document
    lateinit var readStream: PdfFileReadStream

    /**
     * Opens the document at path through a read stream and returns its page count; a document
     * that does not open throws with the library's error code.
     */
    fun openDocument(path: String): Int {
        readStream = PdfFileReadStream()
        readStream.open(path, PDFFileStream.PDFOpenMode.R)
        document = Document()
        val openResult = document.OpenStream(readStream, null)
        if (openResult != 0) {
            readStream.close()
            throw RadaeeOpenPdfRuntimeException(openResult, "Failed to open ($openResult): $path")
        }
        return document.GetPageCount()
    }

    /** Closes the document, then the stream it was read from. */
    fun closeDocument() {
        document.Close()
        readStream.close()
    }
}
