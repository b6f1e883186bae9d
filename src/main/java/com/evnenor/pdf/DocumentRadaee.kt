/*
 * Wraps a Radaee Document for one file: the instance creates the Document, open loads the file and
 * caches its page count, getPage hands out PageRadaee views, and close releases it. Call open
 * before getPage; until then, and after a failed open, pageCount is 0, and after close or a failed
 * open the Document is gone for good, so getPage returns null and open does nothing.
 */
package com.evnenor.pdf

import com.weltaren.common.ExplainApplication
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import java.io.File

class DocumentRadaee(val file: File) : IDocument {
    internal var pageCount = 0
    private var document: Document? = null

    companion object {

        /**
         * Runs once, when the class is first initialized, so the Radaee library is set up before
         * any instance's init creates a Document.
         */
        init {
            Global.Init(ExplainApplication.getInstance())
        }
    }

    fun getPageCount(): Int {
        return pageCount
    }

    init {
        document = Document()
    }

    /**
     * The index is not range-checked here; it is passed straight to PageRadaee.
     */
    fun getPage(index: Int): IPage? {
        if (document != null) {
            return PageRadaee(document!!, index)
        }
        return null
    }

    fun close() {
        if (document != null) {
            document!!.Close()
        }

        document = null;
    }

    /**
     * A non-zero result drops the Document before throwing, so this instance cannot be reopened
     * and must be replaced; the code is kept on the exception as errorCode.
     */
    fun open() {
        if (document != null) {
            val openResult = document!!.Open(file.absolutePath, null)

            if(openResult != 0) {
                document = null
                throw RadaeeOpenPdfRuntimeException(
                    openResult,
                    "Failed to open (${openResult}): ${file}"
                )
            }

            pageCount = document!!.GetPageCount()
        }
    }
}
