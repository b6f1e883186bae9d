/*
 * Routes files and objects chosen for insertion into the whiteboard importer and turns importer
 * exceptions into ErrorData passed to each caller's onError callback. startInsert is the main
 * path. It groups files by the resource type resolved from their path, caps video size on devices
 * that are not Play Store tablets, and drops files that MediaUtility rejects. It then inserts
 * several files at once, or sends a single file by type to the image editor, the PDF settings
 * dialog, PDF service conversion or immediate insertion. The readyForInsert flag carries the
 * insertToCurrentProject choice from startInsert to a later importPdfPages call.
 */
package com.weltaren.animationscreen.insertobjects

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.pdfconverter.IPdfServiceClient
import com.evnenor.pdfconverter.PdfServiceClient
import com.evnenor.utility.MediaUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.insertobjects.interfaces.ImportConvertedDocumentListener
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.animationscreen.pdfpageselection.model.toFileToImport
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.fileutils.deleteFileAtPath
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.copyTo
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.importer.ImportFilesException
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.IllegalArgumentStringThrower

class ImportObjectsHelper(
    private val importer: IImporter,
    private val pdfServiceClient: IPdfServiceClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    cachePathManager: ICacheStoreManager,
) : IImportObjectsHelper {
    private val logTag = "ImportObjects"
    /**
     * Resolved once at construction; copyToCache writes its PDF copies into this directory.
     */
    private val cacheDirectory = cachePathManager.getTemporaryFilePath("ImportObjects")
    /**
     * Starts true, so importPdfPages targets the current project unless startInsert has set it to
     * false.
     */
    var readyForInsert = true

    companion object {
        /**
         * Applied as the maximum video size by withDefaultSize and also returned by
         * getDefaultSize.
         */
        private val defaultSize = Size(1920.0, 1080.0)
        /**
         * Resolved through a Hilt entry point from ExplainApplication.instance on first use of the
         * companion, so the application instance must exist by then.
         */
        private val slides = EntryPointAccessors
            .fromApplication(
                context = ExplainApplication.instance,
                entryPoint = InjectionEntryPoint::class.java,
            )
            .slides

        @JvmStatic
        fun hasVideoCapacity() = getVideoObjectsCount() < getVideoLimit()

        fun canAddVideoFromCamera() = slides.canAddVideoFromCameraToCurrentSlide()

        fun getDefaultSize() = defaultSize

        @JvmStatic
        fun getVideoLimit() = if (DeviceContext.isLowEndDevice()) 5 else 8

        fun getDeviceDelay() = if (DeviceContext.isLowEndDevice()) 1L else 0L

        fun getVideoObjectsCount(): Int {
            // Reads the current slide id from the store at call time, so the count follows slide
            // changes.
            val currentSlideId = slides.store.value.currentId
            return slides.getVideoObjectsCount(currentSlideId)
        }
    }

    override suspend fun insertObjects(
        objectsToImport: List<ObjectToImport>,
        onError: (ErrorData) -> Unit
    ) {
        // Any exception is caught and reported as ErrorAddingObject with the exception text;
        // nothing is rethrown to the caller.
        try {
            importer.add(objectsToImport)
        } catch (e: Exception) {
            onError(ErrorData(knownError = KnownError.ErrorAddingObject, debugMessage = e.toString()))
        }
    }

    /**
     * Returns a copy and leaves the original untouched; startInsert applies it to video entries
     * through replaceAll.
     */
    private fun withDefaultSize(fti: FileToImport) = fti.copy(maxVideoSize = defaultSize)

    /**
     * Used by startInsert to drop map entries whose file list became empty after validation.
     */
    private val MutableMap.MutableEntry<ResourceType, MutableList<FileToImport>>.isEmpty
        get() = value.isEmpty()

    override suspend fun insertFilesIntoPlaceholder(
        objectsToImport: List<ObjectToImport>,
        placeholderUniqueId: String,
        onError: (ErrorData) -> Unit
    ) {
        try {
            importer.addAndReplacePlaceholder(objectsToImport, placeholderUniqueId)
        } catch (e: Exception) {
            onError(ErrorData(knownError = KnownError.ErrorAddingObject, debugMessage = e.toString()))
        }
    }

    override suspend fun importData(data: List<FileToImport>, onError: (ErrorData) -> Unit) {
        // Only ImportFilesException is caught here, so other exceptions reach the caller, unlike
        // insertObjects and importProject.
        try {
            importer.importFiles(data)
        } catch (importFilesException: ImportFilesException) {
            // Error code 1000 is not reported
            if (importFilesException.errorCode == 1000) return
            onError(ErrorData(knownError = KnownError.ErrorAddingObject, debugMessage = importFilesException.toString()))
        }
    }

    override suspend fun importProject(project: FileToImport, onError: (ErrorData) -> Unit) {
        try {
            importer.importProject(project)
        } catch (e: Exception) {
            onError(ErrorData(knownError = KnownError.ErrorAddingObject, debugMessage = e.toString()))
        }
    }

    override suspend fun importPdfPages(data: PdfPagesData, importToNewProject: () -> Unit, onError: (ErrorData) -> Unit) {
        // Converts the selected pages to one FileToImport and reuses importData, so the same error
        // filtering applies.
        if (readyForInsert) {
            importData(listOf(data.toFileToImport()), onError)
            return
        }
        // The flag is reset before the hand-off, so the next call imports into the current project
        // unless startInsert changes it again.
        readyForInsert = true
        importToNewProject()
    }

    override suspend fun importFilesIntoPlaceholder(
        files: List<FileToImport>,
        placeholderUniqueId: String,
        onError: (ErrorData) -> Unit
    ) {
        // As in importData, only ImportFilesException is handled, and code 1000 returns without
        // calling onError.
        try {
            importer.importAndReplacePlaceholder(files, placeholderUniqueId)
        } catch (importFilesException: ImportFilesException) {
            // Error code 1000 is not reported
            if (importFilesException.errorCode == 1000) return
            onError(ErrorData(knownError = KnownError.ErrorAddingObject, debugMessage = importFilesException.toString()))
        }
    }

    override fun cancelConverting() {
        importer.cancelConverting()
    }

    suspend fun copyToCache(file: IFile): String = withContext(dispatcher) {
        // A file named report gives cacheDirectory/report.pdf; any earlier file at that path is
        // deleted first, and the path is returned from the dispatcher.
        val path = cacheDirectory + File.separator + file.name + ".pdf"
        deleteFileAtPath(path)
        file.copyTo(File(path))

        return@withContext path
    }

    private fun startDocumentsConversion(
        file: IFile,
        converterCallback: ImportConvertedDocumentListener
    ) {
        // The listener gets the file name before conversion starts; afterwards it gets the
        // service's converted path, progress and errors unchanged.
        converterCallback.onDocumentConverted(file.name)
        // Each conversion gets its own CoroutineScope on the dispatcher; releaseResources cancels
        // through pdfServiceClient.cancel.
        pdfServiceClient.convertPdf(
            file.asString(),
            file.name,
            CoroutineScope(dispatcher),
            object : PdfServiceClient.PdfServiceListener {
                override fun onConverted(filePath: String?) {
                    converterCallback.onConverted(filePath)
                }

                override fun onProgress(progress: Int) {
                    converterCallback.onProgress(progress)
                }

                override fun onError(code: Int, message: String) {
                    converterCallback.onError(code, message)
                }
            }
        )
    }

    override fun releaseResources() {
        pdfServiceClient.cancel()
    }

    override suspend fun startInsert(
        files: List<FileToImport>,
        showImageEditor: (IFile) -> Unit,
        showDocumentsSettingsDialog: (IFile) -> Unit,
        converterCallback: ImportConvertedDocumentListener,
        insertImmediately: (List<FileToImport>) -> Unit,
        insertToCurrentProject: Boolean,
        errorCallbacks: FileImportErrorCallbacks,
    ) {
        // Stored before any check, so importPdfPages sees the choice even when a later step
        // returns early.
        readyForInsert = insertToCurrentProject

        // Group by Resource Type
        val groupByResourceType: MutableMap<ResourceType, MutableList<FileToImport>> = withContext(dispatcher) {
            // groupByTo builds mutable lists, so the steps below can edit and remove entries in
            // place.
            files
                .groupByTo(mutableMapOf()) {
                    val filePath = it.file.asString()
                    CloudServiceUtility.resolveResourceType(filePath)
                }
        }

        // Only video types are rewritten, into copies with defaultSize. This runs before
        // validation, so the rejected lists below hold these copies.
        if (DeviceContext.isNotPlayStoreTablet()) {
            groupByResourceType.forEach {
                if (it.key.needsDefaultSize()) {
                    it.value.replaceAll(::withDefaultSize)
                }
            }
        }

        // Check all of the files - sort out the inappropriate ones
        val validationResults = withContext(dispatcher) {
            // Maps each type to the files it rejects, not the ones it keeps.
            groupByResourceType.mapValues { (resourceType, files) ->
                files.filter { !MediaUtility.isValidFile(resourceType, it.file.asString()) }
            }
        }
        // Rejected files are removed through a set; an entry left with no files is dropped by the
        // next step.
        validationResults.forEach { (resourceType, toRemoveList) ->
            groupByResourceType[resourceType]?.removeAll(toRemoveList.toSet())
        }

        // Clear empty entrances
        groupByResourceType.entries.removeIf { it.isEmpty }

        // Valid entries have a type in one of the supported groups or are Pdf. Invalid entries
        // only decide whether unsupported files are reported.
        val (validFileTypesEntries, invalidFileTypesEntries) = groupByResourceType.entries.partition {
            val resourceType = it.key
            CloudServiceUtility.getImageTypes().contains(resourceType) ||
                CloudServiceUtility.getDocumentTypes().contains(resourceType) ||
                CloudServiceUtility.getAudioTypes().contains(resourceType) ||
                CloudServiceUtility.getVideoTypes().contains(resourceType) ||
                CloudServiceUtility.getSvgTypes().contains(resourceType) ||
                resourceType == ResourceType.Pdf
        }

        // Alert if something was corrupted
        if (validationResults.values.sumOf { it.size } > 0) {
            // Fires even when valid files remain; if nothing valid is left and invalid types
            // exist, onFileNotSupported fires as well.
            errorCallbacks.onFileCorrupted()
        }

        if (validFileTypesEntries.isEmpty()) {
            // With nothing valid and nothing invalid, such as when every file was corrupt, the
            // method returns without another callback.
            if (invalidFileTypesEntries.isEmpty()) {
                return
            }
            errorCallbacks.onFileNotSupported()
            return
        }

        // Continue with the valid documents
        if (validFileTypesEntries.sumOf { it.value.size } > 1) {
            // Several files are inserted at once
            val allFiles = validFileTypesEntries.flatMap { it.value }
            insertImmediately(allFiles)
        } else {
            // Exactly one entry holding one file remains here, since empty entries were removed
            // and the total is 1.
            val fileToInsert: FileToImport = validFileTypesEntries[0].value.first()
            val resourceType = validFileTypesEntries[0].key
            when {
                CloudServiceUtility.getImageTypes().contains(resourceType) -> showImageEditor(fileToInsert.file)
                // when takes the first match, so this branch wins over the document types check
                // below; the dialog gets the cached copy, not the source file.
                resourceType == ResourceType.Pdf -> {
                    showDocumentsSettingsDialog(IFile.from(copyToCache(fileToInsert.file)))
                }
                CloudServiceUtility.getDocumentTypes().contains(resourceType) -> {
                    // The result arrives later through converterCallback rather than through this
                    // method's return.
                    startDocumentsConversion(fileToInsert.file, converterCallback)
                }
                CloudServiceUtility.getAudioTypes().contains(resourceType) -> {
                    // Audio, video and SVG files are all passed straight on as a single-element
                    // list.
                    insertImmediately(listOf(fileToInsert))
                }
                CloudServiceUtility.getVideoTypes().contains(resourceType) -> {
                    insertImmediately(listOf(fileToInsert))
                }
                CloudServiceUtility.getSvgTypes().contains(resourceType) -> {
                    insertImmediately(listOf(fileToInsert))
                }
                else -> {
                    IllegalArgumentStringThrower.throwIllegalArgument("Unsupported file type")
                }
            }
        }
    }
}

/**
 * Videos are the types that get the default size on devices that are not Play Store tablets, as
 * in ProjectFilesImporter.
 */
private fun ResourceType.needsDefaultSize(): Boolean = CloudServiceUtility.getVideoTypes().contains(this)
