package com.evnenor.pdfimporter

import com.radaee.util.PDFFileStream

/**
 * Implementation of Radaee PDFFileStream for reading pdf document.
 */
class PdfFileReadStream : PDFFileStream() {
    /**
     * Read-only stream; any write attempt throws.
     */
    override fun write(bytes: ByteArray): Int {
        throw UnsupportedOperationException()
    }
    override fun writeable(): Boolean {
        return false
    }
}
