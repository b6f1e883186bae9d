/*
 * Exports the current project as a video, PDF, image or project file and copies the result to a
 * Storage Access Framework URI. export2 stores the export type in mutable state. Without a
 * destination, it builds display data for a save dialog and returns null, and the caller later
 * passes the picked URI to handleUriToExport, which reads that stored type. Both paths end in
 * exportAndSaveProject. For project exports it may first derive a new destination and rename the
 * project. It then runs the matching IExportManager conversion and hands the produced file to
 * copyFileToUriAsync with delete set.
 */
package com.weltaren.animationscreen.project.save.projectsaver.saf

import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import com.evnenor.analytics.AnalyticsExportTypes
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.UriUtility
import com.weltaren.animationscreen.exportoptions.data.needsMultipleImages
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.save.copyFileToUriAsync
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.storage.fileutils.stripExtension
import com.weltaren.common.storage.fileutils.uniqueDestinationUri
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat

import java.io.File
import java.util.Objects

/**
 * Holds one pending export type per instance, so handleUriToExport must run on the same instance
 * whose export2 showed the dialog.
 */
class SafProjectExporter(
    val metadata: IProjectMetadata,
    val projectConfigurator: IProjectConfigurator,
    val exporter: IExportManager,
    val saveManager: ISaveManager,
    val preferences: ApplicationPreferences,
    val slides: ISlides
) : ISafProjectExporter {
    companion object {}

    /**
     * Set by export2 and read by handleUriToExport. It stays null until export2 runs, and each
     * later export2 call overwrites it.
     */
    private var exportType: ExportType? = null

    /**
     * Starts export flow either with pre-chosen URI or prompts for one.
     * If dstUri is null, the SAF dialog is shown and null is returned.
     * If [dstUri] is provided, exportAndSaveProject is called directly.
     */
    override suspend fun export2(
        exportType: ExportType,
        dstUri: Uri?,
        showSafDialog: (SafDisplayData) -> Unit
    ): IExpected<Uri, String>? {
        // Stored before branching so that the dialog path, which returns before any export, can
        // still be completed later through handleUriToExport.
        this.exportType = exportType

        return if (dstUri != null) {
            exportAndSaveProject(exportType, dstUri, false)
        } else {
            promptForSaveLocation(showSafDialog, exportType)
        }
    }

    /**
     * Handles URI received after user selects save/export destination through SAF.
     * If using this, note that export file name may differs on result from normal export.
     */
    override suspend fun handleUriToExport(dstUri: Uri): IExpected<Uri, String> {
        // The local copy lets the null check smart-cast the mutable property. If export2 never
        // ran, an error is returned and nothing is exported.
        val exportType = exportType
            ?: return IExpected.ExpectedError("Export type is not set. Call export() first.")
        // Marks this as save-as, which changes how a project destination is resolved.
        return exportAndSaveProject(exportType, dstUri, true)
    }

    /**
     * Uses the project's current name as the suggested file name and lets uniqueDestinationUri
     * derive the target from it and the given URI. It then renames the project after the resulting
     * document and marks it unchanged, all before the exporter is invoked.
     */
    private suspend fun resolveDestinationUri(uri: Uri, replaceWithFileName: Boolean): Uri {
        val suggestedName = metadata.store.value.name
        val destinationUri = uniqueDestinationUri(uri, suggestedName, replaceWithFileName)
        finalizeSavedProject(destinationUri)

        return destinationUri
    }

    private suspend fun exportAndSaveProject(
        exportType: ExportType,
        dstUri: Uri,
        isSaveAs: Boolean
    ): IExpected<Uri, String> {
        // Only project exports get a resolved destination. Save-as resolves without replacing the
        // file name. A direct export to a Chrome file-provider URI resolves with replacement. Any
        // other URI, and every other export type, is used exactly as passed.
        val destinationUri =
            if (exportType == ExportType.Project)
                if (isSaveAs) {
                    resolveDestinationUri(dstUri, false)
                } else {
                    val isFileProviderUri = UriUtility.isChromeFileProvider(dstUri)

                    if (isFileProviderUri) {
                        resolveDestinationUri(dstUri, true)
                    } else {
                        dstUri
                    }
                }
            else dstUri

        // Each branch yields an IExpected holding the path of the produced file. GIF and any other
        // unlisted type fall to the unsupported-type error.
        val expected = when (exportType) {
            ExportType.Video -> {
                // Converts only when the exporter reports recordings or empty slides, using the
                // stored video options. Otherwise the error carries the localized "unavailable"
                // text.
                if (exporter.hasRecordingsOrEmptySlides()) {
                    val options = preferences.convertToVideoOptions
                    exporter.convertToVideo(options)
                } else {
                    IExpected.ExpectedError(
                        ErrorMessage(
                            Objects.requireNonNull<String>(
                                ExplainApplication.getContext().resources.getString(
                                    R.string.video_export_unavailable
                                )
                            )
                        )
                    )
                }
            }

            ExportType.Pdf -> exporter.convertToPdf()
            ExportType.Image -> exporter.convertToImage()
            ExportType.Project -> exporter.exportProject()
            else -> IExpected.ExpectedError(ErrorMessage("Unsupported export type: $exportType"))
        }

        // A missing path returns the error's message text at once, so no copy and no analytics
        // event happen.
        val filePath = expected.valueOrNull()
            ?: return IExpected.ExpectedError((expected.errorInternal() as ErrorMessage).message)

        // Copies to destinationUri, which for project exports may differ from the URI the caller
        // supplied.
        return exportFileToUri(
            File(filePath),
            dstUri = destinationUri,
            delete = true,
            exportType = AnalyticsExportTypes.EXPORT_PROJECT,
        )
    }

    /**
     * Any exception thrown by the copy becomes an error holding the exception's string form.
     */
    private suspend fun exportFileToUri(
        file: File,
        dstUri: Uri,
        delete: Boolean,
        exportType: AnalyticsExportTypes
    ): IExpected<Uri, String> {
        return try {
            val uri = copyFileToUriAsync(file, dstUri, delete)

            // Reached only after the copy returns normally, so failed copies send no export event.
            AnalyticsUtility.getInstance()
                .notifyExportStarted(
                    "Local storage",
                    exportType
                )
            IExpected.ExpectedSuccess(uri)
        } catch (e: Exception) {
            IExpected.ExpectedError(e.toString())
        }
    }

    /**
     * Builds the dialog's MIME type and suggested file name by appending the extension for the
     * export type to the project name. The source field keeps its default.
     */
    private fun buildDisplayData(name: String, type: ExportType): SafDisplayData {
        // Matches a trailing " (n)" counter in the project name
        val suffix = Regex("\\s*\\(\\d+\\)\\s*$")
        val (mimeType, displayName) = when (type) {
            ExportType.GIF -> {
                val displayName = name + ".gif"
                val mimeType = "image/gif"
                mimeType to displayName
            }

            ExportType.Video -> {
                val displayName = name + ".mp4"
                val mimeType = "video/mp4"
                mimeType to displayName
            }

            ExportType.Pdf -> {
                val displayName = name + ".pdf"
                val mimeType = "application/pdf"
                mimeType to displayName
            }

            ExportType.Image -> {
                val options = preferences.convertToImageOptions
                val slideCount = slides.store.value.all.size
                // Image exports become a zip when the stored image options need multiple images
                // for the current slide count. Otherwise JPG gives .jpg and any other format gives
                // .png.
                if (options.needsMultipleImages(slideCount)) {
                    val displayName = name + ".zip"
                    val mimeType = "application/zip"
                    mimeType to displayName
                } else {
                    val isJpeg = options.imageFormat == ConvertedToImageFormat.JPG
                    val displayName = name + if (isJpeg) ".jpg" else ".png"
                    val mimeType = if (isJpeg) "image/jpeg" else "image/png"
                    mimeType to displayName
                }
            }

            else -> {
                // Project and all other types: on panel devices a trailing counter is stripped
                // first. For example, "Lesson (2)" becomes "Lesson.explain" there, but stays
                // "Lesson (2).explain" elsewhere.
                val displayName = (if (DeviceContext.isPanelDevice()) {
                    suffix.replace(name, "")
                } else {
                    name
                }) + ".explain"
                val mimeType = "application/explain-everything"
                mimeType to displayName
            }
        }
        return SafDisplayData(mimeType, displayName)
    }

    /**
     * Renames the project to the destination document's display name without its extension, then
     * clears the unsaved-changes flag. If the document has no name, only the flag is cleared.
     */
    private fun finalizeSavedProject(correctedUri: Uri) {
        val projectDocumentFile = DocumentFile.fromSingleUri(ExplainApplication.getContext(), correctedUri)!!
        projectDocumentFile.name?.run { projectConfigurator.rename(this.stripExtension()) }
        saveManager.markProjectAsUnchanged()
    }

    private fun promptForSaveLocation(
        showSafDialog: (SafDisplayData) -> Unit,
        exportType: ExportType
    ): IExpected<Uri, String>? {
        val projectName = metadata.store.value.name
        val displayData = buildDisplayData(projectName, exportType)
        // Only hands display data to the caller's dialog callback. Returning null signals that the
        // export continues in handleUriToExport once a URI is chosen.
        showSafDialog(displayData)
        return null
    }
}
