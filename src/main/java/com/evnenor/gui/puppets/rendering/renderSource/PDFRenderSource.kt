/*
 * Render source for one page of a PDF file. Loading opens the document, fetches the page at
 * pageIndex and takes the page's size as the source size. Releasing disposes the page before it
 * closes the document. The page index is appended to the id, so each page of the same file gets
 * its own id.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.command.PDFRenderCommand
import com.evnenor.pdf.DocumentRadaee
import com.evnenor.pdf.IPage
import com.evnenor.pdf.PageRadaee
import java.io.File
import java.util.Objects

class PDFRenderSource(val pageIndex: Int, file: File, sourceId: String) : FileRenderSource(file, sourceId + "page_" + pageIndex) {

    private var document: DocumentRadaee? = null
    internal var page: IPage? = null

    private val regionDecodable: Boolean = true

    override fun isRegionDecodable(): Boolean {
        return regionDecodable
    }

    override fun isLoaded(): Boolean {
        return document != null && page != null
    }

    /**
     * Requires both the file-based check and an equal page index, so two pages of one file are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                (other is PDFRenderSource
                        && pageIndex == other.pageIndex)
    }

    override fun createRenderCommand(): IRenderCommand = PDFRenderCommand(this)

    //region FileRenderSource Overrides
    override fun releaseContent() {
        // The page is disposed first and the document closed after it, and both references are
        // nulled so isLoaded turns false.
        page?.dispose()
        page = null

        document?.close()
        document = null
    }

    override fun hashCode(): Int {
        return Objects.hash(file, pageIndex)
    }

    override fun loadContent() {
        document = DocumentRadaee(file)
        document?.open()
        val page = document?.getPage(pageIndex)
        this.page = page

        // A null page leaves size at its earlier value.
        val pageSize = (page as PageRadaee?)?.pageSize
        if (pageSize != null) {
            size.x = pageSize.x.toFloat()
            size.y = pageSize.y.toFloat()
        }
    }

    override fun toString(): String {
        return "${super.toString()}, page $pageIndex"
    }
    //endregion
}
