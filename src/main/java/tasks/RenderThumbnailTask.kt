package tasks

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.pdf.PageRadaee
import com.evnenor.pdfimporter.PdfThumbnailsRenderer
import com.evnenor.utility.MathUtility

/**
 * Submitted to the thread pool by PdfThumbnailsRenderer.renderThumbnail (index 5): renders the
 * whole page of the renderer's open document, scaled to fit the renderer's thumbnail size, and
 * hands the bitmap to the callback; with no open document or page the callback gets null.
 */
class RenderThumbnailTask(
    private val renderer: PdfThumbnailsRenderer,
    private val pageIndex: Int,
    private val callback: (Bitmap?) -> Unit,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            5 -> {
                val page = renderer.document?.getPage(pageIndex)
                if (page == null) {
                    callback(null)
                    return
                }
                val pageSize = PointF((page as PageRadaee).pageSize)
                val thumbSize = MathUtility.scaleToFit(pageSize, renderer.thumbnailSize.toFloat(), false)
                val bitmap = page.renderBitmap(
                    RectF(0f, 0f, pageSize.x, pageSize.y),
                    Point(thumbSize.x.toInt(), thumbSize.y.toInt())
                )
                page.dispose()
                callback(bitmap)
            }
            else -> throw IllegalStateException("no action of index $index")
        }
    }
}
