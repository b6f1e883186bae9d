/*
 * Turns importer callbacks into posts on the view model's LiveEvents. On error and on completion
 * the project is saved first, and the outcome events are posted only in the save's callback, so
 * observers hear the result after the project is stored. Progress is passed on at once. postValue
 * is used throughout, so these callbacks can be made from any thread.
 */
package com.evnenor.pdfimporter.viewmodels

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.pdfimporter.IPdfImporter
import com.evnenor.projectsave.modelsave.ProjectModelSaveService
import com.evnenor.projectstorage.ProjectStorageHandler

class ImportStatusListener(private val viewModel: PdfImportViewModel) :
    IPdfImporter.IPDFImporterStatusListener {
    override fun onError(message: String) {
        ProjectModelSaveService.instance.saveProject(
            viewModel.project,
            ProjectStorageHandler.baseDir
        ) {
            viewModel.userErrorService.reportError(ErrorData(KnownError.ErrorLoadingPDF, message))
            // The flag is posted before the error event, and the settings dialog dismisses itself
            // as soon as it sees the flag.
            viewModel.getErrorFlag().postValue(true)
            viewModel.getErrorEvent().postValue(
                ErrorData(
                    KnownError.ErrorLoadingPDF,
                    message
                )
            )
        }
    }

    override fun onProgress(percentage: Float) {
        viewModel.getProgressEvent().postValue(percentage)
    }

    override fun onComplete() {
        ProjectModelSaveService.instance.saveProject(
            viewModel.project,
            ProjectStorageHandler.baseDir
        ) {
            viewModel.getImportFinishedEvent().postValue(true)
            viewModel.getSuccessEvent().postValue(true)
        }
    }

}
