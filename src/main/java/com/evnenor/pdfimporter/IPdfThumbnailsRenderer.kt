package com.evnenor.pdfimporter

import android.graphics.Bitmap
import java.util.concurrent.Future

/**
 * Interface for pdf thumbnails renderer.
 */
interface IPdfThumbnailsRenderer {

    /**
     * Render thumbnail of a page
     *
     * @param index The index of the page to render
     * @param callback Receives the rendered thumbnail
     */
    fun renderThumbnail(index: Int, callback: (Bitmap?) -> Unit): Future<*>

    /**
     * Cancels a render started by renderThumbnail, using its returned future.
     */
    fun cancelRender(future: Future<*>)
}
