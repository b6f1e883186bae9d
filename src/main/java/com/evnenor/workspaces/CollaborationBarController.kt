/*
 * Runs a collaboration bar inside the navigation bar: click handlers on the bound views open
 * people, LMS, follow, invite and upgrade-plan dialogs, and observers update the access-code
 * label, participant count, client avatars and a session countdown. bindLayout must run first,
 * because it attaches the click handlers, sets the initial waiting state and registers the
 * observers; it needs a non-null activity, which it dereferences with !!. arrangeButtons hides or
 * shows the follow buttons and the label based on the width the caller reports and on
 * display-cutout overlap. clearListeners drops the activity, parent controller and timer, after
 * which the dialog paths do nothing.
 */
package com.evnenor.workspaces

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.findFollowedClient
import com.evnenor.collab.clients.findSelfClient
import com.evnenor.deeplinking.ExternalCodeType
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CollaborationUsersLayoutBinding
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.ui.UpdatePlanContextDialog
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.dialogs.DriveChangePermissionsDialog
import com.evnenor.gui.dialogs.DriveInviteDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.lms.ILmsViewModel
import com.evnenor.loginflow.utility.applyPostLoginState
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.EEDriveLoginUtility
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.CoilUtility
import com.evnenor.utility.FileShareWizard
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.TimeUtility
import com.evnenor.utility.ViewUtility
import com.weltaren.animationscreen.collaboration.followme.FollowMeClientDialog
import com.evnenor.tools.followme.FollowMeFragmentType
import com.weltaren.animationscreen.collaboration.viewmodel.ICollaborationViewModel
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.common.packedInt
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationLimits

import dagger.hilt.android.EntryPointAccessors

import java.io.File

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Constructor values are copied into private fields; activity, binding and navigationBarController
 * are var so that bindLayout can replace the binding and clearListeners can null the other two.
 */
class CollaborationBarController(
    activity: FragmentActivity?,
    binding: CollaborationUsersLayoutBinding,
    lmsViewModel: ILmsViewModel?,
    parentController: NavigationBarController?,
    homeScreenViewModel: HomeScreenViewModel,
    freemiumLimitsViewModel: FreemiumLimitsViewModel,
    tryItNowViewModel: TryItNowViewModel,
    presentationInviteViewModel: PresentationInviteViewModel,
    private val collaborationViewModel: ICollaborationViewModel
) : BarController<INavigationBarConfiguration>() {

    private var activity: FragmentActivity? = activity

    private var binding: CollaborationUsersLayoutBinding = binding

    private val lmsViewModel: ILmsViewModel? = lmsViewModel

    private var navigationBarController: NavigationBarController? = parentController

    private val homeScreenViewModel: HomeScreenViewModel = homeScreenViewModel

    private val freemiumLimitsViewModel: FreemiumLimitsViewModel = freemiumLimitsViewModel

    private val tryItNowViewModel: TryItNowViewModel = tryItNowViewModel

    private val presentationInviteViewModel: PresentationInviteViewModel = presentationInviteViewModel

    /**
     * At most one session timer is held here: startSessionCountDownTimer cancels the previous one
     * before assigning a new one, and clearListeners cancels it and clears the reference.
     */
    private var countDownTimer: CountDownTimer? = null

    /** Told when the session management view is clicked while no session can be started (its binding calls it). */
    @JvmField
    var listener: Listener? = null

    /**
     * These four services are looked up through the Hilt entry point on the application when the
     * controller is constructed, one lookup each, rather than being passed in.
     */
    private val collaboration : ICollaboration = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).collaboration
    private val projectMetadata : IProjectMetadata = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).projectMetadata
    private val projectPathsManager : IProjectPathsManager = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).projectPathsManager
    private val featureAccessProvider : IFeatureAccessProvider = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).featureAccessProvider

    /**
     * Called from bindLayout after the binding is replaced, so the handlers attach to the current
     * layout's views; each click routes to one private handler.
     */
    private fun setupClickListeners() {
        binding.m.setOnClickListener {
            showPeopleDialog()
        }

        binding.h.setOnClickListener {
            openLmsDialog()
        }

        binding.i.setOnClickListener {
            followPresenter()
        }

        binding.e.setOnClickListener {
            followDriveOwner()
        }

        binding.j.setOnClickListener {
            showUpgradePlanDialog(it)
        }
    }

    /**
     * binding.d is hidden when the first cutout bounding rect ends to the right of binding.m's
     * on-screen left edge, for example cutout right 300 against a left edge of 250. The test
     * applies only once binding.d has a measured width above 0; with no insets or no cutout the
     * label simply follows visible.
     */
    private fun updateNameLabelVisibility(visible: Boolean) {
        val insets = this.insets

        val isCollidingWithCameraCutout =
            insets?.displayCutout?.run {
                val people = Rect()
                binding.m.getGlobalVisibleRect(people)

                binding.d.width > 0 && boundingRects[0].right > people.left
            } ?: false

        val shouldBeVisible = visible && !isCollidingWithCameraCutout

        binding.d.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
    }

    private fun showNoInternetDialog() {
        activity?.supportFragmentManager?.let { FeatureNoInternetConnectionDialog.show(it) }
    }

    /**
     * endTimestamp is read as seconds and converted to milliseconds remaining. For example, a
     * timestamp 600 s ahead of the current clock gives 600,000 ms, counted down in 1000 ms ticks;
     * a null timestamp gives 0 ms.
     */
    private fun startSessionCountDownTimer(limit: CollaborationLimits) {
        cancelSessionCountDownTimer()

        val endTimeLong = limit.endTimestamp?.toInt()?.let {
            it * 1000L - System.currentTimeMillis()
        } ?: 0L

        binding.j.visibility = View.VISIBLE

        countDownTimer = object : CountDownTimer(endTimeLong, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,900 ms left shows as 59 s and already counts
                // as under a minute.
                val seconds = millisUntilFinished / 1000

                binding.l.text = TimeUtility.formatMinuteSecond(seconds).toString()

                val isLessThanMinute = seconds < 60

                // Once under a minute, every tick tints binding.k red again and starts a new 3000
                // ms fade on it.
                if (isLessThanMinute) {
                    binding.k.drawable.setTint(Color.RED)

                    val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
                        repeatMode = Animation.INFINITE
                        duration = 3000
                    }

                    binding.k.startAnimation(fadeIn)
                }
            }

            // CountDownTimer.cancel does not invoke onFinish, which is why
            // cancelSessionCountDownTimer hides binding.j itself.
            override fun onFinish() {
                binding.j.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Checks binding.i, then binding.e, then binding.d, and carries one running total. Hiding a
     * button subtracts its measured width, so later checks see the freed room. binding.i is
     * considered only while this device has a client in the session, and binding.e only while that
     * client follows someone. For example, with 445 taken, spacing 8 and 450 available, a visible
     * binding.i is hidden because 445 + 8 > 450, and the total drops by its width.
     */
    fun arrangeButtons(currentlyTakenSpace: Int, availableSpace: Int) {
        var currentlyTakenSpace1 = currentlyTakenSpace
        val buttonsSpacing = binding.root.resources.getDimensionPixelOffset(R.dimen.V1)

        if (collaboration.store.value.myClient != null) { //We are in collab session
            val isCollidingWithCameraCutout =
                insets?.displayCutout?.run {
                    boundingRects[0].right > binding.i.left
                } ?: false

            // A visible button is dropped when even the spacing no longer fits, or when the cutout
            // reaches past its left edge.
            if (binding.i.visibility == View.VISIBLE && (currentlyTakenSpace1 + buttonsSpacing > availableSpace || isCollidingWithCameraCutout)) {
                //We need to hide it, when there is not enought space.
                currentlyTakenSpace1 -= binding.i.measuredWidth
                binding.i.visibility = View.GONE
            } else {
                //Check if there is enough space to display it
                val shouldDisplay = if (isCollidingWithCameraCutout) {
                    false
                } else {
                    binding.i.visibility == View.VISIBLE ||
                            currentlyTakenSpace1 + binding.i.measuredWidth + buttonsSpacing <= availableSpace
                }
                binding.i.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
            }
        } else {
            binding.i.visibility = View.GONE
        }

        // Same keep, hide and show rules as binding.i above, applied to binding.e.
        if (collaboration.store.value.myClient?.followedClientId != null) { //We are in collab session
            val isCollidingWithCameraCutout =
                insets?.displayCutout?.run {
                    boundingRects[0].right > binding.e.left
                } ?: false

            if (binding.e.visibility == View.VISIBLE && (currentlyTakenSpace1 + buttonsSpacing > availableSpace || isCollidingWithCameraCutout)) {
                //We need to hide it, when there is not enought space.
                currentlyTakenSpace1 -= binding.e.measuredWidth
                binding.e.visibility = View.GONE
            } else {
                //Check if there is enough space to display it
                val shouldDisplay = if (isCollidingWithCameraCutout) {
                    false
                } else {
                    binding.e.visibility == View.VISIBLE ||
                            currentlyTakenSpace1 + binding.i.measuredWidth + buttonsSpacing <= availableSpace
                }
                binding.e.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
            }
        } else {
            binding.e.visibility = View.GONE
        }

        // The label can only be hidden here, never shown; it uses the same cutout test as
        // updateNameLabelVisibility.
        if (ViewUtility.isViewVisible(binding.d)) {
            val isCollidingWithCameraCutout =
                insets?.displayCutout?.run {
                    val people = Rect()
                    binding.m.getGlobalVisibleRect(people)
                    binding.d.width > 0 && boundingRects[0].right > people.left
                } ?: false

            if (currentlyTakenSpace1 + binding.d.measuredWidth + buttonsSpacing > availableSpace || isCollidingWithCameraCutout)
                binding.d.visibility = View.GONE
        }
    }

    private fun cancelSessionCountDownTimer() {
        countDownTimer?.cancel()
        binding.j.visibility = View.GONE
    }

    /**
     * Registers a one-shot observer bound to the activity's lifecycle, then triggers the
     * project-count check. The observer removes itself on its first value. block runs only for a
     * non-null result whose isAllowed is false; without an activity nothing is registered or
     * checked.
     */
    private fun requireFreemiumAccess(block: () -> Unit) {
        activity?.let {
            freemiumLimitsViewModel.limitStatusEvent.observe(
                it,
                object : Observer<LimitStatus?> {
                    override fun onChanged(limitCheckResult: LimitStatus?) {
                        freemiumLimitsViewModel.limitStatusEvent.removeObserver(this)
                        if (limitCheckResult != null && !limitCheckResult.isAllowed) {
                            block()
                        }
                    }
                })
            freemiumLimitsViewModel.checkProjectsCountLimit()
        }
    }

    private fun getDimension(dimenId: Int): Float {
        return binding.root.resources.getDimension(dimenId)
    }

    private fun getStringResource(stringId: Int): String {
        return binding.root.resources.getString(stringId)
    }

    /**
     * A count of 0 hides binding.b and still writes "0" as its text.
     */
    private fun setParticipantCount(value: Int) {
        binding.b.text = value.toString()
        binding.b.visibility = if (value > 0) View.VISIBLE else View.GONE
    }

    /**
     * Null leaves the current text in place, so the setNameText(null) call in bindLayout has no
     * effect, and a null access code never clears the label.
     */
    private fun setNameText(value: String?) {
        if (value != null) {
            binding.d.text = value
        }
    }

    /**
     * The clients observer passes the followed client here, so binding.e shows that client.
     */
    private fun setFirstClient(value: DriveClient?) {
        showClientInView(binding.e, value)
    }

    /**
     * Both branches clear binding.b's text, so the count appears again only when the clients
     * observer calls setParticipantCount.
     */
    fun setWaitingState(value: Boolean) {
        if (value) {
            binding.d.text = getStringResource(R.string.c2)
            binding.b.visibility = View.GONE
        } else {
            binding.d.text = null
            binding.b.visibility = View.VISIBLE
        }
        binding.b.text = null
    }

    /**
     * Only an Lms deep-link code swaps binding.h in for binding.m; a null view model, a null link
     * or any other code type shows binding.m.
     */
    fun updateLmsVisibility() {
        when (lmsViewModel?.deepLinkObject?.codeType) {
            ExternalCodeType.Lms -> {
                binding.h.visibility = View.VISIBLE
                binding.m.visibility = View.GONE
            }
            else -> {
                binding.h.visibility = View.GONE
                binding.m.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The clients observer passes this device's own client here, so binding.i shows it.
     */
    private fun setSecondClient(value: DriveClient?) {
        showClientInView(binding.i, value)
    }

    /**
     * Can only hide binding.m. Because it runs after updateLmsVisibility in bindLayout, it
     * overrides that method's showing of binding.m; null settings leave the views unchanged.
     */
    private fun updateSettingsVisibility() {
        val generalSettings = AcpContentProvider.getInstance().generalSettings
        if (generalSettings != null && !generalSettings.membersCanCreateWvlEnabled) {
            binding.m.visibility = View.GONE
        }
    }

    /**
     * The binding is kept; activity and parent controller become null, so later clicks and
     * showClientInView skip their work.
     */
    override fun clearListeners() {
        super.clearListeners()
        navigationBarController = null
        countDownTimer?.cancel()
        countDownTimer = null
        activity = null
    }

    /**
     * True for any status that exists and has not failed; false when no status has been posted.
     */
    private val isInviteInProgress: Boolean
        get() {
            val status = presentationInviteViewModel.shareInviteStatus.value
            return status != null && !status.hasFailed()
        }

    /**
     * Network is checked first. After that, any missing fragment manager, clients list, followed
     * client or client id ends the call silently. The dialog is anchored to binding.e.
     */
    private fun followDriveOwner() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            showNoInternetDialog()
            return
        }

        activity?.supportFragmentManager?.let { fm ->
            collaborationViewModel.clients.value?.let { clients ->
                clients.findFollowedClient()?.client?.id?.let {
                    FollowMeClientDialog.showForClient(fm, binding.e, it, projectMetadata.store.value.name)
                }
            }
        }
    }

    /**
     * The try-it-now intro takes priority and shows the subscription dialog. With a session on,
     * the invite dialog opens, after a login if needed; the login callback applies post-login
     * state before showing it. With no session, the freemium check decides whether the autosave
     * file is shared.
     */
    private fun startCollaboration() {
        if (tryItNowViewModel.isIntroShown) {
            SubscriptionDialogUtility.showSubscriptionDialog(activity)
        } else if (collaboration.store.value.isOn) {
            if (DiscoverUserManager.isLogged()) {
                showInviteDialog(false)
            } else {
                activity?.let { activity ->
                    EEDriveLoginUtility.loginAutomaticallyOrShowDialog(
                        activity,
                        activity.supportFragmentManager
                    ) {
                        applyPostLoginState(
                            homeScreenViewModel,
                            freemiumLimitsViewModel
                        )
                        showInviteDialog(false)
                    }
                }
            }
        } else {
            requireFreemiumAccess { this@CollaborationBarController.shareProjectFile() }
        }
    }

    private fun openLmsDialog() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            showNoInternetDialog()
            return
        }

        lmsViewModel?.showLmsFragment()
    }

    /**
     * With no session running, a click on binding.m starts collaboration instead of listing
     * people.
     */
    private fun showPeopleDialog() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            showNoInternetDialog()
            return
        }

        if (collaboration.store.value.isOn) {
            activity?.supportFragmentManager?.let {
                FollowMeClientDialog.show(
                    it,
                    binding.m,
                    FollowMeFragmentType.People,
                    projectMetadata.store.value.name
                )
            }
        } else {
            startCollaboration()
        }
    }

    /**
     * Anchors the follow dialog to binding.i and targets the view model's presenter client; it
     * does nothing when there is no presenter id or no activity.
     */
    private fun followPresenter() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            showNoInternetDialog()
            return
        }

        activity?.supportFragmentManager?.let { fm ->
            collaborationViewModel.presenterClient()?.client?.id?.let {
                FollowMeClientDialog.showForClient(
                    fm,
                    binding.i,
                    it,
                    projectMetadata.store.value.name
                )
            }
        }
    }

    /**
     * When the feature is disabled, the click does nothing.
     */
    private fun showUpgradePlanDialog(view: View) {
        if (featureAccessProvider.isFeatureEnabled(Feature.UpgradeYourPlan)) {
            activity?.supportFragmentManager?.let {
                UpdatePlanContextDialog.show(it, view)
            }
        }
    }

    /**
     * Skipped while an invite is in progress or when the session has no access code. The invite
     * flow is started without uploading the project before either dialog opens. The flag chooses
     * the permissions dialog over the plain invite dialog.
     */
    private fun showInviteDialog(allowChangePermissions: Boolean) {
        if (!isInviteInProgress) {
            val code: String? = collaboration.store.value.accessCode
            code?.let { accessCode ->
                presentationInviteViewModel.startWithoutProjectUpload(accessCode)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    if (allowChangePermissions) {
                        DriveChangePermissionsDialog.showDialog(fragmentManager)
                    } else {
                        DriveInviteDialog.showDialog(fragmentManager)
                    }
                }
            }
        }
    }

    /**
     * map plus distinctUntilChanged lets only real changes of accessCode or limits reach these
     * observers, not every store update. Null limits are ignored, so a running timer is neither
     * stopped nor restarted. All observers are bound to the activity's lifecycle, and the !!
     * throws when no activity is set.
     */
    private fun registerCollaborationEvents() {
        activity!!.let { activity ->
            collaboration.store.map { it.accessCode }.distinctUntilChanged().asLiveData().observe(activity) {
                setNameText(it)
            }

            collaborationViewModel.clients.observe(activity) {
                setParticipantCount(it.size)
                setSecondClient(it.findSelfClient())
                setFirstClient(it.findFollowedClient())
            }

            collaborationViewModel.showCollaborationCodeData.observe(activity) {
                updateNameLabelVisibility(it)
            }

            collaboration.store.map { it.limits }.distinctUntilChanged().asLiveData().observe(activity) {
                if (it != null) {
                    startSessionCountDownTimer(it)
                }
            }

            collaborationViewModel.inviteRequestedLiveData().observe(activity) {
                showInviteDialog(it)
            }
        }
    }

    /**
     * binding.c, binding.i and binding.e are all sized to floatingWidth in both dimensions, so
     * each is square. binding.c is animated over 300 ms, and each button passes whether it is
     * currently visible. The label's text size, in pixels, equals navigationHeight.
     */
    override fun applyConfiguration(
        configuration: INavigationBarConfiguration,
        inViewOnlyMode: Boolean
    ) {
        super.applyConfiguration(configuration, inViewOnlyMode)

        var targetWidth = configuration.floatingWidth
        var targetHeight = configuration.floatingWidth

        ViewUtility.animateSize(binding.c, targetWidth, targetHeight, 300)

        targetWidth = configuration.floatingWidth
        targetHeight = configuration.floatingWidth

        binding.i.resizeView(
            targetWidth,
            targetHeight,
            binding.i.visibility == View.VISIBLE
        )

        targetWidth = configuration.floatingWidth
        targetHeight = configuration.floatingWidth

        binding.e.resizeView(
            targetWidth,
            targetHeight,
            binding.e.visibility == View.VISIBLE
        )

        binding.d.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            configuration.navigationHeight.toFloat()
        )

        binding.d.setTypeface(
            null,
            if (configuration.isPageNavigationVisible()) Typeface.BOLD else Typeface.NORMAL
        )

        binding.b.setTypeface(
            null,
            if (configuration.isPageNavigationVisible()) Typeface.BOLD else Typeface.NORMAL
        )

    }

    /**
     * A null path loads R.drawable.y, and a failed load falls back to the same drawable; the
     * result is circle-cropped. Nothing loads without a context.
     */
    private fun loadAvatar(clientView: ImageView, path: String?) {
        clientView.context?.let { context ->
            val imageLoader = CoilUtility.getImageLoader(context, false)

            val imageRequestBuilder = path?.let {
                CoilUtility.newRequestBuilder(context, imageLoader, path)
            } ?: CoilUtility.newRequestBuilder(context, imageLoader, R.drawable.y)

            imageRequestBuilder
                .circleCrop()
                .setErrorResource(R.drawable.y)
                .into(clientView)
        }
    }

    /**
     * mutate gives this view its own drawable state, so the stroke change does not reach other
     * views sharing the same background. Backgrounds that are not GradientDrawable are left
     * unchanged. The stroke width truncates R.dimen.x to an int.
     */
    private fun setBorderColor(clientView: View, color: Int) {
        val borderDrawable = clientView.background.mutate()
        if (borderDrawable is GradientDrawable) {
            borderDrawable.setStroke(getDimension(R.dimen.x).toInt(), color)
        }
    }

    /**
     * The same name serves as both the accessibility description and the tooltip; null clears
     * both.
     */
    private fun setClientLabel(clientView: ImageView, name: String?) {
        clientView.contentDescription = name
        TooltipCompat.setTooltip(clientView, name)
    }

    /**
     * The binding is replaced first, so every later step targets the new views. The initial state
     * has no clients and shows the waiting text. The layout listener applies the stored
     * showCollaborationCode preference once geometry exists for the cutout test. The observers are
     * registered last.
     */
    fun bindLayout(layoutBinding: CollaborationUsersLayoutBinding) {
        binding = layoutBinding

        setupClickListeners()

        binding.root.clipChildren = false
        binding.root.clipToPadding = false

        rootView = binding.root

        setNameText(null)
        setSecondClient(null)
        setFirstClient(null)
        setWaitingState(true)

        binding.root.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener before acting makes the preference apply only on the first
                // layout pass.
                v.removeOnLayoutChangeListener(this)
                updateNameLabelVisibility(ApplicationPreferences.getInstance().showCollaborationCode)
            }
        })

        updateLmsVisibility()
        updateSettingsVisibility()

        registerCollaborationEvents()
    }

    /**
     * A non-null client gets a border from its packed colour, an avatar and a label;
     * client.client!! throws if that inner object is null. Once the root has a height, visibility
     * is left to navigationBarController.updateLayout. Before that, the view is shown only when
     * there is a client.
     */
    private fun showClientInView(clientView: ImageView, client: DriveClient?) {
        if (client != null) {
            setBorderColor(clientView, client.client!!.color.packedInt)
            loadAvatar(clientView, client.user?.avatar)
            setClientLabel(clientView, client.client!!.name)
        }

        if (binding.root.height > 0) {
            navigationBarController?.updateLayout()
        } else {
            clientView.visibility = if (client != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Works only when an activity and an autosave file path both exist: it builds a project object
     * from that file and passes it to the share wizard.
     */
    private fun shareProjectFile() {
        activity?.let{activity ->
            projectPathsManager.getProjectSaveFiles()?.autoSaveFile?.let {
                val project = createProjectObject(File(it))
                FileShareWizard.inviteToProject(project, activity)
            }
        }
    }

    /** The editor that manages the collaboration session from this bar. */
    interface Listener {
        fun onManageSession(anchorView: View)
    }
}
