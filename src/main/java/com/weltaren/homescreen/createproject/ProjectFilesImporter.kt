/*
 * Turns the user's new-project file choices into import requests and passes them to the importer,
 * reporting every problem through the caller's onError callback instead of throwing. importFiles
 * picks a path from the options type. For a set of media files, each file is checked and turned
 * into a FileToImport on the dispatcher, and the accepted ones are sent together in one importer
 * call. For a PDF, one request is built that carries the page selection, the layout and the lock
 * settings.
 */
package com.weltaren.homescreen.createproject

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.MediaUtility
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.homescreen.loadproject.INewProjectFileOptions
import com.weltaren.homescreen.loadproject.INewProjectFileOptions.FilesOptions
import com.weltaren.homescreen.loadproject.INewProjectFileOptions.PdfOptions
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.FileToImportLockOptions
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.source.importer.ImportFilesException
import com.weltaren.whiteboard.sdk.source.wrappers.DocumentImportMode
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is used only to build the multi-file list; both importer calls run in the
 * caller's coroutine context.
 */
class ProjectFilesImporter(
    private val importer: IImporter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IProjectFilesImporter {

    override suspend fun importFiles(
        options: INewProjectFileOptions,
        onError: (ErrorData) -> Unit
    ) {
        // Any other options type matches neither branch, so nothing is imported and no error is
        // reported.
        when (options) {
            is FilesOptions -> importMultipleFiles(options, onError)
            is PdfOptions -> importPdfFile(options, onError)
        }
    }

    private suspend fun importMultipleFiles(
        options: FilesOptions,
        onError: (ErrorData) -> Unit
    ) {
        // The list keeps null entries for rejected files, so each index still matches its position
        // in filesData. onError is called from inside this block, so it runs on the dispatcher
        // thread.
        val filesToImport: List<FileToImport?> = withContext(dispatcher) {
            options.filesData.mapIndexed { index, it ->
                val fileType = it.type

                when {
                    // Only Image, Video and Audio files are accepted; a file with no type is
                    // rejected under the same error.
                    fileType == null || (fileType != FileTypeMapper.FileType.Image && fileType != FileTypeMapper.FileType.Video && fileType != FileTypeMapper.FileType.Audio) -> {
                        onError.invoke(
                            ErrorData(
                                knownError = KnownError.ErrorAddingObject,
                                debugMessage = "File type $fileType is not supported for import"
                            )
                        )
                        return@mapIndexed null
                    }

                    !MediaUtility.isValidFileOfType(it.path, fileType) -> {
                        onError.invoke(
                            ErrorData(
                                knownError = KnownError.CorruptedMediaFile,
                                debugMessage = "File ${it.path} is corrupted or in unsupported format"
                            )
                        )

                        return@mapIndexed null
                    }

                    // Only videos on devices where isNotPlayStoreTablet is true get a maxVideoSize
                    // cap. Videos on other devices reach the else branch and have no cap.
                    fileType == FileTypeMapper.FileType.Video && DeviceContext.isNotPlayStoreTablet() -> {
                        val file = IFile.from(it.path)

                        // forNewSlide depends on the original index, not on the accepted position.
                        // For example, if file 0 is rejected, file 1 still gets forNewSlide =
                        // true, so no file lands on the current slide.
                        FileToImport(
                            file = file,
                            forNewSlide = index != 0,
                            fitType = ImportFitType.DecreaseToProjectSize,
                            maxVideoSize = ImportObjectsHelper.getDefaultSize()
                        )
                    }

                    else -> {
                        val file = IFile.from(it.path)

                        FileToImport(
                            file = file,
                            forNewSlide = index != 0,
                            fitType = ImportFitType.DecreaseToProjectSize
                        )
                    }
                }
            }
        }

        try {
            // Rejected entries are dropped here. If every file was rejected, the importer is still
            // called, with an empty list.
            importer.importFiles(filesToImport.filterNotNull())
        } catch (ex: ImportFilesException) {
            // error code 1000 is not reported to the caller
            if (ex.errorCode == 1000) {
                return
            }

            // Only ImportFilesException is caught. Any other exception from the importer
            // propagates out of importFiles.
            onError.invoke(
                ErrorData(
                    knownError = KnownError.ErrorAddingObject,
                    debugMessage = "Failed to import files: ${ex.message}"
                )
            )
        }
    }

    private suspend fun importPdfFile(
        options: PdfOptions,
        onError: (ErrorData) -> Unit
    ) {
        // A PDF import is always a single request placed on a new slide, with the chosen pages and
        // layout taken from pdfPagesData.
        val fileToImport = FileToImport(
            file = IFile.from(options.pdfPagesData.filePath),
            forNewSlide = true,
            fitType = ImportFitType.DecreaseToProjectSize,
            pageNumbers = options.pdfPagesData.pagesToImport,
            mode = options.pdfPagesData.mode.toDocumentImportMode(),
            // Locked pages can be neither moved, turned nor resized.
            lockOptions = options.pdfPagesData.lockPages.let { locked ->
                FileToImportLockOptions(
                    transformationLocked = locked,
                    xTranslationLocked = locked,
                    yTranslationLocked = locked,
                    rotationLocked = locked,
                    scaleLocked = locked,
                    rotationSnappingEnabled = false
                )
            }
        )

        try {
            importer.importFiles(listOf(fileToImport))
        } catch (ex: Exception) {
            onError.invoke(
                ErrorData(
                    knownError = KnownError.ErrorAddingObject,
                    debugMessage = "Failed to import files: ${ex.message}"
                )
            )
        }
    }

    private fun PdfImportMode.toDocumentImportMode(): DocumentImportMode =
        when (this) {
            PdfImportMode.Grid -> DocumentImportMode.Grid
            PdfImportMode.Stacked -> DocumentImportMode.DiagonalStack
            PdfImportMode.Horizontal -> DocumentImportMode.Horizontal
            PdfImportMode.Vertical -> DocumentImportMode.Vertical
            PdfImportMode.SeparateSlides -> DocumentImportMode.SeperateSlides
        }

}
