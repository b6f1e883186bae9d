/*
 * Row model for a thumbnail list whose identity is the page number alone.
 */
package com.weltaren.animationscreen.pdfpageselection.model

class PdfThumbnailAdapterObject(
    val pageNumber: Int,
    var isSelected: Boolean
) {
    /**
     * isSelected is left out of equals and hashCode, so toggling it never changes equality or
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfThumbnailAdapterObject) return false

        return pageNumber == other.pageNumber
    }

    override fun hashCode(): Int {
        return pageNumber
    }

    override fun toString(): String {
        return "PdfThumbnailAdapterObject(pageNumber=$pageNumber, isSelected=$isSelected)"
    }
}
