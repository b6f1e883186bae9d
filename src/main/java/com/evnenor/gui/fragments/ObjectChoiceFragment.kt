/*
 * Shows the insert-object menu as a fragment and turns each tap into an insert action.
 * onCreateView inflates the layout, binds one click handler per entry, and hides the entries named
 * in removablePositions. It then sets the external-search entries from stored per-user choices and
 * admin settings, and gets the activity-scoped view models. onRemovablePositionsChanged must run
 * before the view is created, because the list is only read there. Most handlers record an
 * analytics event first. They then open a dialog, post to a view model, or have the owning
 * InsertObjectCustomDialog (reached by casting dialogController) show progress.
 */
package com.evnenor.gui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsInsertMediaType
import com.evnenor.analytics.AnalyticsInsertObjectSubType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.types.MCColor
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.PopupInsertObjectBinding
import com.evnenor.externalmediasearch.ExternalMediaType
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.evnenor.gui.ViewModels.InsertFileViewModel
import com.evnenor.gui.ViewModels.InsertObjectViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.dialogs.InsertObjectCustomDialog
import com.evnenor.gui.dialogs.InsertObjectDialog
import com.evnenor.gui.dialogs.NoCameraPresentDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.prometheanbidirectionalsso.viewmodel.EngagementAppsViewModel
import com.evnenor.prometheanbidirectionalsso.viewmodel.IEngagementAppsViewModel
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.tools.operationwrappers.AddEquationObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddWebObjectOperationWrapper
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.WebUtility
import com.evnenor.workspaces.WorkspaceViewModel
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel

open class ObjectChoiceFragment : InsertObjectFragment(),
    InsertObjectCustomDialog.IRemovablePositionsListener {

    /**
     * Pairs each optional menu entry with its separator, so both are hidden together and the menu
     * leaves no stray divider.
     */
    enum class RemovablePosition(@IdRes val viewId: Int, @IdRes val separatorId: Int) {
        WEBVIEW(AppResources.id.insert_webview_container, AppResources.id.insert_webview_menu_separator),
        EQUATION(AppResources.id.insert_equation_container, AppResources.id.insert_equation_menu_separator),
        CAMERA(AppResources.id.insert_camera_video_container, AppResources.id.insert_camera_video_menu_separator),
        TEXT(AppResources.id.insert_textbox_textview, AppResources.id.insert_textbox_menu_separator)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls are only valid
     * between those two callbacks.
     */
    private var binding: PopupInsertObjectBinding? = null
    private var externalMediaViewModel: ExternalMediaViewModel? = null
    private var insertObjectViewModel: InsertObjectViewModel? = null
    private var engagementAppsViewModel: IEngagementAppsViewModel? = null

    /**
     * Filled by onRemovablePositionsChanged and read only in onCreateView. A change made after the
     * view exists takes effect only when the view is next created.
     */
    private val removablePositions: ArrayList<RemovablePosition> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root itself and the framework
        // attaches it.
        binding = PopupInsertObjectBinding.inflate(inflater, container, false)

        binding!!.importMedia.isFocusable = false

        binding!!.engagementAppsContainer.setOnClickListener { onAddEngagementapps() }
        binding!!.addExistingPhotoContainer.setOnClickListener { onAddExistingPhotoVideo() }
        binding!!.insertWebviewContainer.setOnClickListener { onAddWebBrowser() }
        binding!!.insertCameraPictureContainer.setOnClickListener { onAddCameraPicture() }
        binding!!.insertCameraVideoContainer.setOnClickListener { onAddCameraVideo() }
        binding!!.insertEquationContainer.setOnClickListener { onAddEquation() }
        binding!!.stickyNoteContainer.setOnClickListener { onAddStickyNote() }
        binding!!.insertClipartContainer.setOnClickListener { onAddClipArt() }
        binding!!.insertTextboxTextview.setOnClickListener { onAddTextBox() }
        binding!!.insertPlaceholderContainer.setOnClickListener { onAddPlaceholder() }
        binding!!.insertExistingAudioContainer.setOnClickListener { onAddAudio() }
        binding!!.insertExistingAudioContainer.visibility = View.GONE // Should be always GONE in this fragment
        binding!!.insertGoogleCustomSearch.setOnClickListener { onExternalMediaSearch(ExternalMediaType.GoogleCustomSearch) }
        binding!!.youtubeSearch.setOnClickListener { onExternalMediaSearch(ExternalMediaType.Youtube) }
        binding!!.insertUnsplash.setOnClickListener { onExternalMediaSearch(ExternalMediaType.Unsplash) }

        // For example, a list holding only CAMERA hides the camera-video container and its
        // separator, while the camera-picture entry stays visible. A duplicate entry only hides
        // the same views again.
        for (removablePosition in removablePositions) {
            binding!!.root.findViewById<View>(removablePosition.viewId).visibility = View.GONE
            binding!!.root.findViewById<View>(removablePosition.separatorId).visibility = View.GONE
        }

        // Must come after the inflate above because it writes to binding views.
        externalMediaSearchVisibility()

        // These view models are scoped to the activity rather than the fragment, so other owners
        // in the same activity get the same instances and see the same events.
        insertObjectViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        ).get(InsertObjectViewModel::class.java)

        externalMediaViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        ).get(ExternalMediaViewModel::class.java)

        // Bound to viewLifecycleOwner, so updates reach these handlers only while this view exists
        // and stop once it is destroyed.
        externalMediaViewModel?.searching?.observe(
            viewLifecycleOwner,
            Observer(this::onExternalMediaSearchPosted)
        )

        externalMediaViewModel?.importCompleted?.observe(
            viewLifecycleOwner,
            Observer(this::onExternalMediaResult)
        )

        externalMediaViewModel?.errors?.observe(
            viewLifecycleOwner,
            Observer(this::onExternalMediaError)
        )

        engagementAppsViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        ).get(EngagementAppsViewModel::class.java)

        // The entry and its separator show only when needsVerification returns true. A false
        // result or a null view model leaves both GONE.
        binding!!.engagementAppsContainer.visibility = if (engagementAppsViewModel?.needsVerification() == true) View.VISIBLE else View.GONE
        binding!!.engagementAppsSeparator.visibility = if (engagementAppsViewModel?.needsVerification() == true) View.VISIBLE else View.GONE

        return binding!!.root
    }

    final override fun onDestroyView() {
        // Dropping these references lets the views and view models be released while the fragment
        // instance itself may still be kept.
        binding = null
        externalMediaViewModel = null
        insertObjectViewModel = null

        super.onDestroyView()
    }

    /**
     * The contents are copied rather than the caller's list being kept, so later changes the
     * caller makes to its own list do not reach this fragment.
     */
    override fun onRemovablePositionsChanged(removablePositions: List<RemovablePosition>) {
        this.removablePositions.clear()
        this.removablePositions.addAll(removablePositions)
    }

    private fun onExternalMediaResult(externalMediaItem: Any?) {}

    private fun onExternalMediaError(internalException: Any?) {}

    private fun onExternalMediaSearchPosted(type: Any?) {}

    /**
     * When offline, only the no-connection dialog appears, and neither analytics nor the view
     * model see the request. Otherwise, for example Youtube records ImageFromWeb with
     * YoutubeSearch and then posts Youtube to searching. A type outside the three handled cases is
     * reported, yet it is still posted.
     */
    private fun onExternalMediaSearch(type: ExternalMediaType) {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(requireActivity().supportFragmentManager)
            return
        }

        when (type) {
            ExternalMediaType.Unsplash -> AnalyticsUtility.notifyMediaInserted(
                AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.Unsplash
            )
            ExternalMediaType.Youtube -> AnalyticsUtility.notifyMediaInserted(
                AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.YoutubeSearch
            )
            ExternalMediaType.GoogleCustomSearch -> AnalyticsUtility.notifyMediaInserted(
                AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.GoogleImageSearch
            )

            else -> DebugExceptionsUtility.reportException(
                "",
                IllegalArgumentException("$type")
            )
        }

        // postValue hands the value to the main thread asynchronously, so the observer in
        // onCreateView runs later, not inside this call.
        externalMediaViewModel?.searching?.postValue(type)
    }

    fun onAddPlaceholder() {
    }

    /**
     * A camera count below one shows the no-camera dialog and nothing else. Otherwise the
     * analytics event and the progress indicator come first, and the message is sent only when the
     * activity interface reports a handler.
     */
    open fun onAddCameraPicture() {
        if (DeviceUtility.getCameraCount() < 1) {
            NoCameraPresentDialog.show(parentFragmentManager)
        } else {
            AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.NewPicture, null)
            (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
            val activityIF = ActivityInterfaceProvider.getInstance()
            if (activityIF.hasHandler()) {
                activityIF.uiHandler.sendEmptyMessage(3)
            }
        }
    }

    /**
     * Same camera check as for pictures, plus a per-slide video limit from InsertFileViewModel.
     * Analytics, progress and the handler message happen only when canAddVideo is true.
     */
    open fun onAddCameraVideo() {
        if (DeviceUtility.getCameraCount() < 1) {
            NoCameraPresentDialog.show(parentFragmentManager)
        } else {
            val viewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()
            ).get(InsertFileViewModel::class.java)

            if (viewModel.canAddVideo()) {
                AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.NewVideo, null)
                (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
                val activityIF = ActivityInterfaceProvider.getInstance()

                if (activityIF.hasHandler()) {
                    activityIF.uiHandler.sendEmptyMessage(5)
                }
            } else {
                // The maximum video count is passed as text so the error can state the limit.
                DialogFactory.showError(
                    ErrorData(
                        KnownError.TooManyVideoPuppetsPerSlide,
                        null,
                        InsertFileViewModel.getMaxVideoCount().toString()
                    )
                )
            }
        }
    }

    open fun onAddClipArt() {
        AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.ClipArt, null)
        (dialogController as InsertObjectCustomDialog)
            .showMode(IInsertObjectDialogController.Mode.Cliparts, true, true)
    }

    /**
     * pendingEvent is set to Unit before the wrapper is built, to signal the workspace view model.
     * The project is cast to Project and getTemplate() is asserted non-null, so either a different
     * project type or a missing template throws here.
     */
    open fun onAddEquation() {
        AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.Equation, null)
        (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
        ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(WorkspaceViewModel::class.java)
            .pendingEvent.value = Unit
        // The equation color comes from the template's text font. A null textFont falls back to a
        // new MCFont, and its color is wrapped in an MCColor.
        AddEquationObjectOperationWrapper(
            requireActivity() as IActivityServices,
            ActivityInterfaceProvider.getInstance().slide,
            MCColor(
                MCFont(
                    (ActivityInterfaceProvider.getInstance().project as Project)
                        .getTemplate()!!
                        .textFont ?: MCFont()
                ).color
            )
        ).canApply()
    }

    /**
     * Unlike the other entries, this one neither shows progress nor touches dialogController. The
     * TextToolViewModel comes from the default factory, scoped to the activity.
     */
    fun onAddStickyNote() {
        AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.StickyNote, null)
        ViewModelProvider(requireActivity()).get(TextToolViewModel::class.java).insertStickyNote()
    }

    private fun onAddEngagementapps() {}

    open fun onAddExistingPhotoVideo() {
        AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.ExistingPhotoVideo, null)
        (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
        // On Cyvenor devices the choice is handed to insertObjectViewModel through objectChoiceEvent;
        // elsewhere a separate insert dialog opens in the parent's parent fragment manager.
        if (DeviceUtility.isCyvenorDevice()) {
            insertObjectViewModel?.objectChoiceEvent?.postValue(true)
        } else {
            // requireParentFragment throws if this fragment is not nested in another fragment.
            InsertObjectDialog.show(
                requireParentFragment().parentFragmentManager,
                null,
                InsertDialogMode.InsertObject
            )
        }
    }

    /**
     * Creates no object here. It only sets pendingText on the owning dialog and shows progress,
     * leaving the dialog to act on the flag.
     */
    open fun onAddTextBox() {
        AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.Text, null)
        (dialogController as InsertObjectCustomDialog).pendingText = true
        (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
    }

    /**
     * An outdated WebView shows the WebViewTooOld error and skips analytics and progress.
     * Otherwise the password dialog is posted to the main looper with a 200 ms delay, after
     * progress is shown.
     */
    open fun onAddWebBrowser() {
        if (!WebUtility.isWebViewOutdated()) {
            AnalyticsUtility.notifyMediaInserted(AnalyticsInsertMediaType.NewBrowser, null)
            (dialogController as InsertObjectCustomDialog).setProgressVisible(true)
            Handler(Looper.getMainLooper()).postDelayed({
                BrowserPasswordDialog.showCheckPasswordDialog(
                    ActivityInterfaceProvider.getInstance().supportFragmentManager, object :
                        BrowserPasswordDialog.PasswordValidationListener {
                        // After a password is entered, a web-object wrapper is built for the
                        // current slide and its canApply is called. Cancelling takes no further
                        // action.
                        override fun onPasswordEntered(password: String?) {
                            AddWebObjectOperationWrapper(
                                ActivityInterfaceProvider.getInstance().activityServices,
                                ActivityInterfaceProvider.getInstance().slide, ""
                            ).canApply()
                        }

                        override fun onCancel() {
                            // nothing
                        }
                    })
            }, 200)
        } else {
            val errorData = ErrorData(
                KnownError.WebViewTooOld
            )
            DialogFactory.showError(errorData)
        }
    }

    open fun onAddAudio() {}

    /**
     * Visibility starts true unless ACP settings exist and disable images from the web. While
     * still true, a stored entry for this user overrides it. For example, with ACP enabled and a
     * map of {u1=false}, user u1 gets hidden entries and false is stored again. With no entry,
     * true is used and stored for that user.
     */
    private fun externalMediaSearchVisibility() {
        // Copied into a new HashMap so edits stay local until the whole map is saved at the end.
        val visibilityMap: MutableMap<String, Boolean> =
            HashMap(ApplicationPreferences.getInstance().externalMediaSearchAllowMap)
        val userId: String = DiscoverUserManager.getUserId().toString()
        var externalSourcesVisibility: Boolean =
            if (AcpContentProvider.getInstance().generalSettings != null &&
                !AcpContentProvider.getInstance().generalSettings!!.imageFromWebEnabled
            ) false else true

        val isUserRecord: Boolean = visibilityMap.containsKey(userId);

        if (externalSourcesVisibility && isUserRecord) {
            // containsKey was checked above, so the lookup finds this user's stored choice.
            externalSourcesVisibility = visibilityMap[userId]!!
        }

        // All six search-related views follow one flag. The last assignment is written inverted
        // but gives the same result.
        binding!!.googleImageSearchYoutubeSeparator.visibility =
            if (externalSourcesVisibility) View.VISIBLE else View.GONE
        binding!!.googleUnsplashSeparator.visibility =
            if (externalSourcesVisibility) View.VISIBLE else View.GONE
        binding!!.youtubeSearch.visibility =
            if (externalSourcesVisibility) View.VISIBLE else View.GONE
        binding!!.insertUnsplash.visibility =
            if (externalSourcesVisibility) View.VISIBLE else View.GONE
        binding!!.insertGoogleCustomSearch.visibility =
            if (externalSourcesVisibility) View.VISIBLE else View.GONE
        binding!!.insertEquationGoogleSearchMenuSeparator.visibility =
            if (!externalSourcesVisibility) View.GONE else View.VISIBLE

        // The result is written back only while ACP allows sources, so an ACP-disabled state never
        // replaces the user's stored value.
        if (AcpContentProvider.getInstance().generalSettings?.imageFromWebEnabled != false) {
            visibilityMap[userId] = externalSourcesVisibility
        }
        // The map is saved on every call, even when nothing changed, for example when ACP disabled
        // the sources and the write-back was skipped.
        ApplicationPreferences.getInstance().setExternalMediaSearchAllowMap(visibilityMap)
    }

}
