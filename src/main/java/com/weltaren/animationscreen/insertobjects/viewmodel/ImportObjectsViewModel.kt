/*
 * Connects the import screen to the import helper. Each action starts a coroutine on
 * viewModelScope, calls the helper and turns its callbacks into LiveEvent values that the screen
 * observes. Errors from every path pass through reportError. Document conversion reports through a
 * listener that halves its progress and signals finish on both success and failure. Video
 * conversion notifications come from the notifications helper, which is subscribed at
 * construction, and become ConvertingProgressState values.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.pdfconverter.toErrorData
import com.weltaren.animationscreen.insertobjects.FileImportErrorCallbacks
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper
import com.weltaren.animationscreen.insertobjects.interfaces.ImportConvertedDocumentListener
import com.weltaren.animationscreen.insertobjects.notifications.IImportNotificationsHelper
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.notifications.ImportConvertingVideoProgressValue
import com.weltaren.whiteboard.sdk.api.notifications.ImportNotification
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.launch

class ImportObjectsViewModel(
    private val errorService: IUserErrorService,
    private val objectsHelper: IImportObjectsHelper,
    importNotificationsHelper: IImportNotificationsHelper
) : ViewModel(),
    IImportObjectsViewModel {
    val importedItemsEvent = LiveEvent<Boolean>()
    val busyEvent = LiveEvent<Boolean>()
    val convertedPathEvent = LiveEvent<Boolean>()
    override val openFileEvent = LiveEvent<IFile>()
    override val insertedFileEvent = LiveEvent<IFile>()
    override val convertedNameEvent = LiveEvent<String>()
    override val conversionProgressEvent = LiveEvent<Int>()
    override val progressCompleteEvent = LiveEvent<Boolean>()
    override val finishedEvent = LiveEvent<Boolean>()
    override val errorEvent = LiveEvent<ErrorData>()
    override val pdfPagesEvent = LiveEvent<PdfPagesData>()
    /**
     * Set true while a project, file or PDF import runs, and false once it returns.
     */
    val busyStateEvent = LiveEvent<Boolean>()
    /**
     * Only handleNotification sets this, from video conversion notifications.
     */
    val convertingStateEvent = LiveEvent<ConvertingProgressState>()

    init {
        // The helper gets viewModelScope and a callback, and every notification it delivers goes
        // to handleNotification.
        importNotificationsHelper.init(viewModelScope) {
            handleNotification(it)
        }
    }

    /**
     * Each call builds a new listener. onConverted and onError both end by setting finishedEvent,
     * so the screen is told the work is done whatever the outcome.
     */
    private fun getConverterCallback() = object : ImportConvertedDocumentListener {
        override fun onConverted(filePath: String?) {
            if (filePath != null) {
                insertedFileEvent.value = IFile.from(filePath)
            } else {
                // A null path is reported as an error, and insertedFileEvent is not emitted for
                // it.
                reportError("filePath: file is null".toErrorData())
            }
            finishedEvent.value = true
        }

        override fun onError(code: Int, message: String) {
            reportError(message.toErrorData())
            finishedEvent.value = true
        }

        override fun onDocumentConverted(fileName: String) {
            convertedNameEvent.value = fileName
        }

        override fun onProgress(progress: Int) {
            // Converter progress is halved so document conversion fills only the first half of the
            // bar, e.g. 100 becomes 50. Upload progress arrives on the network thread, hence post.
            conversionProgressEvent.postValue(progress / 2)
            // Completion is posted for any raw value of 100 or more, checked before halving, so
            // 100 both shows 50 and marks completion.
            if (progress >= 100) {
                progressCompleteEvent.postValue(true)
            }
        }
    }

    /**
     * Helper errors go to reportError. Unlike the other imports, this one does not toggle
     * busyStateEvent.
     */
    fun addObjects(files: List<ObjectToImport>) {
        viewModelScope.launch {
            objectsHelper.insertObjects(files) { reportError(it) }
        }
    }

    fun cancelConverting() {
        objectsHelper.cancelConverting()
    }

    override fun importProject(projectToImport: FileToImport) {
        viewModelScope.launch {
            // busy is cleared inside the error callback and again after the helper returns, so it
            // ends false on both paths.
            busyStateEvent.value = true
            objectsHelper.importProject(projectToImport) {
                reportError(it)
                busyStateEvent.value = false
            }
            busyStateEvent.value = false
        }
    }

    override fun finishInsertFiles(files: List<FileToImport>) {
        viewModelScope.launch {
            // finishedEvent is set before importData starts, so the screen is signalled before the
            // data import runs.
            finishedEvent.value = true
            busyStateEvent.value = true
            objectsHelper.importData(files) { reportError(it) }
            busyStateEvent.value = false
        }
    }

    override fun finishPdfInsert(data: PdfPagesData) {
        viewModelScope.launch {
            busyStateEvent.value = true
            // An import meant for a new project emits the same PdfPagesData that was passed in.
            objectsHelper.importPdfPages(data, importToNewProject = {
                pdfPagesEvent.value = data
            }, onError = {
                reportError(it)
            })
            busyStateEvent.value = false
        }
    }

    override fun cancelImport() {
        // This releases the helper's resources, while cancelConverting asks the helper only to
        // stop conversion.
        objectsHelper.releaseResources()
    }

    override fun startInsertFiles(files: List<FileToImport>, insertToCurrentProject: Boolean) {
        viewModelScope.launch {
            // Images go to openFileEvent, and files needing document settings go to
            // insertedFileEvent. Files that can go straight in are routed through
            // finishInsertFiles, which starts its own coroutine.
            objectsHelper.startInsert(
                files = files,
                showImageEditor = { openFileEvent.value = it },
                showDocumentsSettingsDialog = { insertedFileEvent.value = it },
                converterCallback = getConverterCallback(),
                insertImmediately = { finishInsertFiles(it) },
                insertToCurrentProject = insertToCurrentProject,
                errorCallbacks = FileImportErrorCallbacks(
                    onFileNotSupported = {
                        reportError(ErrorData(KnownError.DragAndDropUnsupportedFile))
                    },
                    onFileCorrupted = {
                        reportError(ErrorData(KnownError.CorruptedMediaFile))
                    },
                )
            )
        }
    }

    /**
     * The error service is told first, and then errorEvent gives the screen the same ErrorData.
     */
    private fun reportError(errorData: ErrorData) {
        errorService.reportError(errorData)
        errorEvent.value = errorData
    }

    private fun handleNotification(notification: ImportNotification<*, *>) {
        when (notification.type) {
            Notifications.ImportNotificationType.WillStartConvertingVideo -> {
                convertingStateEvent.value = ConvertingProgressState.Show
            }
            Notifications.ImportNotificationType.DidChangeConvertingVideoProgress -> {
                // If the value is missing or is not an ImportConvertingVideoProgressValue,
                // progress falls back to 0.
                val progressValue: Number = (notification.value as? ImportConvertingVideoProgressValue)?.progress ?: 0
                // The progress is a fraction, and it is scaled to a whole percent by truncation,
                // e.g. 0.375 gives 37.5, which becomes 37.
                convertingStateEvent.value = ConvertingProgressState.UpdateProgress((progressValue.toFloat() * 100f).toInt())
            }
            Notifications.ImportNotificationType.DidEndConvertingVideo -> {
                convertingStateEvent.value = ConvertingProgressState.Hide
            }
            else -> Unit
        }
    }
}
