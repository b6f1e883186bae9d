/*
 * Runs one PDF conversion through PdfServiceClient and republishes its callbacks as LiveEvents for
 * the UI. convert posts a display name, creates a fresh client and starts it in viewModelScope.
 * The listener maps progress, errors and the result path onto those events. Each error is both
 * reported to UserErrorService and posted. completed is posted after an error, after a result and
 * on cancel, so observers can treat it as the end signal.
 */
package com.evnenor.pdfconverter

import android.net.Uri

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.stripExtension as fileNameWithoutExtension

import java.io.File

class DocumentConverterViewModel(private val userErrorService: UserErrorService) : ViewModel(), IDocumentConverterViewModel {

    /**
     * Holds only the newest client so cancel can reach it; stays null until convert runs.
     */
    private var pdfServiceClient: PdfServiceClient? = null

    override val progress = LiveEvent<Int>()
    override val finished = LiveEvent<Boolean>()
    override val filePath = LiveEvent<String>()
    override val fileName = LiveEvent<String>()
    override val error = LiveEvent<ErrorData>()
    override val completed = LiveEvent<Boolean>()
    override val cancelled = LiveEvent<Boolean>()

    override fun convert(path: String) {
        val fileName = resolveFileName(path)
        this.fileName.postValue(fileName)

        pdfServiceClient = PdfServiceClient()

        val baseFileName = fileName.fileNameWithoutExtension()
        pdfServiceClient?.convertPdf(path, baseFileName, viewModelScope, object : PdfServiceClient.PdfServiceListener {
            override fun onProgress(value: Int) {
                // Halves the client's value, so 0..100 shows as 0..50; e.g. 60 posts 30.
                progress.postValue(value / 2)
                if (value >= 100) {
                    finished.postValue(true)
                }
            }

            override fun onError(code: Int, message: String) {
                postError(message.toErrorData())
                completed.postValue(true)
            }

            override fun onConverted(filePath: String?) {
                filePath?.let {
                    this@DocumentConverterViewModel.filePath.postValue(it)
                } ?: postError("filePath: file is null".toErrorData())

                completed.postValue(true)
            }
        })
    }

    override fun cancel() {
        pdfServiceClient?.cancel()
        completed.postValue(true)
        cancelled.postValue(true)
    }

    private fun resolveFileName(path: String): String {
        // Content URIs get their name from DocumentFile, with "document.pdf" as fallback; other
        // paths use their last segment.
        return if (path.startsWith("content")) {
            val document = DocumentFile.fromSingleUri(ExplainApplication.getContext(), Uri.parse(path))
            document?.name ?: "document.pdf"
        } else {
            File(path).name
        }
    }

    private fun postError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        error.postValue(errorData)
    }

    companion object
}
