package com.evnenor.importfiles

import android.content.res.Resources
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.adapters.exportgrid.FileElement
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.whiteboard.sdk.api.common.Size

/**
 * Contract of the view model that imports files picked through the Storage Access Framework.
 */
interface ISafImportFilesViewModel {
    /**
     * Carries the pdf path that the page selection dialog opens; its pages come back through
     * onPdfPagesSelected.
     */
    val showPdfImportDialogEvent: LiveEvent<*>

    val documentConversionEvent: LiveEvent<*>

    fun toFileElement(uri: Uri): FileElement

    val noConnectionEvent: LiveEvent<*>

    val startImportingEvent: LiveEvent<*>

    /**
     * Answers whether the given uris can be taken into an import before it is started.
     */
    fun canImportFiles(uriList: List<Uri>): Boolean

    val errorEvent: LiveEvent<*>

    fun importFiles(resources: Resources, fileList: List<Uri>, size: Size)

    fun onPdfPagesSelected(pagesData: PdfPagesData, size: Size)

    /**
     * Takes a second launcher that the picker can be started with instead of the first.
     */
    fun launchFilePicker(launcher: ActivityResultLauncher<*>, fallbackLauncher: ActivityResultLauncher<*>)

    val openProjectEvent: LiveEvent<*>

    val startProjectEvent: LiveEvent<*>

    val filesPickedEvent: LiveEvent<*>
}
