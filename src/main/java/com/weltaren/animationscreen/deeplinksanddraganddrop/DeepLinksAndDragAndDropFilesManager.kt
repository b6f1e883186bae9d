/*
 * Runs a two-step import for paths arriving by deep link or drag and drop. prepareFilesToImport
 * classifies each path into a FileTypeMapper and stores it with a dialog flag, and
 * continueFilesImport later consumes that stored state. When the flag is set, the first continue
 * call only requests the dialog and clears the flag, so a second call performs the import.
 * Importing drops videos beyond the per-slide limit and converts the rest into SDK FileToImport
 * entries.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.utility.FileTypeMapper
import com.weltaren.animationscreen.deeplinksanddraganddrop.types.DeepLinkAndDragAndDropFilesToImport
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType

class DeepLinksAndDragAndDropFilesManager: IDeepLinksAndDragAndDropFilesManager {

    /**
     * Pending import kept between the prepare and continue calls; while it is null,
     * continueFilesImport reports CannotImportFiles.
     */
    private var filesToImport: DeepLinkAndDragAndDropFilesToImport? = null

    override suspend fun prepareFilesToImport(
        paths: List<String>,
        onFilesToImport: (DeepLinkAndDragAndDropFilesToImport) -> Unit
    ) {
        val mapper = FileTypeMapper()
        paths.forEach { mapper.addFile(FileTypeMapper.FileToImport(FileTypeMapper.fromResourceType(CloudServiceUtility.resolveResourceType(path = it)), it)) }

        // showDialog mirrors the Boolean that pruneForImport(false) returns; both branches store
        // the result and hand it to the callback.
        if (mapper.pruneForImport(false)) {
            filesToImport = DeepLinkAndDragAndDropFilesToImport(mapper = mapper, showDialog = true)
            onFilesToImport.invoke(filesToImport!!)
        } else {
            filesToImport = DeepLinkAndDragAndDropFilesToImport(mapper = mapper, showDialog = false)
            onFilesToImport.invoke(filesToImport!!)
        }
    }

    override suspend fun continueFilesImport(
        onFilesToImport: (List<FileToImport>) -> Unit,
        onShowSingleFileOnlyDialog: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        filesToImport?.let {
            // An empty mapper ends the call with no callback and no error.
            if (it.mapper.allFiles?.size == 0) {
                return
            }

            if (it.showDialog) {
                // The flag is cleared before the dialog callback, so the next continue call goes
                // straight to importing.
                filesToImport = it.copy(showDialog = false)
                onShowSingleFileOnlyDialog.invoke()
            } else {
                importFilesWithLimit(it.mapper, onFilesToImport, onError)
            }
        } ?: run { onError.invoke(ErrorData(
            KnownError.CannotImportFiles,
            "deepLinkAndDragAndDropFilesToImport is null.")) }
    }

    private fun importFilesWithLimit(
        mapper: FileTypeMapper,
        onFilesToImport: (List<FileToImport>) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        // Counts existing plus incoming videos. With 2 already placed and a limit of 3, two new
        // videos push the count to 3 and then 4. The second video is removed, and because the
        // final 4 exceeds 3, the error fires after the import callback with param "3".
        var importedVideosCount = ImportObjectsHelper.getVideoObjectsCount()

        // Videos beyond the per-slide limit are removed from the mapper
        mapper.allFiles.forEach {
            if (it.type == FileTypeMapper.FileType.Video) {
                if (importedVideosCount >= ImportObjectsHelper.getVideoLimit()) {
                    mapper.removeFile(it)
                }
                importedVideosCount++
            }
        }

        onFilesToImport.invoke(mapper.allFiles.toFilesToImport())

        if (importedVideosCount > ImportObjectsHelper.getVideoLimit()) {
            onError.invoke(ErrorData(
                KnownError.TooManyVideoPuppetsPerSlide,
                param = ImportObjectsHelper.getVideoLimit().toString()))
        }
    }

    /**
     * Every entry is placed on the current slide and fitted to the project size.
     */
    private fun List<FileTypeMapper.FileToImport>.toFilesToImport(): List<FileToImport> {
        return this.map {
            FileToImport(
                file = IFile.from(it.path),
                forNewSlide = false,
                fitType = ImportFitType.FitToProjectSize
            )
        }
    }
}
