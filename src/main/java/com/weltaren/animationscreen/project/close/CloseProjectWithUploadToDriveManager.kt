package com.weltaren.animationscreen.project.close

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.close.data.CloseProjectData
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata

/**
 * Manager class that handles the logic required when closing an opened project.
 * Similar to [CloseProjectManager], but also exports the project so that it can be
 * uploaded to Google Drive.
 *
 * @param projectSaver used to save the project.
 * @param safProjectExporter used to ask the user where to export the project and export it there.
 * @param projectPathsManager used to obtain the paths for saving/exporting/sharing the project.
 * @param exportManager used to export the project.
 */
class CloseProjectWithUploadToDriveManager(
    projectSaver: IProjectSaver,
    safProjectExporter: ISafProjectExporter,
    freemiumLimiter: Limiter,
    projectPathsManager: IProjectPathsManager,
    metadata: IProjectMetadata,
    exportManager: IExportManager,
    applicationPreferences: ApplicationPreferences
) : CloseProjectManager(
    projectSaver,
    safProjectExporter,
    freemiumLimiter,
    projectPathsManager,
    metadata,
    exportManager,
    applicationPreferences
), ICloseProjectWithUploadToDriveManager {

    /**
     * Shows the save progress dialog, exports the project and hands the exported file to closeData
     * for uploading. The parameter saveBeforeClosing is not read here, so export always runs.
     */
    override suspend fun uploadProjectToDrive(
        saveBeforeClosing: Boolean,
        closeData: CloseProjectData
    ) {
        // The project is always exported here, whatever saveBeforeClosing says.
        closeData.showSaveProgressDialog(true)
        // The progress dialog stays up for the whole export, since exportProject suspends until
        // the export has finished.
        val expectedFile = exportManager.exportProject()
        // Hides the dialog before either branch runs, so it is gone whether the export succeeded
        // or failed.
        closeData.showSaveProgressDialog(false)
        val projectFileString = expectedFile.valueOrNull()
        // A null value is treated as export failure. Then nothing is uploaded, and the project is
        // not closed here.
        if (projectFileString != null) {
            //upload exported project to google drive
            closeData.uploadToDrive(projectFileString)
        } else {
            //failed to export project for upload to google drive.
            val errorMessage = expectedFile.errorInternal()
            // The internal error is turned into a string for ErrorData. When it is null, the
            // message is the text "null".
            closeData.onError(
                ErrorData(KnownError.SourceExportFailed, errorMessage.toString())
            )
        }
    }

}
