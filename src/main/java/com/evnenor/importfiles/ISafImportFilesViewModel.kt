package com.evnenor.importfiles

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.evnenor.analytics.ErrorData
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
    val showPdfImportDialogEvent: LiveEvent<String>

    /**
     * Carries the path of an office document that must be converted before it is imported.
     */
    val documentConversionEvent: LiveEvent<String>

    fun toFileElement(uri: Uri): FileElement

    val noConnectionEvent: LiveEvent<Boolean>

    val startImportingEvent: LiveEvent<Bundle>

    /**
     * Answers whether the given uris can be taken into an import before it is started.
     */
    fun canImportFiles(uriList: List<Uri>): Boolean

    val errorEvent: LiveEvent<String>

    fun importFiles(resources: Resources, fileList: List<Uri>, size: Size)

    fun onPdfPagesSelected(pagesData: PdfPagesData, size: Size)

    /**
     * Takes a second launcher that the picker can be started with instead of the first.
     */
    fun launchFilePicker(launcher: ActivityResultLauncher<Array<String>>, fallbackLauncher: ActivityResultLauncher<String>)

    val openProjectEvent: LiveEvent<Boolean>

    val startProjectEvent: LiveEvent<String>

    val corruptedFileEvent: LiveEvent<Boolean>

    val pdfImportEvent: LiveEvent<ErrorData?>

    /**
     * Carries the bundle that creates or opens the project.
     */
    val progressEvent: LiveEvent<Bundle>

    fun findFileElement(uri: Uri): FileElement

    /**
     * With several uris, keeps only the ones of the first kind that can be imported.
     */
    fun hasValidFiles(uriList: MutableList<Uri>): Boolean

    fun registerLaunchers(launcher: ActivityResultLauncher<Array<String>>, fallbackLauncher: ActivityResultLauncher<String>)
}
