/*
 * Connects a FragmentActivity's view models and the whiteboard SDK's state to error dialogs,
 * project closing and collaboration uploads. loadProject must run first: it sets the lateinit view
 * model and registers four observers tied to the activity's lifecycle. The SDK store's states are
 * mapped to their project load error, deduplicated and observed as LiveData. A too-many-rooms
 * error shows a room-limit dialog, and any other error shows an error dialog; dismissing either
 * closes the project. Collaboration events upload the autosave file into the given folder.
 */
package com.weltaren.animationscreen.project.loadparams.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.loadparams.viewmodel.ILoadProjectParamsViewModel
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import com.weltaren.whiteboard.sdk.api.sdk.StartErrorCode
import kotlinx.coroutines.flow.distinctUntilChanged
import java.io.File

class LoadProjectController(
    private val whiteboardSdk: IWhiteboardSdk,
    private val projectPathsManager: IProjectPathsManager
) : ILoadProjectController {

    companion object {
        // Used when the error extras carry no readable room limit
        private const val DEFAULT_SLOT_COUNT = 2
    }

    /**
     * Assigned only in loadProject; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var projectLoadParamsViewModel: ILoadProjectParamsViewModel

    override fun loadProject(activity: FragmentActivity) {
        // viewModels returns the activity-scoped instance, so repeated lookups in this class share
        // one view model per activity.
        projectLoadParamsViewModel = activity.viewModels<LoadProjectParamsViewModel>().value
        // The event payload is cast to ErrorData, so a payload of any other type throws
        // ClassCastException inside the observer.
        projectLoadParamsViewModel.getLiveEvent().observe(activity) { showFragmentError(activity, it as ErrorData) }
        // distinctUntilChanged keeps an equal error from being re-emitted on every state update,
        // so its dialog appears once; a change back to null passes through and is ignored by
        // handleStartError.
        LoadProjectStartErrorFlow(whiteboardSdk.store).distinctUntilChanged()
            .asLiveData().observe(activity) { handleStartError(activity, it) }
        activity.viewModels<LoadProjectViewModel>().value.startCollaborationEvent
            .observe(activity) { startCollaborationUpload(activity, it) }
        activity.viewModels<LoadProjectViewModel>().value.errorEvent
            .observe(activity) { showErrorData(activity, it) }
    }

    /**
     * Null events are ignored, so clearing the LiveData value does not start an upload.
     */
    private fun startCollaborationUpload(activity: FragmentActivity, data: StartCollaborationData?) {
        if (data == null) return
        // If there are no save files or no autosave path, nothing is uploaded.
        val autosaveFile: String = projectPathsManager.getProjectSaveFiles()?.autoSaveFile ?: return
        ViewModelProvider(activity, ViewModelFactory.getInstance())
            .get(StartCollaborationWithUploadViewModel::class.java)
            .startUpload(ProjectObject<FolderObject<*>>(File(autosaveFile)), data.startCollaborationFolderId)
    }

    private fun showFragmentError(activity: FragmentActivity, data: ErrorData) =
        DialogFactory.showErrorDialog(activity.supportFragmentManager, data)

    /**
     * A null error means the project loaded without a start error, and nothing is shown.
     */
    private fun handleStartError(activity: FragmentActivity, startError: StartError?) {
        startError?.let {
            val function: () -> Unit = { closeProject(activity) }
            if (it.code == StartErrorCode.CantJoinRoom_TooManyOpenRooms)
                // The room limit comes from the error's string extras: "3" gives 3, while a
                // missing or non-numeric value falls back to DEFAULT_SLOT_COUNT, 2.
                showMaxRoomsDialog(activity,
                        it.extras["maxRoomsPerUser"]?.toIntOrNull()
                                ?: DEFAULT_SLOT_COUNT,
                        function
                    )
            else
                    DialogFactory.showErrorDialog(activity.supportFragmentManager,
                            ErrorData(
                                    KnownError.ErrorDuringOpeningProject,
                                    DialogInterface.OnDismissListener { function() },
                                    extraMessage = it.message
                            )
                    )
        }
    }

    private fun showErrorData(activity: FragmentActivity, data: ErrorData?) {
        data?.let { DialogFactory.showErrorDialog(activity.supportFragmentManager, it) }
    }

    private fun showMaxRoomsDialog(
        context: Context,
        maxRoomsPerUser: Int,
        onDismiss: () -> Unit
    ) {
        val resources = context.resources
        // The limit selects the plural form and is also passed as the text argument, so 1 and 3
        // can pick different wording.
        val plurals = resources.getQuantityString(
            R.plurals.c,
            maxRoomsPerUser,
            maxRoomsPerUser.toString()
        )
        val buttonLabel = context.getString(R.string.f9)

        // The dialog has only a positive button, and its click runs onDismiss, which closes the
        // project; if createAlertDialog returns null, no dialog is shown.
        DialogFactory.createAlertDialog(
            context as? Activity, null, plurals, DialogFactory.AlertDialogtype.eAlertDialogtype_PositiveButton,
            buttonLabel, null, null
        ) { _, _ -> onDismiss.invoke() }?.show()
    }

    private fun closeProject(activity: FragmentActivity) =
        activity.viewModels<CloseProjectViewModel>().value.finishClosingProject(false, false)

}
