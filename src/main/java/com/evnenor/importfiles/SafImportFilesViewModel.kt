/*
 * Connects the file-import screens to a SAFProjectImporter, which reports paths, file names,
 * loading starts, bundles and errors through five callbacks that post onto private LiveEvents. The
 * public event properties only expose those LiveEvents, and several of them share one event, so
 * observers of either member of a pair see the same values. Import work runs in viewModelScope on
 * Dispatchers.Default. The class also narrows a multi-file selection to what can be imported and
 * opens the system picker with a second launcher to fall back on.
 */
package com.evnenor.importfiles

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.adapters.exportgrid.FileElement
import com.evnenor.utility.FileTypeMapper
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.common.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SafImportFilesViewModel : ViewModel(), ISafImportFilesViewModel {
    private val pathEvent = LiveEvent<String>()
    private val fileNameEvent = LiveEvent<String>()
    internal val loadingEvent = LiveEvent<Boolean>()
    private val bundleEvent = LiveEvent<Bundle>()
    private val projectEvent = LiveEvent<Boolean>()
    private val importErrorEvent = LiveEvent<ErrorData?>()
    private val launchEvent = LiveEvent<Boolean>()
    private val completedEvent = LiveEvent<Boolean>()
    private val fallbackEvent = LiveEvent<Boolean>()

    /**
     * The importer runs on Dispatchers.Default in startNewProjectFromFiles and importFiles, so
     * these callbacks can fire off the main thread and hand values over with postValue.
     */
    private val onPathReceived = { path: String -> pathEvent.postValue(path) }
    private val onFileNameReceived = { fileName: String -> fileNameEvent.postValue(fileName) }
    private val onLoadingStarted = { loadingEvent.postValue(true) }
    private val onBundleReceived = { bundle: Bundle -> bundleEvent.postValue(bundle) }
    /**
     * Every error, null included, reaches importErrorEvent; only non-null data is also sent to
     * UserErrorService.
     */
    private val onErrorReported: (ErrorData?) -> Unit = { data: ErrorData? ->
        importErrorEvent.postValue(data)
        data?.let { UserErrorService().reportError(it) }
    }

    /**
     * Must stay below the callback properties: Kotlin initialises properties in declaration order,
     * so moving it up would hand the importer callbacks that are still null.
     */
    private val importer = SAFProjectImporter(
        onPathReceived,
        onFileNameReceived,
        onLoadingStarted,
        onBundleReceived,
        onErrorReported
    )

    /**
     * Shares pathEvent with showPdfImportDialogEvent, so both observers receive every path the
     * importer posts.
     */
    override val startProjectEvent: LiveEvent<String>
        get() = pathEvent

    override val showPdfImportDialogEvent: LiveEvent<String>
        get() = pathEvent

    /**
     * Shares fileNameEvent with documentConversionEvent.
     */
    override val errorEvent: LiveEvent<String>
        get() = fileNameEvent

    override val documentConversionEvent: LiveEvent<String>
        get() = fileNameEvent

    override val openProjectEvent: LiveEvent<Boolean>
        get() = projectEvent

    override val pdfImportEvent: LiveEvent<ErrorData?>
        get() = importErrorEvent

    override val corruptedFileEvent: LiveEvent<Boolean>
        get() = launchEvent

    override val noConnectionEvent: LiveEvent<Boolean>
        get() = completedEvent

    /**
     * Carries the save choice: true saves the project in place, false saves it under a new name.
     */
    val dismissEvent: LiveEvent<Boolean>
        get() = fallbackEvent

    /**
     * In this class only true is ever posted here, when the importer signals that loading started.
     */
    fun getLoadingEvent(): LiveEvent<Boolean> {
        return loadingEvent
    }

    /**
     * progressEvent and startImportingEvent both deliver every bundle from onBundleReceived.
     */
    override val progressEvent: LiveEvent<Bundle>
        get() = bundleEvent

    override val startImportingEvent: LiveEvent<Bundle>
        get() = bundleEvent

    fun startNewProjectFromFiles(
        importFilesUris: List<Uri>,
        onCreate: (FileTypeMapper) -> Unit,
        onImport: (path: String) -> Unit
    ) {
        // The coroutine belongs to viewModelScope, so a pending import stops when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.Default) {
            importer.startNewProjectFromFiles(importFilesUris, onCreate, onImport)
        }
    }

    override fun findFileElement(uri: Uri): FileElement {
        return importer.toFileElement(uri)
    }

    override fun toFileElement(uri: Uri): FileElement = findFileElement(uri)

    /**
     * Works on a mutable copy, so the caller's list is never pruned; the narrowed copy is
     * discarded and only the verdict is returned.
     */
    override fun canImportFiles(uriList: List<Uri>): Boolean = hasValidFiles(uriList.toMutableList())

    // With several files selected, keeps only the first one of the first matching kind
    override fun hasValidFiles(uriList: MutableList<Uri>): Boolean {
        // Selections of zero or one URI return false and are left as they are.
        if (uriList.size > 1) {
            val context = ExplainApplication.getContext()

            // PDFs take priority: with d an office document and p1, p2 PDFs, [d, p1, p2] becomes
            // [p1] and returns true.
            val projectFile = uriList.filter { isProjectFileUri(context, it) }
            if (projectFile.isNotEmpty()) {
                uriList.clear()
                uriList.add(projectFile[0])
                return true
            }

            // Office documents are checked only when no PDF was found.
            val downloadable = uriList.filter { isDownloadableUri(context, it) }
            if (downloadable.isNotEmpty()) {
                uriList.clear()
                uriList.add(downloadable[0])
                return true
            }

            // Project-format entries are removed: with r one of them and t another file, [r, t]
            // becomes [t] and returns true; a list with no match stays unchanged and returns
            // false.
            val placeholders = uriList.filter { isPlaceholderUri(context, it) }
            uriList.removeAll(placeholders)
            if (uriList.isEmpty()) {
                // Reached only when every entry was project format, so placeholders holds at least
                // two entries and the index is in range; [r1, r2] becomes [r1].
                uriList.add(placeholders[0])
            }
            return placeholders.isNotEmpty()
        }

        return false
    }

    /**
     * Each of the three helpers resolves the type afresh, so one URI can be resolved up to three
     * times during hasValidFiles.
     */
    private fun isProjectFileUri(context: Context, uri: Uri): Boolean {
        val fileId = uri.toString()
        return CloudServiceUtility.isPdf(CloudServiceUtility.resolveResourceType(context, fileId))
    }

    private fun isDownloadableUri(context: Context, uri: Uri): Boolean {
        val fileId = uri.toString()
        return CloudServiceUtility.isOfficeDocument(CloudServiceUtility.resolveResourceType(context, fileId))
    }

    private fun isPlaceholderUri(context: Context, uri: Uri): Boolean {
        val fileId = uri.toString()
        val resourceType = CloudServiceUtility.resolveResourceType(context, fileId)
        return CloudServiceUtility.isProjectFormat(resourceType)
    }

    override fun importFiles(resources: Resources, uriList: List<Uri>, size: Size) {
        viewModelScope.launch(Dispatchers.Default) {
            importer.addFilesToBundleAndInvokeCallback(resources, uriList, size)
        }
    }

    /**
     * Unlike importFiles, this runs on the calling thread.
     */
    override fun onPdfPagesSelected(pagesData: PdfPagesData, size: Size) {
        importer.handlePdfPagesSelected(pagesData, size)
    }

    override fun launchFilePicker(
        launcher: ActivityResultLauncher<Array<String>>,
        fallbackLauncher: ActivityResultLauncher<String>
    ) = registerLaunchers(launcher, fallbackLauncher)

    override fun registerLaunchers(
        launcher: ActivityResultLauncher<Array<String>>,
        fallbackLauncher: ActivityResultLauncher<String>
    ) {
        // Tries the primary launcher with no MIME types, then the fallback with an empty string;
        // if both throw, the failure goes through onErrorReported, which posts to pdfImportEvent
        // and reports to UserErrorService.
        try {
            launcher.launch(emptyArray())
        } catch (e: Exception) {
            try {
                fallbackLauncher.launch("")
            } catch (e: Exception) {
                onErrorReported(ErrorData(KnownError.ImportExportFileError, "launchSAFIntent"))
            }
        }
    }
}
