/*
 * Shows the share menu as a dialog with an arrow at the top, sized from the screen and a dimension
 * resource. onCreateView sets the binding, gets the activity-scoped share view model, checks
 * whether the share row may be enabled and wires three clickable rows. The share row starts
 * disabled. It is re-enabled by a project lookup and, for projects the cached user does not own, a
 * permission request. Share and export both end by calling into the view model and dismissing, so
 * the view model carries the actual work. Sharing may first be held back by a collaboration sync
 * warning, a missing network or a login.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ShareOptionsDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.IShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.MyDriveObjectFactory
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.EEDriveLoginUtility
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PermissionObject
import com.evnenor.portal.webservice.model.enums.Permission
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.collaboration.views.CollaborationSyncWarningDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import retrofit2.Call
import retrofit2.Response

/**
 * Dialog with share options.
 */
@AndroidEntryPoint
class ShareOptionsDialog : Hilt_ShareOptionsDialog() {
    /**
     * Supplies the collaboration store, read for the current cloud project code and for the on and
     * uploading flags.
     */
    @Inject
    lateinit var collaboration: ICollaboration
    /**
     * Scoped to the activity, so the share and export requests are seen by whoever observes the
     * same view model there.
     */
    private lateinit var viewModel: IShareOptionsDialogViewModel

    /**
     * Takes the smaller of the dimension resource and the content width. With a resource of 600 px
     * and a 480 px screen, the dialog is 480 px wide.
     */
    override fun getContentWidth(): Int {
        val size = ScreenUtility.getContentSize(requireActivity())
        return min(
            resources.getDimensionPixelSize(R.dimen.q1).toDouble(),
            size.width.toDouble()
        ).toInt()
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.a3
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.TOP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must be set before super.onCreateView, which presumably builds the root
        // around it; the binding getter casts whatever was stored.
        setViewBinding( ShareOptionsDialogLayoutBinding.inflate(inflater, container, false))

        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Must be assigned before checkWebVideoLinkAvailability, because its callbacks and the
        // click handlers use viewModel.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        )[ShareOptionsDialogViewModel::class.java]

        val currentProjectCode =
            collaboration.store.value.cloudProjectCode
        // The share row's state is settled asynchronously when a project code exists, and
        // synchronously otherwise.
        checkWebVideoLinkAvailability(currentProjectCode, viewModel.canShare())
        // Export is hidden with GONE rather than disabled, so the row takes no space when not
        // allowed.
        setViewVisible(viewModel.isExportAllowed())

        setupClickListeners()
        return root
    }

    /**
     * Enables the share option when allowed; for a project owned by someone else
     * the user also needs edit permission on it.
     */
    fun checkWebVideoLinkAvailability(
        currentProjectCode: String?,
        canShare: Boolean,
    ) {
        // Disables sharing until a result arrives, so the row cannot be tapped while the
        // permission check is pending.
        setShareEnabled(false)
        if (currentProjectCode != null) {
            MyDriveObjectFactory.fetchProjectById(
                currentProjectCode,
                object : MyDriveObjectFactory.Listener {
                    override fun onProjectLoaded(projectObject: MyDriveProjectObject) {
                        val openProjectCode = projectObject.getCode()

                        val cachedUser = DiscoverUserManager.getCachedUser()
                        // Only a project with a code, owned by someone else, with a cached user,
                        // needs the permission request. An owned project, or one with no user,
                        // falls back to canShare alone.
                        if (openProjectCode != null && !isProjectOwnedByUser(projectObject) && cachedUser != null) {
                            PresentationsClient().getUserExtendedPermission(
                                openProjectCode,
                                cachedUser.id.toString(),
                                object : ErrorFriendlyRestCallback<PermissionObject>() {
                                    // On failure sharing stays disabled from the earlier reset;
                                    // only the error is reported.
                                    override fun onFail(code: Int, message: String) {
                                        viewModel.showError(
                                            ErrorData(
                                                KnownError.CannotGetUserPermissions,
                                                "ShareOptionsDialog, code: $code, message: $message"
                                            )
                                        )
                                    }

                                    override fun onSuccess(
                                        call: Call<PermissionObject>,
                                        response: Response<PermissionObject>,
                                    ) {
                                        val permissionObject = response.body()
                                        // A missing body counts as no permission, and any
                                        // permission other than EDIT keeps sharing disabled.
                                        val isUserContributor =
                                            (permissionObject != null && permissionObject.permission == Permission.EDIT)

                                        setShareEnabled(isUserContributor && canShare)
                                    }
                                })
                        } else {
                            setShareEnabled(canShare)
                        }
                    }

                    // The error is reported even if the dialog has detached; the error dialog
                    // needs the activity, so it is skipped without one.
                    override fun onError(error: ErrorData) {
                        UserErrorService().reportError(error)
                        val fragmentActivity = activity ?: return
                        DialogFactory.showErrorDialog(
                            fragmentActivity.supportFragmentManager,
                            error
                        )
                    }
                })
        } else {
            setShareEnabled(canShare)
        }
    }

    /**
     * Shows the no internet connection dialog when offline. Otherwise triggers the
     * share dialog, logging the user in first when needed.
     */
    fun ensureLoggedInAndProceed() {
        // The offline check applies only while attached, because parentFragmentManager needs an
        // attached fragment.
        if (isAdded && !NetworkConnectionStatus.isConnectedToNetwork()) {
            // Show no internet connection dialog
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
            return
        }

        if (DiscoverUserManager.isLogged()) {
            viewModel.triggerShowDialog()
            dismissAnimated()
        } else {
            // Without an activity no login is attempted and the dialog stays open; on login
            // success the share dialog is triggered and this one dismissed.
            activity?.let {
                EEDriveLoginUtility.loginAutomaticallyOrShowDialog(
                    it,
                    parentFragmentManager
                ) {
                    viewModel.triggerShowDialog()
                    dismissAnimated()
                }
            }
        }
    }

    /**
     * Casts the stored binding, so it is only valid between setViewBinding in onCreateView and
     * view teardown.
     */
    val binding: ShareOptionsDialogLayoutBinding
        get() = getViewBinding() as ShareOptionsDialogLayoutBinding

    private fun setupClickListeners() {
        binding.linearLayout1.setOnClickListener { openBroadcastHelp() }
        binding.linearLayout3.setOnClickListener { exportProject() }
        binding.linearLayout2.setOnClickListener { shareWithSyncCheck() }
    }

    /**
     * Opens a knowledge based article explaining broadcasting.
     */
    fun openBroadcastHelp() {
        // Needs a host activity for both the article and the offline dialog; without one the tap
        // does nothing.
        val activity = activity
        if (activity != null) {
            if (NetworkConnectionStatus.isConnectedToNetwork()) {
                BlogPostDialog.show(
                    activity.supportFragmentManager,
                    "https://support.example/hc/en-us/articles/360012904520-Broadcast-and-share-your-screen-in-a-video-conferencing-app#Android-share-your-screen"
                )
                AnalyticsUtility.notifyPurge()
            } else {
                FeatureNoInternetConnectionDialog.show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Export project.
     */
    fun exportProject() {
        // The view model performs the export; the dialog only closes afterwards.
        viewModel.exportTo(ExportType.Project)
        dismissAnimated()
    }

    /**
     * Share project, if there is any sync in progress, shows alert dialog first.
     */
    fun shareWithSyncCheck() {
        // The warning appears only when collaboration is on and still uploading; otherwise sharing
        // proceeds at once.
        if (collaboration.store.value.isOn &&
            collaboration.store.value.isUploading
        ) {
            val activity = activity
            if (activity != null) {
                // Any result sent under requestSyncWarningKey continues into the login check. It
                // is tied to the view lifecycle, so it stops once the view is gone.
                activity.supportFragmentManager.setFragmentResultListener(
                    "requestSyncWarningKey",
                    getViewLifecycleOwner()
                ) { requestKey: String, result: Bundle -> ensureLoggedInAndProceed() }
                CollaborationSyncWarningDialog.Companion.show(activity.supportFragmentManager)
                // Returns so that sharing waits for the warning's result instead of continuing
                // immediately.
                return
            }
        }
        ensureLoggedInAndProceed()
    }

    fun setViewVisible(visible: Boolean) {
        binding.linearLayout3.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True only when both the cached user and the project exist and their ids match; a null on
     * either side counts as not owned.
     */
    private fun isProjectOwnedByUser(projectObject: MyDriveProjectObject?): Boolean {
        val cachedUser = DiscoverUserManager.getCachedUser()
        return cachedUser != null && projectObject != null && (cachedUser.id == projectObject.getOwnerId())
    }

    fun setShareEnabled(canShare: Boolean) {
        // Permission callbacks can arrive after the view is destroyed; without a binding there is
        // nothing to update.
        if (viewBinding == null) {
            return
        }

        binding.linearLayout2.isEnabled = canShare
        // The half-transparent alpha shows the disabled state visually, alongside isEnabled
        // blocking clicks.
        binding.linearLayout2.alpha = if (canShare) 1f else 0.5f
    }
}
