package com.evnenor.pdfimporter

import com.evnenor.analytics.ErrorData
import com.evnenor.animationthumbnail.OnlyCurrentSlideThumbnailsUpdater
import com.evnenor.core.Project
import com.evnenor.operations.AddDocumentOperation
import com.evnenor.pdfimporter.model.PdfPagesData
import completions.ImportPagesCallback
import listeners.ThumbnailUpdatedCallback

/**
 * An implementation of [IPdfImporter] decorator over another provided [IPdfImporter]
 * which extends its functionality including thumbnails update for slides which were extended
 * with new pdf pages during the import [importPages]
 *
 * @property importerImpl A delegate implementation providing all basic pdf importing functionality [IPdfImporter]
 * @property prepareImportCallback A callback registered on [thumbnailsUpdater] for the latest [importPages] call,
 * replacing the previously registered one
 * @property project Project used to grab the current slide and the slides which will be updated
 * @property thumbnailsUpdater Updater refreshing thumbnails of the given slides.
 * It will trigger on [importPages] calls and when imported pages are loaded.
 */
open class PdfImporterWithThumbnailsUpdate(internal val importerImpl: IPdfImporter, private val project: Project, private val thumbnailsUpdater: OnlyCurrentSlideThumbnailsUpdater): IPdfImporter {

    private var prepareImportCallback: ThumbnailUpdatedCallback? = null

    /**
     * Keeps at most one callback registered on the updater, so repeated imports do not stack
     * listeners.
     */
    private fun registerNewPrepareImportCallback(callback: ThumbnailUpdatedCallback?) {
        val oldCallback = prepareImportCallback
        if (oldCallback != null) {
            thumbnailsUpdater.removeListener(oldCallback)
        }
        if (callback != null) {
            thumbnailsUpdater.addListener(callback)
        }
        prepareImportCallback = callback
    }

    override fun validatePath(path: String): ErrorData? = importerImpl.validatePath(path)

    override fun startImport(path: String, importThread: PdfImportThread): Int {
        val result = importerImpl.startImport(path, importThread)
        // Wraps whatever listener the delegate installed, and falls back to a no-op listener so
        // the wrapper never calls into null.
        val originalListener = importThread.listener ?: NullOnPdfImportListener()
        val delegatingListener = object : PdfImportThread.IOnPdfImportListener {

            val delegate = originalListener
            val owner = this@PdfImporterWithThumbnailsUpdate

            override fun onError(message: String) {
                delegate.onError(message)
            }

            @Suppress("UNCHECKED_CAST")
            override fun onPagesLoaded(documentMetadatas: ArrayList<*>) {
                val thumbnailsUpdater = owner.thumbnailsUpdater
                // Assumes the thread reports AddDocumentOperation.DocumentStructure entries; any
                // other element type fails here with a cast error.
                val toUpdateThumbnails = (documentMetadatas as ArrayList<AddDocumentOperation.DocumentStructure>)
                        .mapNotNull {
                            // Slides are matched by reference identity on their unique ID, and
                            // metadata with no matching slide is skipped.
                            owner.project.infoSlides
                                    .firstOrNull { slide -> slide.slide.uniqueID === it.slideId }
                                    ?.slide
                        }
                // Completion goes on to the original listener once the thumbnails of the extended
                // slides are refreshed.
                thumbnailsUpdater.updateSlides(toUpdateThumbnails, ImportPagesCallback(owner, originalListener, documentMetadatas, 18))
            }

            override fun onComplete() {
                delegate.onComplete()
            }

        }
        // Must follow the delegate's startImport, which sets its own listener that would otherwise
        // overwrite this wrapper.
        importThread.listener = delegatingListener
        return result
    }

    class NullOnPdfImportListener: PdfImportThread.IOnPdfImportListener {
        override fun onError(message: String) {}
        override fun onPagesLoaded(documentMetadatas: ArrayList<*>) {}
        override fun onComplete() {}
    }

    override fun importPages(pagesData: PdfPagesData, listener: IPdfImporter.IPDFImporterStatusListener) {
        registerNewPrepareImportCallback(ThumbnailUpdatedCallback(listener, 5))
        // An empty list when there is no current slide, so only the current slide's thumbnail is
        // refreshed before the import.
        val selectedSlideIds = listOfNotNull(project.currentSlide)
        thumbnailsUpdater.updateSlides(selectedSlideIds, ImportPagesCallback(this, pagesData, listener, 17))
    }

}
