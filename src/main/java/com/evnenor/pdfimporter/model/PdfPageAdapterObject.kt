/*
 * Pairs a page number with a mutable selection flag; equals and hashCode use only the page number,
 * so toggling selection keeps set and map identity.
 */
package com.evnenor.pdfimporter.model

data class PdfPageAdapterObject(
    val pageNumber: Int,
    var isSelected: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PdfPageAdapterObject) {
            return false
        }
        return pageNumber == other.pageNumber
    }

    override fun hashCode(): Int {
        return pageNumber
    }
}
