/*
 * Checks and imports a PDF for the project by opening it through the Radaee document class and
 * driving a PdfImportThread. validatePath only opens and closes the file, turning open failures
 * into ErrorData. startImport must run before importPages: it stores the path and thread, makes
 * this object the thread's listener and counts pages. importPages then hands that count and the
 * page data to the thread and starts it. The thread's callbacks come back here: errors are posted
 * to the main looper, page loading is reported to the status listener, and completion deletes the
 * asset's file.
 */
package com.evnenor.pdfimporter

import android.os.Handler
import android.os.Looper
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.core.Project
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.pdf.DocumentRadaee
import com.evnenor.pdf.RadaeeOpenPdfRuntimeException
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.utilities.PdfHelperUtility
import com.evnenor.utility.FileUtility
import runnables.MessagePostRunnable
import java.io.File

class PdfImporterImplementation(private val project: Project)
    : IPdfImporter, PdfImportThread.IOnPdfImportListener {

    private val handler = Handler(Looper.getMainLooper())
    private var documentPath: String? = null
    private var pageCount = 0
    private var importThread: PdfImportThread? = null
    internal var statusListener: IPdfImporter.IPDFImporterStatusListener? = null

    override fun validatePath(path: String): ErrorData? {
        val document = DocumentRadaee(File(path))
        try {
            document.open()
        } catch (e: RadaeeOpenPdfRuntimeException) {
            // Error code -3 maps to a corrupted PDF, -1 to a password or DRM protected one, and
            // any other code to a generic loading error.
            return when (e.errorCode) {
                -3 -> ErrorData(KnownError.ErrorCorruptedPDF, "validatePdf 2: " + (e.message ?: "Undef error"))
                -1 -> ErrorData(KnownError.ErrorPasswordOrDRMProtectedPDF, "validatePdf 1: " + (e.message ?: "Undef error"))
                else -> ErrorData(KnownError.ErrorLoadingPDF, "validatePdf 3: " + (e.message ?: ""))
            }
        } catch (e: Exception) {
            return ErrorData(KnownError.ErrorLoadingPDF, "validatePdf 4: " + (e.message ?: ""))
        } finally {
            // Runs on every path, including after a return from a catch block, so the document is
            // closed before the ErrorData reaches the caller.
            document.close()
        }
        // Null means the document opened without throwing.
        return null
    }

    override fun startImport(path: String, importThread: PdfImportThread) : Int {
        // The fields and the thread's listener are set before openDocument, so if opening throws
        // they stay set while pageCount keeps its old value.
        pageCount = PdfHelperUtility().run {
            documentPath = path
            this@PdfImporterImplementation.importThread = importThread
            importThread.listener = this@PdfImporterImplementation
            val openedPageCount = openDocument(path)
            closeDocument()
            openedPageCount
        }

        return pageCount
    }

    override fun importPages(pagesData: PdfPagesData, listener: IPdfImporter.IPDFImporterStatusListener) {
        statusListener = listener
        // Safe calls make this a no-op when startImport has not supplied a thread.
        importThread?.pageCount = pageCount
        importThread?.pagesData = pagesData
        importThread?.start()
    }

    override fun onError(message: String) {
        // Posting to the main-looper handler makes the message run on the main thread rather than
        // on the caller's thread.
        handler.post(MessagePostRunnable(15, this, message))
    }

    override fun onPagesLoaded(documentMetadatas: ArrayList<*>) {
        statusListener?.onComplete()
    }

    override fun onComplete() {
        val file = importThread?.let {
            // Throws if the thread has no asset; file is null when there is no thread, no asset
            // source or no file.
            AssetSourceFactory().createAssetSource(it.asset ?: throw NullPointerException("asset is null"))?.file
        }
        FileUtility.deleteIfExists(file)
    }

}
