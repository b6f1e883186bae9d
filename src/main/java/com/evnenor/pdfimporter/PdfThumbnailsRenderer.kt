/*
 * Renders PDF page thumbnails on a thread pool created on first use. openDocument sets the
 * document that RenderThumbnailTask reads through this renderer, so it must be called before
 * rendering. A later call closes the previous document first.
 */
package com.evnenor.pdfimporter

import com.evnenor.pdf.DocumentRadaee
import android.graphics.Bitmap
import com.evnenor.utility.threadpool.ThreadPoolManager
import tasks.RenderThumbnailTask
import java.io.File
import java.util.concurrent.Future

class PdfThumbnailsRenderer(internal val thumbnailSize: Int): IPdfThumbnailsRenderer {

    private var threadPool: ThreadPoolManager? = null
    internal var document: DocumentRadaee? = null

    override fun renderThumbnail(index: Int, listener: (Bitmap?) -> Unit): Future<*> {
        if (threadPool == null) {
            threadPool = ThreadPoolManager()
        }
        return threadPool!!.submit(RenderThumbnailTask(this, index, listener, 5))
    }

    override fun cancelRender(task: Future<*>) {
        // Interrupts the task if it is already running.
        task.cancel(true)
    }

    internal fun openDocument(path: String): Int {
        document?.close()
        DocumentRadaee(File(path)).also { document = it }.open()
        // Returns the page count of the document just opened.
        return document?.let { it.getPageCount() } ?: 0
    }

}
