/*
 * Wraps a native PDF preview binding behind the public IPDFPreview API. Page count and page
 * metadata are read straight from the binding, and metadata is converted by toPageMetadata.
 * Thumbnails are requested as a native job whose callback is bridged into a suspending call. The
 * binding is held through a Property delegate that receives this object, and deletion is delegated
 * to the composite passed in, which defaults to a new DeletableComposite. Instances come from
 * create.
 */
package com.weltaren.whiteboard.sdk.source.pdfpreview

import android.graphics.Bitmap
import android.util.Size
import com.weltaren.whiteboard.sdk.api.pdfpreview.IPDFPreview
import com.weltaren.whiteboard.sdk.api.pdfpreview.PDFPreviewPageMetadata
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.PDFPreviewInterface
import java.nio.ByteBuffer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PDFPreview(
    pdfPreviewBinding: PDFPreviewInterface,
    private val superDeletable: IDeletableComposite = DeletableComposite(),
) : IPDFPreview,
    IDeletableComposite by superDeletable {

    private val pdfPreviewBinding: PDFPreviewInterface by Property(pdfPreviewBinding, this)

    override val numberOfPages: Int
        get() = pdfPreviewBinding.numberOfPages

    override fun getPageMetadata(pageNumber: Int): PDFPreviewPageMetadata {
        return pdfPreviewBinding.getPageMetadata(pageNumber).toPageMetadata()
    }

    /**
     * The Android Size is converted to the wrapper Size in doubles. If the binding returns no job,
     * this returns null at once; otherwise it suspends until the job's callback delivers a result.
     */
    override suspend fun getPageThumbnail(pageNumber: Int, size: Size): Bitmap? {
        val result = pdfPreviewBinding.getPageThumbnail(
            pageNumber,
            com.weltaren.whiteboard.sdk.source.wrappers.Size.Make(
                size.width.toDouble(),
                size.height.toDouble()
            )
        ) ?: return null

        return suspendCancellableCoroutine { continuation ->
            // The native job is released once the thumbnail arrives or the caller cancels.
            result.invoke {
                var bitmap: Bitmap? = null
                try {
                    val data = it.data
                    val width = it.size.width
                    val height = it.size.height
                    // A bitmap is built only when both sides are positive and the data is a
                    // ByteBuffer; a 0 x 100 result leaves bitmap null. An exception from
                    // createBitmap or copyPixelsFromBuffer is caught, so the caller also gets null
                    // in that case.
                    if (data != null && !(width <= 0.0) && !(height <= 0.0) && data is ByteBuffer) {
                        // The sizes are truncated by toInt, so a width of 120.7 becomes 120.
                        val created = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
                        created.copyPixelsFromBuffer(data)
                        bitmap = created
                    }
                } catch (_: Exception) {
                }
                result.delete()
                continuation.resume(bitmap)
            }
            continuation.invokeOnCancellation { result.delete() }
        }
    }

    companion object {
        /**
         * Returns null when PDFPreviewInterface.Make yields no binding for the URL.
         */
        fun create(url: String): IPDFPreview? {
            val pdfPreview = PDFPreviewInterface.Make(url) ?: return null
            return PDFPreview(pdfPreview)
        }
    }
}
