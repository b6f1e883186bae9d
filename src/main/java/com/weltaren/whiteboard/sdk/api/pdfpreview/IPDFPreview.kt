package com.weltaren.whiteboard.sdk.api.pdfpreview

import android.graphics.Bitmap
import android.util.Size

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable
import com.weltaren.whiteboard.sdk.source.pdfpreview.PDFPreview

/**
 * Interface to create a PDF preview (pdf thumbnail)
 */
interface IPDFPreview : IDeletable {

    /**
     * Redeclared from IDeletable so the release requirement shows up next to the PDF preview
     * members; callers must invoke it once they are done with the preview.
     */
    override fun delete()

    /**
     * Number of pages in the PDF
     */
    val numberOfPages: Int

    /**
     * PDF page metadata.
     */
    fun getPageMetadata(pageNumber: Int): PDFPreviewPageMetadata

    /**
     * Get thumbnail image of PDF page for the specified [pageNumber].
     *
     * @param pageNumber page number.
     * @param size desired size of the thumbnail bitmap.
     */
    suspend fun getPageThumbnail(pageNumber: Int, size: Size): Bitmap?

    companion object {
        /**
         * Creates a PDF preview.
         *
         * @param url location of the PDF
         */
        fun make(url: String): IPDFPreview? = PDFPreview.create(url)
    }
}
