/*
 * Starts sharing the current project from an activity, choosing between a live collaboration
 * session and the saved project file. attach must run before anything else: it obtains both view
 * models from the activity's ViewModelProvider and calls startShare whenever the share-options
 * dialog view model emits its show-dialog event. When collaboration is on, startShare runs a
 * recording-duration limit check and, depending on the result, either opens the drive share dialog
 * with the session's access code or shows the limit-reached dialog. Otherwise it runs a
 * projects-count check and may share the autosave file through the library's share action.
 */
package com.weltaren.animationscreen.webvideolinks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.explainplayer.LibraryActionUiPerformer
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.evnenor.freemiumLimits.limitsCheckCommands.RecordingDurationForExportCheckCommand
import com.evnenor.freemiumLimits.ui.LimitReachedDialog
import com.evnenor.gui.ViewModels.IShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.LibraryObjectAction
import com.evnenor.gui.dialogs.DriveShareDialog
import com.evnenor.gui.fragments.PresentationShareViewModel
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

class WebVideoLinksController(
    private val collaboration: ICollaboration,
    private val projectPathsManager: IProjectPathsManager
) : IWebVideoLinksController {

    /**
     * Set only by attach; reading it before attach has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareOptionsDialogViewModel: IShareOptionsDialogViewModel
    private lateinit var presentationShareViewModel: PresentationShareViewModel

    override fun attach(activity: FragmentActivity) {
        shareOptionsDialogViewModel = ViewModelProvider(
            activity,
            ViewModelFactory.getInstance()
        ).get(ShareOptionsDialogViewModel::class.java)

        presentationShareViewModel = ViewModelProvider(
            activity,
            ViewModelFactory.getInstance()
        ).get(PresentationShareViewModel::class.java)

        shareOptionsDialogViewModel.getShowDialogEvent().observe(activity) {
            startShare(activity)
        }
    }

    fun checkProjectsLimit(after: () -> Unit) {
        ViewModelFactory.getInstance().limiter.checkLimit(ProjectsCountCheckCommand()) {
            if (!it.isAllowed) after()
        }
    }

    fun showAccessCodeDialog(activity: FragmentActivity) {
        // store.value is read once per call, so the code reflects the collaboration state at that
        // moment; a null code shows nothing.
        val accessCode = collaboration.store.value.accessCode
        if (accessCode != null) {
            presentationShareViewModel.startWithoutProjectUpload(accessCode)
            DriveShareDialog.showDialog(activity.supportFragmentManager)
        }
    }

    fun startShare(activity: FragmentActivity) {
        val store = collaboration.store.value
        if (store.isOn) {
            ViewModelFactory.getInstance().limiter.checkLimit(
                RecordingDurationForExportCheckCommand(-1)
            ) {
                if (it != null && !it.isAllowed) {
                    showAccessCodeDialog(activity)
                } else {
                    LimitReachedDialog.show(
                        activity.supportFragmentManager,
                        LimitType.WebVideoLinkShare
                    )
                }
            }
        } else {
            checkProjectsLimit {
                shareProject(activity)
            }
        }
    }

    fun shareProject(activity: FragmentActivity) {
        // Nothing happens when there are no save files or no autosave path; otherwise that path is
        // wrapped in a File-backed project object for the SHARE action.
        projectPathsManager.getProjectSaveFiles()?.autoSaveFile?.let {
            LibraryActionUiPerformer.performAction(
                LibraryObjectAction.SHARE,
                createProjectObject(java.io.File(it)),
                activity
            )
        }
    }
}
