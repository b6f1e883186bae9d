/*
 * Connects an activity's save flow to three activity-scoped view models and two Storage Access
 * Framework launchers. A dismiss event from the import-files view model starts a project export,
 * as either a save or a save-as. The export view model then sends display data, which picks the
 * matching launcher, sets the shared contract's MIME type and launches the picker with the
 * suggested name. The chosen Uri, or null on cancel, goes back to the export view model to finish,
 * and a non-null Uri becomes the open project file. All lateinit fields are set only in
 * saveProject, so it must run before any of these events arrive.
 */
package com.weltaren.animationscreen.project.save.controller

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.gui.activitycontracts.SAFExportContract
import com.evnenor.gui.dialogs.OverwriteProjectDialog
import com.evnenor.gui.dialogs.SaveProjectProgressDialog
import com.evnenor.importfiles.SafImportFilesViewModel
import com.weltaren.animationscreen.project.export.types.ExportSource
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.animationscreen.project.save.viewmodel.ISaveProjectViewModel
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

class SaveProjectController(private val projectPathsManager: IProjectPathsManager) :
    ISaveProjectController {
    private lateinit var saveProjectViewModel: ISaveProjectViewModel
    private lateinit var exportProjectViewModel: IExportProjectViewModel
    private lateinit var safImportFilesViewModel: SafImportFilesViewModel

    private lateinit var safSaveProjectLauncher: ActivityResultLauncher<String>
    private lateinit var safSaveAsProjectLauncher: ActivityResultLauncher<String>
    /**
     * Both launchers share this one contract, so its mimeType is overwritten just before each
     * launch and the most recent value applies.
     */
    private val safExportContract =
        SAFExportContract("*/*", SourceType.SourceTypeLocalInternal)

    /**
     * Launchers are registered here through registerForActivityResult, so this must be called
     * before the activity reaches STARTED. Every observer uses the activity as its lifecycle
     * owner.
     */
    override fun saveProject(activity: FragmentActivity) {
        observeSaveProjectViewModel(activity)
        observeImportFilesViewModel(activity)
        registerActivityLaunchers(activity)
        observeExportProjectViewModel(activity)
    }

    private fun observeExportProjectViewModel(activity: FragmentActivity) {
        exportProjectViewModel = activity.viewModels<ExportProjectViewModel>().value
        exportProjectViewModel.safDisplayDataEvent.observe(activity) { launchSafIntent(it) }
    }

    private fun launchSafIntent(data: SafDisplayData?) {
        // Nothing to launch without display data
        if (data == null) return
        // Only the two save sources open a picker; any other export source is ignored here.
        when (data.source) {
            ExportSource.PrwSave -> safSaveProjectLauncher.also {
                safExportContract.mimeType = data.mimeType
                it.launch(data.name)
            }

            ExportSource.PrwSaveAs -> safSaveAsProjectLauncher.also {
                safExportContract.mimeType = data.mimeType
                it.launch(data.name)
            }

            else -> Unit
        }
    }

    private fun observeImportFilesViewModel(activity: FragmentActivity) {
        safImportFilesViewModel = activity.viewModels<SafImportFilesViewModel>().value
        // The dismiss flag chooses the export source: true starts a PrwSave export, false a
        // PrwSaveAs export.
        safImportFilesViewModel.dismissEvent.observe(activity, ::startProjectExport)
    }

    private fun startProjectExport(saveFile: Boolean) {
        if (saveFile) {
            exportProjectViewModel.loadingEvent.postValue(R.string.L3)
            exportProjectViewModel.startCyvenorSafExport(ExportType.Project, ExportSource.PrwSave)
        } else {
            exportProjectViewModel.loadingEvent.postValue(R.string.L3)
            exportProjectViewModel.startCyvenorSafExport(ExportType.Project, ExportSource.PrwSaveAs)
        }
    }

    private fun registerActivityLaunchers(activity: FragmentActivity) {
        safSaveProjectLauncher =
            activity.registerForActivityResult(safExportContract) { onSafSaveResult(it) }
        safSaveAsProjectLauncher =
            activity.registerForActivityResult(safExportContract) { onSafSaveAsResult(it) }
    }

    private fun observeSaveProjectViewModel(activity: FragmentActivity) {
        saveProjectViewModel = activity.viewModels<SaveProjectViewModel>().value
        saveProjectViewModel.getSaveState().observe(activity) { showOverwriteDialog(activity, it) }
        saveProjectViewModel.getSaveResult().observe(activity) { showSaveProgress(activity, it) }
    }

    /**
     * A false status shows nothing and does not dismiss a dialog that is already shown.
     */
    private fun showSaveProgress(activity: FragmentActivity, status: Boolean) {
        if (status) {
            SaveProjectProgressDialog.show(activity.supportFragmentManager, true, R.string.L3)
        }
    }

    /**
     * Null data shows no dialog.
     */
    private fun showOverwriteDialog(activity: FragmentActivity, data: OverwriteData?) {
        data?.let {
            OverwriteProjectDialog.showDialog(activity.supportFragmentManager, it.projectName)
        }
    }

    /**
     * A non-null Uri keeps the loading message, while null clears it. The completion callback only
     * clears loading, and the open file is set right away instead of after the export finishes.
     */
    private fun onSafSaveResult(result: Uri?) {
        if (result != null) {
            exportProjectViewModel.loadingEvent.postValue(R.string.L3)
        } else {
            exportProjectViewModel.loadingEvent.postValue(null)
        }
        exportProjectViewModel.finishCyvenorSafExport(result, ExportSource.PrwSave) {
            onExportFinished()
        }
        saveProjectFile(result)
    }

    /**
     * Unlike onSafSaveResult, this waits for the export to finish before it sets the open file.
     */
    private fun onSafSaveAsResult(result: Uri?) {
        if (result != null) {
            exportProjectViewModel.loadingEvent.postValue(R.string.L3)
        } else {
            exportProjectViewModel.loadingEvent.postValue(null)
        }
        exportProjectViewModel.finishCyvenorSafExport(result, ExportSource.PrwSaveAs) {
            onSaveAsFinished(result)
        }
    }

    /**
     * The open file is set before the loading message is cleared.
     */
    private fun onSaveAsFinished(result: Uri?) {
        saveProjectFile(result)
        exportProjectViewModel.loadingEvent.postValue(null)
    }

    private fun onExportFinished() {
        exportProjectViewModel.loadingEvent.postValue(null)
    }

    /**
     * A null result from a cancelled picker leaves the open file unchanged.
     */
    private fun saveProjectFile(result: Uri?) {
        if (result != null) {
            projectPathsManager.setOpenFile(IFile.from(result))
        }
    }
}
