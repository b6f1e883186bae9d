package com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Produces page thumbnails off an opened document; openDocument must run before renderPage, or
 * rendering never starts.
 */
interface IPdfThumbnailRenderer {
    /**
     * Renders page as a thumbnail
     */
    fun renderPage(pageNumber: Int, onRendered: (Bitmap?) -> Unit): Job?

    /**
     * Closes Renderer
     */
    fun close()

    /**
     * Cancels rendering job
     */
    fun cancelJob(job: Job?)

    /**
     * opens document and returns its number of pages
     */
    fun openDocument(path: String, scope: CoroutineScope): Int
}
