package com.evnenor.importfiles

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.CloudServiceDataType
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.gui.adapters.exportgrid.FileElement
import com.evnenor.templates.helpers.TemplatesUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.changebackground.createDefaultTemplate
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.hasContent
import com.weltaren.common.storage.fileutils.resolveFileFromUri as uriToFile
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.INewProjectFileOptions
import com.weltaren.homescreen.loadproject.NewProjectParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Imports projects and files picked through the Storage Access Framework.
 *
 * The picked files are sorted by [FileTypeMapper]:
 *
 * 1.) addFilesToBundleAndInvokeCallback() adds the picked files to the importer.
 *
 * 2.)
 * openLocalProject() - if a single project file was picked
 * OR
 * processNextPendingFile() - hands the first office document over for conversion, or the first pdf file to the pdf import dialog
 * OR
 * postCreateProjectBundle() - posts the bundle that creates a new project from the remaining files
 *
 * @param pdfImportDialogCallback receives the path of the first pdf file to import
 * @param documentConverterCallback receives the path of the first office document to convert
 * @param showNoConnectionDialogCallback invoked when a document needs conversion but there is no network connection
 * @param startImportingCallback receives the bundle that opens or creates a project
 * @param errorCallback receives the import error, null when no files were given
 */
class SAFProjectImporter(
    private val pdfImportDialogCallback: (path: String) -> Unit,
    private val documentConverterCallback: (path: String) -> Unit,
    private val showNoConnectionDialogCallback: () -> Unit,
    private val startImportingCallback: (Bundle) -> Unit,
    private val errorCallback: (errorData: ErrorData?) -> Unit
) {

    companion object {

        /**
         * Reports that only a single file can be dropped. Confirming the error imports the project
         * or starts a new project from the dropped files.
         */
        private fun showDragAndDropError(
            saFProjectImporter: SAFProjectImporter,
            importProjectCallBack: (path: String) -> Unit,
            startProjectCallback: (FileTypeMapper) -> Unit
        ) {
            saFProjectImporter.errorCallback(
                ErrorData(
                    KnownError.DragAndDropSingleFileOnly,
                    { onProjectImportConfirmed(saFProjectImporter, importProjectCallBack, startProjectCallback, it) },
                    null,
                    "",
                    "",
                    null
                )
            )
        }

        private fun dispatchOpenProjectBundle(saFProjectImporter: SAFProjectImporter, bundle: Bundle) {
            saFProjectImporter.startImportingCallback.invoke(bundle)
        }

        private fun dispatchDocumentConversion(saFProjectImporter: SAFProjectImporter, path: String) {
            saFProjectImporter.documentConverterCallback.invoke(path)
        }

        private fun dispatchCreateProjectBundle(saFProjectImporter: SAFProjectImporter, bundle: Bundle) {
            saFProjectImporter.startImportingCallback.invoke(bundle)
        }

        private fun showNoConnectionDialog(saFProjectImporter: SAFProjectImporter) {
            saFProjectImporter.showNoConnectionDialogCallback.invoke()
        }

        private fun showPdfImportDialog(saFProjectImporter: SAFProjectImporter, path: String) {
            saFProjectImporter.pdfImportDialogCallback.invoke(path)
        }

        /**
         * Invoked when the user confirms the drag and drop error.
         */
        private fun onProjectImportConfirmed(
            saFProjectImporter: SAFProjectImporter,
            importProjectCallBack: (path: String) -> Unit,
            startProjectCallback: (FileTypeMapper) -> Unit,
            dialogInterface: DialogInterface
        ) {
            saFProjectImporter.importProjectOrStart(importProjectCallBack, startProjectCallback)
        }

    }

    /**
     * Resources of the last import, used again when pdf pages are selected.
     */
    lateinit var resources: Resources

    /**
     * Sorts the files picked for import by type.
     */
    private val fileTypeMapper: FileTypeMapper = FileTypeMapper()

    /**
     * Posts the callbacks on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Shows an error when nothing could be imported, otherwise starts the project unless a file
     * was handed over for conversion or pdf import.
     */
    private fun showEmptyProjectNotImportedError(startProjectCallback: (FileTypeMapper) -> Unit) {
        // Reached after pruning too, so an empty mapper means no picked file had a supported type
        // or a readable path.
        if(fileTypeMapper.isEmpty()) {
            errorCallback(ErrorData(KnownError.CorruptedMediaFile))
        } else {
            val pendingFileProcessed = processNextPendingFile()
            // Null means the no-connection dialog was posted, and true means a file went to
            // conversion or pdf import; only false starts the project here.
            if (pendingFileProcessed != null && pendingFileProcessed == false) {
                startProjectCallback(fileTypeMapper)
            }
        }
    }

    /**
     * In case when project is present in the list, only the first project is imported,
     * without other files.
     */
    private fun importProjectOrStart(importProjectCallBack: (path: String) -> Unit, startProjectCallback: (FileTypeMapper) -> Unit) {
        val projectFiles = fileTypeMapper.getFiles(FileTypeMapper.FileType.Project)
        if (projectFiles != null) {
            // Only the first project is opened; any other picked files are dropped.
            importProjectCallBack(projectFiles[0].path)
        } else {
            showEmptyProjectNotImportedError(startProjectCallback)
        }
    }

    /**
     * Creates a FileElement for a picked document
     *
     * @param uri The URI of the file to convert
     * @return A FileElement representing the document
     */
    fun toFileElement(uri: Uri) : FileElement {
        val context = ExplainApplication.instance
        // Read permission is granted to the app's own package so the uri can still be read when it
        // is opened later.
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Fails with a NullPointerException when no DocumentFile can be built for the uri.
        val documentFile = DocumentFile.fromSingleUri(context, uri)!!
        val fileElement = CloudServiceDataType()
        
        // Determine the resource type
        fileElement.resourceType = CloudServiceUtility.resolveResourceType(context, uri.toString())
        fileElement.name = documentFile.name
        
        // Handle the case where the name might be null
        if (fileElement.name == null) {
            // With no display name, a timestamped name is used, for example "temp_240131_093005".
            fileElement.name = "temp_${SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(Date())}"
            // The type is passed where an extension is expected, so the appended suffix can read
            // ".null".
            fileElement.name += "." + MimeTypeMap.getSingleton().getMimeTypeFromExtension(documentFile.type)
        }
        
        if (fileElement.resourceType == ResourceType.NotSupported) {
            // When the uri alone gives no supported type, the type is resolved from the name, so
            // an extension in the name can still count.
            fileElement.resourceType = CloudServiceUtility.resolveResourceType(context, fileElement.name!!)
        }
        
        return FileElement(null, fileElement, uri.toString(), null)
    }

    /**
     * Gets the file path for a document. Content uris are resolved to a local file.
     *
     * @param uri The URI of the file to get the path for
     * @return The file path or null if the file couldn't be accessed
     */
    fun getFilePath(uri: Uri): String? {
        // Any uri whose text contains "content" is copied to a local file; other uris are used as
        // their text.
        return if (uri.toString().contains("content")) {
            uriToFile(uri)?.absolutePath
        } else {
            uri.toString()
        }
    }

    /**
     * Adds all picked files to the importer and continues the import.
     *
     * A single project file is opened directly, otherwise the files are sorted by [FileTypeMapper]
     * and the project is created when no file waits for conversion or pdf import.
     *
     * @param fileListRaw the list of uris from activity results, or drop instance.
     */
    suspend fun addFilesToBundleAndInvokeCallback(
        resources: Resources,
        fileListRaw: List<Uri?>,
        size: Size
    ) {
        this.resources = resources
        // Null entries are still counted, so only a list with no entries at all reports this
        // error.
        if (fileListRaw.isEmpty()) {
            errorCallback(null)
            return
        }
        // The mapper is shared across imports, so files from an earlier pick must not leak into
        // this one.
        fileTypeMapper.clear()
        val fileList = fileListRaw.filter { it != null && hasContent(it.toString()) }.filterNotNull()
        // A lone project file is opened as it is, without being sorted into the mapper or
        // converted.
        if (fileList.size == 1 && CloudServiceUtility.isProjectFormat(CloudServiceUtility.getResourceType(path = fileList[0].toString()))) {
            openLocalProject(fileList[0].toString())
        } else {
            addFilesToImportQueue(fileList)

            // Empty when every file was unsupported or could not be resolved to a path.
            if(fileTypeMapper.isEmpty()) {
                errorCallback(ErrorData(KnownError.CorruptedMediaFile))
                return
            }

            // Stops without creating a project when a file went to conversion or pdf import, or
            // when the no-connection dialog was shown; the import goes on from those flows.
            val pendingFileProcessed = processNextPendingFile() ?: return
            if (pendingFileProcessed == false) {
                postCreateProjectBundle(resources, size)
            }
        }
    }

    /**
     * Builds CreateProjectParams model and posts it in a bundle
     *
     * [resources] used to create default project template
     *
     */
    private fun postCreateProjectBundle(resources: Resources, size: Size) {
        val myDocumentsFile =
            EntryPointAccessors.fromApplication(
                ExplainApplication.instance,
                InjectionEntryPoint::class.java
            ).projectsStoreManager.basePath
        val boardTemplate = TemplatesUtility.createBoardTemplate(resources)
        val projectName = boardTemplate.name
        val defaultOrientation =
            if (DeviceUtility.isLandscape()) {
                ProjectOrientation.Landscape
            } else {
                ProjectOrientation.Portrait
            }

        // A pdf with selected pages takes precedence: the project is built from the first pdf's
        // pages alone, not from the other files.
        val projectFileOptions: INewProjectFileOptions? = fileTypeMapper.allFiles?.let { filesList ->
            val pdfFilesList = filesList.filterIsInstance<FileTypeMapper.PdfFileToImport>()
            if(pdfFilesList.isNotEmpty()) {
                INewProjectFileOptions.PdfOptions(pdfFilesList[0].pagesData)
            } else if (filesList.isNotEmpty()) {
                INewProjectFileOptions.FilesOptions(filesList)
            } else null
        }

        val createProjectParams = CreateProjectBundleParams(
            projectParams = NewProjectParams(
                name = projectName,
                size = size,
                orientation = defaultOrientation,
                ratio = ProjectRatio.Standard,
                canvasSize = size
            ),
            importFilesOptions = projectFileOptions,
            startCollaborationData = StartCollaborationData(false, null),
            template = createDefaultTemplate(resources),
            destinationSaveFile = IFile.from(myDocumentsFile + "/" + projectName),
        )
        val bundle = Bundle()
        bundle.putParcelable("CreateProjectParams", createProjectParams)

        // Posted so the bundle reaches the callback on the main thread even when called from a
        // coroutine.
        handler.post { dispatchCreateProjectBundle(this, bundle) }
    }

    /**
     * Adds the selected pdf pages to the importer and creates the project.
     */
    fun handlePdfPagesSelected(pagesData: PdfPagesData, size: Size) {
        // The pdf type was removed when the dialog was shown, so this file is added back with its
        // page selection.
        fileTypeMapper.addFile(
            FileTypeMapper.PdfFileToImport(
                pagesData.filePath,
                pagesData
            )
        )

        // Needs resources from an earlier addFilesToBundleAndInvokeCallback; otherwise the
        // lateinit property throws.
        postCreateProjectBundle(resources, size)
    }

    /**
     * Opens a local project file. The project is opened in the folder of the opened projects,
     * under the name of the project file.
     */
    private fun openLocalProject(filePath: String) {
        val processedProject = createProjectObject(IFile.from(filePath))
        val newProjectDirectoryFolder =
            FolderObject<FolderObject<*>>(
                EntryPointAccessors.fromApplication(
                    ExplainApplication.instance,
                    InjectionEntryPoint::class.java
                ).projectsStoreManager.baseDirectory
            )

        val sourceDirectory = IFile.from(processedProject.path)
        // For example a project named "Lesson" is opened into "<opened projects path>/Lesson".
        val destDirectory = IFile.from(
            File(
                newProjectDirectoryFolder.path
            ).resolve(processedProject.name!!).absolutePath
        )
        val openProjectBundleParams = OpenLocalProjectBundleParams(
            sourceDirectory,
            destDirectory
        )
        val openProjectParams = Bundle()
        openProjectParams.putParcelable("OpenProjectParams", openProjectBundleParams)

        handler.post { dispatchOpenProjectBundle(this, openProjectParams) }
    }

    /**
     * Hands the first office document over for conversion, or else the first pdf file to the pdf import dialog.
     * The handed over file type is removed from the FileTypeMapper.
     *
     * @return true if a file was handed over, false if there is none, null if a document needs
     * conversion but there is no network connection
     */
    fun processNextPendingFile(): Boolean? {
        // Office documents come before pdf files, so a pick holding both converts the document
        // first and leaves the pdf in the mapper.
        if (fileTypeMapper.hasType(FileTypeMapper.FileType.Office)) {
            // Conversion needs the network; the documents stay in the mapper, so a later call can
            // try again.
            if(!NetworkConnectionStatus.isConnectedToNetwork()) {
                handler.post { showNoConnectionDialog(this) }
                return null
            }

            // Copied before the type is removed, so the path stays readable after removeType.
            val documentFiles = ArrayList(fileTypeMapper.getFiles(FileTypeMapper.FileType.Office)!!)
            // Removing the whole type means only the first document is converted; the others are
            // dropped.
            fileTypeMapper.removeType(FileTypeMapper.FileType.Office)

            handler.post { dispatchDocumentConversion(this, documentFiles[0].path) }
            return true
        }

        if (fileTypeMapper.hasType(FileTypeMapper.FileType.Pdf)) {
            val pdfFiles = ArrayList(fileTypeMapper.getFiles(FileTypeMapper.FileType.Pdf)!!)
            // Only the first pdf goes to the dialog; the other pdf files are dropped with the
            // type.
            fileTypeMapper.removeType(FileTypeMapper.FileType.Pdf)
            handler.post { showPdfImportDialog(this, pdfFiles[0].path) }
            return true
        }
        return false
    }

    /**
     * Starts a project from dropped files.
     *
     * When the files have to be pruned for the import, the drag and drop error is shown first.
     */
    suspend fun startNewProjectFromFiles(
        fileListRaw: List<Uri>,
        startProjectCallback: (FileTypeMapper) -> Unit,
        importProjectCallBack: (path: String) -> Unit
    ) {
        fileTypeMapper.clear()
        val fileList = fileListRaw.filter { hasContent(it.toString()) }
        addFilesToImportQueue(fileList)

        if(fileTypeMapper.isEmpty()) {
            errorCallback(ErrorData(KnownError.CorruptedMediaFile))
            return
        }
        // When files had to be dropped, the user confirms the error before the import goes on with
        // what remains.
        val pruned = fileTypeMapper.pruneForImport(true)
        if (pruned) {
            handler.post { showDragAndDropError(this, importProjectCallBack, startProjectCallback) }
        } else {
            importProjectOrStart(importProjectCallBack, startProjectCallback)
        }
    }

    suspend fun addFilesToImportQueue(fileList: List<Uri>) {
        for (file in fileList) {
            // The type is taken from the uri text, before any content uri is copied to a local
            // file.
            val resourceType = CloudServiceUtility.getResourceType(path = file.toString())
            // Project files keep their uri text as the path; only other supported types are
            // resolved to a local file.
            if (CloudServiceUtility.isProjectFormat(resourceType)) {
                fileTypeMapper.addFile(
                    FileTypeMapper.createFileToImport(
                        FileTypeMapper.fromResourceType(resourceType),
                        file.toString()
                    )
                )
            } else if (resourceType != ResourceType.NotSupported) {
                // Files whose path cannot be resolved are skipped without an error.
                val path = getFilePath(file) ?: continue
                fileTypeMapper.addFile(
                    FileTypeMapper.createFileToImport(
                        FileTypeMapper.fromResourceType(resourceType),
                        path
                    )
                )
            }
        }
    }



}
