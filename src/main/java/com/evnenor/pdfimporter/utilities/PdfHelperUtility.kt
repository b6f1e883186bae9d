package com.evnenor.pdfimporter.utilities

import com.evnenor.pdfimporter.PdfFileReadStream
import com.radaee.pdf.Document

/**
 * Keeps an opened document together with the stream it was read from; both must be set before
 * first read.
 */
class PdfHelperUtility {
    lateinit var document: Document
    lateinit var readStream: PdfFileReadStream
}
