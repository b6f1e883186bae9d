/*
 * Implements the page-selection view model by handing importFile, the page count and every
 * selection check to the injected selection manager, and by holding the LiveEvent streams that
 * views observe. Errors the manager reports while opening a file are pushed into errorEvent. The
 * mode and new-project streams start from stored application preferences.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.pdfpageselection.IPdfPageSelectionManager
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData

class PdfPageSelectionViewModel(private val pdfImportManager: IPdfPageSelectionManager) : ViewModel(),
    IPdfPageSelectionViewModel {

    override val errorEvent: MutableLiveData<ErrorData> = LiveEvent<ErrorData>()
    override fun importFile(path: String): Boolean {
        // The result comes straight from canOpenPdf. Any error it reports is set on errorEvent
        // with a direct value assignment, which LiveData allows only on the main thread.
        return pdfImportManager.canOpenPdf(path) { error: ErrorData ->
            errorEvent.value = error
        }
    }

    override fun getDocumentPuppetsCount(createNewProject: Boolean) =
        pdfImportManager.getExistingPagesCount(createNewProject)

    override fun confirmSelection(
        selectedPagesNumber: Int,
        isNewProject: Boolean,
        mode: PdfImportMode,
        onReady: (String?) -> Unit
    ) {
        // The manager's limit message, possibly null, is passed to onReady synchronously.
        onReady(pdfImportManager.getLimitMessage(selectedPagesNumber, isNewProject, mode))
    }

    override fun isSelectionValid(selectedPagesNumber: Int, isNewProject: Boolean, mode: PdfImportMode): Boolean {
        return pdfImportManager.canImportPages(selectedPagesNumber, isNewProject, mode)
    }

    override fun validatePages(pagesData: PdfPagesData, onLimitReached: (Boolean) -> Unit) {
        pdfImportManager.checkImportLimit(pagesData, onLimitReached)
    }

    override val pagesEvent: MutableLiveData<PdfPagesData> = LiveEvent<PdfPagesData>()
    override val importEvent: MutableLiveData<Boolean> = LiveEvent<Boolean>()

    /**
     * Starts from the mode read from preferences once, when the view model is created. This class
     * never writes later changes back.
     */
    override val importModeEvent: MutableLiveData<PdfImportMode> =
        LiveEvent(ApplicationPreferences.getInstance().pdfImportMode)

    /**
     * Seeded the same way, from the stored pdfImportLockPages flag.
     */
    override val newProjectEvent: MutableLiveData<Boolean> =
        LiveEvent(ApplicationPreferences.getInstance().pdfImportLockPages)
}
