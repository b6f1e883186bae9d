/*
 * Closes the open project: stops recording and playback, chooses between dismissing, asking the
 * user, or saving, then deletes the autosave folder and reports completion through
 * CloseProjectData. startClosingProject is the entry point and hands off to closeWithSaveDecision
 * or straight to saveOrDismissAndClose, which routes to saveAndClose or dismissAndClose.
 * saveAndClose either saves through IProjectSaver, exporting first and filling syncObject when
 * Drive sync is on, or exports through ISafProjectExporter, whose SAF dialog result is processed
 * later by handleUriToExport. All UI feedback, such as progress, errors and dialogs, goes through
 * callbacks on CloseProjectData.
 */
package com.weltaren.animationscreen.project.close

import android.net.Uri
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.close.data.CloseProjectData
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectpaths.isSpecialPath
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.animationscreen.project.save.resolveSaveUri
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.sentry.clearDriveTags
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class CloseProjectManager(
    private val projectSaver: IProjectSaver,
    private val projectExporter: ISafProjectExporter,
    private val limiter: Limiter,
    private val projectPathsManager: IProjectPathsManager,
    private val projectMetadata: IProjectMetadata,
    val exportManager: IExportManager,
    private val applicationPreferences: ApplicationPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ICloseProjectManager {

    /**
     * Set from outside; the Drive export step clears it when gDriveSyncEnabled is off and
     * otherwise points its local file and both names at the exported file.
     */
    override var syncObject: ISyncObject? = null

    /**
     * Resolved through the Hilt entry point at construction, so ExplainApplication.application
     * must already be set when this manager is built.
     */
    private val collaboration: ICollaboration = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).collaboration

    private val recording: IRecording = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).recording

    /**
     * Asks the limiter for a projects-count status; one branch shows the freemium dialog through
     * closeData, the other launches afterCheck in a new scope on dispatcher, so this method
     * returns before the save finishes.
     */
    private fun checkProjectsCountLimit(afterCheck: suspend () -> Unit, closeData: CloseProjectData) {
        limiter.checkLimit(ProjectsCountCheckCommand()) { status ->
            if (status.isAllowed) {
                closeData.freemiumLimitReachedDialog(status)
            } else {
                CoroutineScope(dispatcher).launch {
                    afterCheck()
                }
            }
        }
    }

    /**
     * Cleanup runs before the finished callback; the flag is true after a save and false after a
     * dismiss, and is passed on to finishClosingProject.
     */
    private suspend fun deleteProjectAutoSaveFolderAndInformClosingProjectFinished(closeData: CloseProjectData, addSaveFileToActivityResult: Boolean) {
        projectSaver.deleteProjectAutoSaveFolder()
        closeData.finishClosingProject(addSaveFileToActivityResult)
    }

    /**
     * Returns the exported path, or null after calling errorInternal on a result without a value.
     */
    private suspend fun executeExport(): String? {
        val result = exportManager.exportProject()
        val exportPath = result.valueOrNull()
        return if (exportPath == null) {
            result.errorInternal()
            null
        } else {
            exportPath
        }
    }

    private suspend fun exportProjectIfSynchronisationWithGoogleDriveEnabled() {
        if (!applicationPreferences.gDriveSyncEnabled) {
            syncObject = null
            return
        }
        // If the export fails, syncObject keeps whatever it held and the function returns without
        // touching it.
        val exportPath = executeExport()
        val exportFile = exportPath ?: return
        syncObject?.localFile = File(exportFile)
        // Both names come from the file name without its extension, e.g. a file Lesson.abc gives
        // Lesson.
        syncObject?.setOriginalName(syncObject?.localFile?.nameWithoutExtension)
        syncObject?.setName(syncObject?.localFile?.nameWithoutExtension)
    }

    /**
     * True only when save files exist, have an openFile, and isSpecialPath holds for it; a null at
     * either step yields false.
     */
    private fun hasSavedProjectFile(): Boolean = projectPathsManager.getProjectSaveFiles()?.openFile?.let { file ->
        return file.isSpecialPath()
    } ?: false

    /**
     * Always false during collaboration, whatever projectSaver reports.
     */
    private fun hasProjectChangesBeforeSaving(): Boolean = collaboration.store.value.isOn.not() && projectSaver.hasChangesSinceOpening()

    /**
     * Order matters: a true hasSavedProjectFile closes without saving even with changes;
     * otherwise, with showButt on and changes present, the user is asked and nothing closes here;
     * otherwise changes are saved silently and an unchanged project is dismissed.
     */
    suspend fun closeWithSaveDecision(closeData: CloseProjectData) {
        val showSaveDialog = ApplicationPreferences.instance.showButt
        val hasChanges = hasProjectChangesBeforeSaving()

        if (hasSavedProjectFile()) {
            saveOrDismissAndClose(saveBeforeClosing = false, closeData)
        } else if (showSaveDialog && hasChanges) {
            closeData.showSaveOrDiscardUserDialog(DiscoverUserManager.isLogged())
        } else {
            saveOrDismissAndClose(saveBeforeClosing = hasChanges, closeData)
        }
    }

    private suspend fun saveOrDismissAndClose(saveBeforeClosing: Boolean, closeData: CloseProjectData) = when {
        saveBeforeClosing -> saveAndClose(closeData)
        else -> dismissAndClose(closeData)
    }

    private suspend fun saveAndClose(closeData: CloseProjectData) {
        closeData.showSaveProgressDialog(true)

        // Taken when isNotPlayStoreTablet returns false. The progress dialog is hidden whether or
        // not saving succeeded, but the finished callback follows only a successful save.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            val save: suspend () -> Unit = {
                exportProjectIfSynchronisationWithGoogleDriveEnabled()
                val isSavingSuccess = projectSaver.saveAndClose(closeData.forceOverwrite, closeData.overwriteProject, closeData.onError)
                if (isSavingSuccess) {
                    deleteProjectAutoSaveFolderAndInformClosingProjectFinished(closeData, true)
                }
                closeData.showSaveProgressDialog(false)
            }

            // The same location is saved directly; any other target first passes through the
            // projects-count check.
            if (projectSaver.isSavingToSameLocation()) {
                save()
            } else {
                checkProjectsCountLimit(save, closeData)
            }
            return
        }

        // Remaining devices export the project to a URI resolved from the paths manager and
        // metadata.
        val exportUri = resolveSaveUri(
            projectPathsManager,
            projectMetadata,
            isPrwPlayStoreDevice = DeviceContext.isOps() || DeviceContext.isApple()
        )

        val exportResult = projectExporter.export2(
            exportType = ExportType.Project,
            dstUri = exportUri,
            showSafDialog = { data -> onSafExportResult(closeData, data) }
        )
        // A null result does nothing more here; a result without a value reports
        // SourceExportFailed and leaves the project open; a result with a value dismisses and
        // closes.
        if (exportResult != null && exportResult.valueOrNull() == null) {
            closeData.onError(ErrorData(KnownError.SourceExportFailed, exportResult.errorInternal().toString()))
            return
        }
        if (exportResult != null) {
            dismissAndClose(closeData)
        }
    }

    /**
     * The progress dialog is hidden first, then the SAF dialog is shown with the exporter's
     * display data.
     */
    private fun onSafExportResult(closeData: CloseProjectData, displayData: SafDisplayData) {
        closeData.showSaveProgressDialog(false)
        closeData.showSafDialog(displayData)
    }

    /**
     * Playback and recording stop before any save decision. In collaboration or try-it-now mode,
     * Drive tags are cleared and the project is dismissed with no save prompt.
     */
    override suspend fun startClosingProject(closeData: CloseProjectData) {
        stopPlayingAndRecording()
        if (collaboration.store.value.isOn || applicationPreferences.tryItNowActiveMode) {
            clearDriveTags()
            saveOrDismissAndClose(saveBeforeClosing = false, closeData)
        } else {
            closeWithSaveDecision(closeData)
        }
    }

    private suspend fun stopPlayingAndRecording() {
        recording.stopRecording()
        recording.pause()
    }

    /**
     * Discards through projectSaver, then deletes autosave and reports finished without a save
     * file in the activity result.
     */
    override suspend fun dismissAndClose(closeData: CloseProjectData) {
        projectSaver.dismissAndClose()
        deleteProjectAutoSaveFolderAndInformClosingProjectFinished(closeData, false)
    }

    /**
     * Progress is shown only around the exporter call. Returns false after reporting
     * SourceExportFailed when the result holds no value, true otherwise; it never closes the
     * project itself.
     */
    override suspend fun handleUriToExport(uri: Uri, closeData: CloseProjectData): Boolean {
        closeData.showSaveProgressDialog(true)
        val importResult = projectExporter.handleUriToExport(uri)
        closeData.showSaveProgressDialog(false)

        when {
            importResult.valueOrNull() == null -> {
                closeData.onError(ErrorData(KnownError.SourceExportFailed, importResult.errorInternal().toString()))

                return false
            }

            else -> return true
        }
    }

    /**
     * Uses the same save-or-dismiss routing; any Drive export happens only inside saveAndClose's
     * projectSaver branch, and only when gDriveSyncEnabled is set.
     */
    override suspend fun uploadProjectToDrive(saveBeforeClosing: Boolean, closeData: CloseProjectData) {
        saveOrDismissAndClose(saveBeforeClosing, closeData)

    }
}
