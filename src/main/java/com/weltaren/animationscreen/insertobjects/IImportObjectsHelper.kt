package com.weltaren.animationscreen.insertobjects

import com.weltaren.animationscreen.insertobjects.interfaces.ImportConvertedDocumentListener
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.evnenor.analytics.ErrorData
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport

/**
 * Interface for importing file into project.
 */
interface IImportObjectsHelper {
    /**
     * Insert given objects into given Placeholder.
     *
     * @param placeholderUniqueId Placeholder id to insert into.
     * @param objectsToImport List of files to import.
     * @param onError Callback for any type of error occurred, the unique id will be passed as a param.
     */
    suspend fun insertFilesIntoPlaceholder(
        objectsToImport: List<ObjectToImport>,
        placeholderUniqueId: String,
        onError: ((ErrorData) -> Unit),
    )

    /**
     * Insert given objects into current project.
     *
     * @param objectsToImport List of files to import.
     * @param onError Callback for any type of error occurred, the unique id will be passed as a param.
     */
    suspend fun insertObjects(
        objectsToImport: List<ObjectToImport>,
        onError: ((ErrorData) -> Unit),
    )

    // Release resources allocated directly by this class
    fun releaseResources()

    /**
     * Cancel current documents convert operation.
     */
    fun cancelConverting()

    /**
     * Insert given objects into current project.
     *
     * @param files List of files to import.
     * @param showImageEditor Callback for when an image needs to be resized.
     * @param showDocumentsSettingsDialog Callback for when document settings need to be specified.
     * @param converterCallback Callback for when document's conversion has finished
     * @param insertImmediately Callback for any file to be immediately inserted. If no file
     * will be inserted after the rest, onImportFilesFinished will be called.
     * @param insertToCurrentProject Flag to store files in current project or import as new one.
     * @param errorCallbacks Callbacks for when file can not be import.
     */
    suspend fun startInsert(
        files: List<FileToImport>,
        showImageEditor: (IFile) -> Unit,
        showDocumentsSettingsDialog: (IFile) -> Unit,
        converterCallback: ImportConvertedDocumentListener,
        insertImmediately: (List<FileToImport>) -> Unit,
        insertToCurrentProject: Boolean = true,
        errorCallbacks: FileImportErrorCallbacks,
    )

    /**
     * Insert a new project into current project.
     *
     * @param project project to import
     * @param onError Callback for any type of error occurred, the unique id will be passed as a param.
     */
    suspend fun importProject(
        project: FileToImport,
        onError: ((ErrorData) -> Unit),
    )

    /**
     * Insert the given objects into a placeholder
     *
     * @param files list of files to import
     * @param placeholderUniqueId Placeholder id to insert into.
     * @param onError Callback for any type of error occurred.
     */
    suspend fun importFilesIntoPlaceholder(
        files: List<FileToImport>,
        placeholderUniqueId: String,
        onError: ((ErrorData) -> Unit),
    )

    /**
     * PDF pages insertion workflow.
     *
     * @param data PdfPagesData, wrapper of data for pdf pages insertion (split, insert, etc)
     * @param importToNewProject () -> Unit callback for importing into a new project
     * @param onError [onError] Callback for any type of error occurred, the unique id will be passed as a param.
     */
    suspend fun importPdfPages(
        data: PdfPagesData,
        importToNewProject: () -> Unit,
        onError: ((ErrorData) -> Unit),
    )

    /**
     * Insert a new file into the 2dworld as well as custom actions and resources for them
     *
     * @param data list of files to import
     * @param onError Callback for any type of error occurred.
     */
    suspend fun importData(
        data: List<FileToImport>,
        onError: ((ErrorData) -> Unit),
    )
}
