/*
 * Drives project export for an activity. Choosing an export type in the share options view model
 * starts an export, and events from the export view model then open the system file picker, show
 * progress and show errors. With SAF export enabled, the path is startExport, then
 * onSafDataChanged launching the picker, then onSafUriPicked passing the chosen URI back to the
 * view model. The export is paused and resumed along with the activity.
 */
package com.weltaren.animationscreen.project.export.controller

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.IShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activitycontracts.SAFExportContract
import com.evnenor.gui.dialogs.ExportProjectDialog
import com.evnenor.gui.dialogs.SaveProjectProgressDialog
import com.evnenor.sources.youtube.YoutubeClient
import com.evnenor.utility.DeviceUtility
import com.weltaren.animationscreen.project.export.types.ExportSource
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.gui.dialogs.DialogFactory

class ExportProjectController : IExportProjectController {

    /**
     * Obtained through ViewModelProvider with the activity, so it is scoped to that activity and
     * survives configuration changes.
     */
    private lateinit var exportProjectViewModel: IExportProjectViewModel
    private lateinit var shareOptionsDialogViewModel: IShareOptionsDialogViewModel
    /**
     * The launcher is built on this one contract instance, so its MIME type starts as any type and
     * is overwritten before each launch.
     */
    private val safExportContract = SAFExportContract(
        "*/*",
        SourceType.SourceTypeLocalInternal,
    )
    private lateinit var safExportProjectIntentLauncher: ActivityResultLauncher<String>

    /**
     * The view model must be assigned first, because the lifecycle observer added last calls it on
     * resume and pause; the result launcher must be registered before the activity is started.
     */
    override fun initialize(activity: FragmentActivity) {
        registerExportProjectViewModelEvent(activity)
        initShareOptions(activity)
        registerSafExportLauncher(activity)
        observeLifecycle(activity)
    }

    private fun observeLifecycle(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit
            override fun onStart(owner: LifecycleOwner) = Unit
            // Export work follows the activity's foreground state, resuming on every resume and
            // pausing on every pause.
            override fun onResume(owner: LifecycleOwner) = exportProjectViewModel.resumeExport()
            override fun onPause(owner: LifecycleOwner) = exportProjectViewModel.pauseExport()
            override fun onStop(owner: LifecycleOwner) = Unit
            override fun onDestroy(owner: LifecycleOwner) = Unit
        })
    }

    private fun registerExportProjectViewModelEvent(activity: FragmentActivity) {
        with(activity) {
            val provider = ViewModelProvider(this)
            exportProjectViewModel = provider[ExportProjectViewModel::class.java]
            exportProjectViewModel.safDisplayDataEvent.observe(this, { onSafDataChanged(it) })
            exportProjectViewModel.loadingEvent.observe(this) { showSaveProgress(activity, it) }
            exportProjectViewModel.errorEvent.observe(this) { showErrorDialog(activity, it) }
        }
    }

    private fun registerSafExportLauncher(activity: FragmentActivity) {
        with(activity) {
            safExportProjectIntentLauncher = registerForActivityResult(safExportContract) { uri: Uri? ->
                onSafUriPicked(uri)
            }
        }
    }

    private fun initShareOptions(activity: FragmentActivity) {
        with(activity) {
            val vmFactory = ViewModelProvider(activity, ViewModelFactory.getInstance())
            shareOptionsDialogViewModel = vmFactory[ShareOptionsDialogViewModel::class.java]
            shareOptionsDialogViewModel.getExportTypeEvent().observe(
                this
            ) { exportType: ExportType -> startExport(activity, exportType) }
        }
    }

    override fun disconnectYoutube() {
        // The shared YouTube client is released only when YouTube is available on the device.
        if (DeviceUtility.isYoutubeAvailable()) {
            YoutubeClient.getInstance().release()
        }
    }

    private fun startExport(activity: FragmentActivity, exportType: ExportType) {
        // Without SAF export support the legacy export dialog is shown instead
        if (!DeviceContext.isSafExportEnabled()) {
            ExportProjectDialog.createAndShow(activity.supportFragmentManager, null)
        } else {
            // Posts the progress message so the dialog shows while the view model prepares the
            // export.
            exportProjectViewModel.loadingEvent.value = R.string.I3
            exportProjectViewModel.startCyvenorSafExport(exportType, ExportSource.PrwExport)
        }
    }

    private fun onSafDataChanged(data: SafDisplayData?) {
        // Null data, and data tagged with a source other than PrwExport, are ignored, so only this
        // controller's export opens the picker.
        if (data == null || data.source != ExportSource.PrwExport) return
        // The launcher uses this shared contract, so the type for this file must be set before
        // launch; the name is passed as the launch input.
        safExportContract.mimeType = data.mimeType
        safExportProjectIntentLauncher.launch(data.name)
    }

    private fun onSafUriPicked(uri: Uri?) {
        // A picked URI keeps the progress message while the export finishes, and a cancelled pick
        // (null) clears it; either way, the view model is then called with the URI.
        if (uri != null) {
            exportProjectViewModel.loadingEvent.value = R.string.I3
        } else {
            exportProjectViewModel.loadingEvent.value = null
        }
        exportProjectViewModel.finishCyvenorSafExport(uri, ExportSource.PrwExport, ::clearExportMessage)
    }

    /**
     * Passed as the completion callback to finishCyvenorSafExport.
     */
    private fun clearExportMessage() {
        exportProjectViewModel.loadingEvent.value = null
    }

    private fun showErrorDialog(activity: FragmentActivity, errorData: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
    }

    /**
     * A null ID, used to clear the message, shows nothing here.
     */
    private fun showSaveProgress(activity: FragmentActivity, resourceId: Int?) {
        if (resourceId != null) {
            SaveProjectProgressDialog.show(
                activity.supportFragmentManager,
                false,
                resourceId
            )
        }
    }
}
