/*
 * Produces square page thumbnails from a PDF preview object, rendering inside coroutines.
 * openDocument has to run first because it stores the scope and preview that renderPage reads.
 * Until then renderPage launches nothing, returns null and never calls back.
 */
package com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer

import android.graphics.Bitmap
import android.util.Size
import com.evnenor.evnenor.R
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.pdfpreview.IPDFPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

class PdfThumbnailRenderer : IPdfThumbnailRenderer {
    companion object {}

    private var scope: CoroutineScope? = null

    private var preview: IPDFPreview? = null


    override fun renderPage(pageNumber: Int, onRendered: (Bitmap?) -> Unit): Job? {
        return scope?.launch {
            if (preview == null) {
                onRendered(null)
            } else {
                // The square bound is the resource dimension capped at 450 pixels. For example, a
                // 600-pixel dimension gives a 450x450 size.
                val thumbnailMaxSize =
                    min(450, ExplainApplication.getInstance().resources.getDimensionPixelOffset(R.dimen.v0))
                onRendered(preview?.getPageThumbnail(pageNumber, Size(thumbnailMaxSize, thumbnailMaxSize)))
            }
        }
    }

    override fun close() {
        preview?.delete()
    }

    override fun cancelJob(job: Job?) {
        job?.cancel()
    }

    override fun openDocument(path: String, scope: CoroutineScope): Int {
        this.scope = scope
        preview = IPDFPreview.make(path)
        return (preview?.numberOfPages ?: 0)
    }
}
