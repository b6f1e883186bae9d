/*
 * Connects an activity to LMS assignment flows for a whiteboard project. bind first takes the
 * activity-scoped LMS view model and routes its LiveData events to static dialog, close and
 * permission helpers in the companion. It then watches the SDK store and reacts when a project
 * finishes loading during an active collaboration. Finally it copies an LMS deep-link code from
 * the launching intent into two view models. The LMS view model is the state shared by these
 * paths, so bind must run before any of them.
 */
package com.weltaren.animationscreen.lms.controller

import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.deeplinking.ExternalCodeType
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.lms.ILmsViewModel
import com.evnenor.lms.LmsViewModel
import com.evnenor.lms.model.ILmsAssignmentParams
import com.evnenor.lms.model.enums.LmsFragmentType
import com.evnenor.lms.toFragmentType
import com.evnenor.lms.views.LmsProjectDialog
import com.evnenor.lms.views.LmsSuccessDialog
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The SDK and the collaboration are injected. The collaboration is also read by the companion's
 * permission callback through the controller reference.
 */
class LmsController(
    private val sdk: IWhiteboardSdk,
    private val collaboration: ICollaboration
) : ILmsController {

    /**
     * Set only in registerLmsViewModelEvents. Reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lmsViewModel: ILmsViewModel

    override fun bind(activity: FragmentActivity) {
        // The view model is assigned before the SDK collector is launched: on the main thread the
        // collector starts at once, and a loaded project in a session reaches onCollaborationActive,
        // which reads lmsViewModel.
        registerLmsViewModelEvents(activity)
        registerWhiteboardSdkEvents(activity)
        handleDeepLink(activity)
    }

    private fun registerLmsViewModelEvents(activity: FragmentActivity) {

        // viewModels gives a lazy holder; calling value creates or fetches the instance scoped to
        // this activity.
        lmsViewModel = activity.viewModels<LmsViewModel>().value

        with(lmsViewModel) {
            // Each observer is tied to the activity lifecycle, so events are delivered only while
            // the activity is started. Values are cast to the type each helper expects.
            fragmentTypeEvent.observe(activity) { showProjectDialog(activity, it as LmsFragmentType) }
            successEvent.observe(activity) { showSuccessDialog(activity, it as Boolean?) }
            navigationEvent.observe(activity) { closeProject(activity, it as Boolean?) }
            // A close event does not close anything itself; it starts the record-audio permission
            // request below.
            closeEvent.observe(activity) { requestRecordAudioPermission(activity, this@LmsController, it as Boolean?) }
        }
    }

    private fun registerWhiteboardSdkEvents(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // Mapping to projectLoaded and dropping repeats means collect runs only when the flag
            // changes. For emissions true, true, false, true, onCollaborationActive can run at the
            // first and the last. Collaboration state is read once at that moment and is not
            // observed.
            sdk.store
                .map { it.projectLoaded }
                .distinctUntilChanged()
                .collect { loaded ->
                    if (loaded && collaboration.store.value.isOn) {
                        onCollaborationActive()
                    }
                }
        }
    }

    private fun handleDeepLink(activity: FragmentActivity) {
        val deepLinkCall = activity.intent
        val bundle = deepLinkCall?.extras

        // The key check guards the lookup. The !! then relies on the stored value being a
        // DeepLinkCodeObject.
        if (bundle != null && bundle.containsKey("DeepLinkCodeObject")) {
            val codeObject =
                BundleCompat.getParcelable(bundle, "DeepLinkCodeObject", DeepLinkCodeObject::class.java)!!

            // Only LMS codes are kept. They go to both the LMS view model and the invite view
            // model, so both flows see the same object.
            if (codeObject.codeType == ExternalCodeType.Lms) {
                lmsViewModel.deepLinkObject = codeObject
                ViewModelProvider(activity, ViewModelFactory.getInstance()!!)
                    .get(PresentationInviteViewModel::class.java).deepLinkCode = codeObject
            }
        }
    }

    // Opens the LMS dialog for the deep-linked assignment once a project is loaded in an active collaboration.
    private fun onCollaborationActive() {
        if (lmsViewModel.isStartDialogRequired()) {
            // The !! and the cast require a deep-link object whose params implement
            // ILmsAssignmentParams. A null lmsType posts null.
            val type = (lmsViewModel.deepLinkObject?.params!! as ILmsAssignmentParams).lmsType
            // Setting this value reaches showProjectDialog through the observer registered in
            // registerLmsViewModelEvents.
            lmsViewModel.fragmentTypeEvent.value = type?.toFragmentType()
            lmsViewModel.hideStartDialog()
            AnalyticsUtility.getInstance().notifyLogout()
        }
    }

    /**
     * The helpers hold no state; each works only from the activity and arguments passed in.
     */
    companion object {
        fun showProjectDialog(activity: FragmentActivity, type: LmsFragmentType) {
            val fragmentManager = activity.supportFragmentManager
            LmsProjectDialog.showDialog(fragmentManager, type)
        }

        fun showSuccessDialog(activity: FragmentActivity, success: Boolean?) {
            val fragmentManager = activity.supportFragmentManager
            LmsSuccessDialog.show(fragmentManager)
        }

        fun closeProject(activity: FragmentActivity, navigation: Boolean?) {
            // Fetches the activity-scoped close view model, which is the same instance other
            // activity code would get.
            val closeProjectViewModel: ICloseProjectViewModel = activity.viewModels<CloseProjectViewModel>().value
            closeProjectViewModel.finishClosingProject(false, false)
        }

        fun requestRecordAudioPermission(activity: FragmentActivity, controller: LmsController, closed: Boolean?) {
            val projectViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()!!)
                .get(PresentationInviteViewModel::class.java)
            val permission = android.Manifest.permission.RECORD_AUDIO

            // When requestSinglePermission returns true, the join-audio view model is also asked
            // to request audio permission.
            if (PermissionsUtility.requestSinglePermission(activity, permission, object : PermissionsUtility.OnPermissionDecisionListener {
                override fun onPermissionsGranted(permissions: List<*>?) {
                    // The access code is read when permission is granted, not when the request
                    // starts.
                    projectViewModel.reloadLiveSession(controller.collaboration.store.value.accessCode)
                }

                override fun onPermissionsDenied(permissions: List<*>?) {
                }
            })) {
                val collaborationJoinAudioPermissionViewModel = ViewModelProvider(activity)
                    .get(CollaborationJoinAudioPermissionViewModel::class.java)
                collaborationJoinAudioPermissionViewModel.requestAudioPermission()
            }
        }
    }

}
