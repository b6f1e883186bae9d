/*
 * Declares what the page-selection views rely on: LiveData streams for errors, pages, import mode,
 * the new-project choice and import, plus checks of a selected page count against import limits.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData

interface IPdfPageSelectionViewModel {
    fun importFile(path: String): Boolean
    val errorEvent: MutableLiveData<ErrorData>
    /**
     * createNewProject defaults to false when omitted.
     */
    fun getDocumentPuppetsCount(createNewProject: Boolean = false): Int
    val pagesEvent: MutableLiveData<PdfPagesData>
    val newProjectEvent: MutableLiveData<Boolean>
    val importModeEvent: MutableLiveData<PdfImportMode>
    fun isSelectionValid(selectedPagesNumber: Int, isNewProject: Boolean, mode: PdfImportMode): Boolean
    fun validatePages(pagesData: PdfPagesData, onLimitReached: (Boolean) -> Unit)
    /**
     * onReady receives a message string, or null.
     */
    fun confirmSelection(
        selectedPagesNumber: Int,
        isNewProject: Boolean,
        mode: PdfImportMode,
        onReady: (String?) -> Unit
    )

    val importEvent: MutableLiveData<Boolean>
}
