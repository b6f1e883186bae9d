/*
 * Shows a dialog telling the user that a freemium limit was reached, with its text, image and
 * buttons chosen by the limit type, the user's subscription plan and a paywall entry fetched from
 * the server. Callers go through show or showWithListener, which put the limit type into the
 * arguments bundle and keep the dismiss listener and optional runnable in instance fields.
 * onCreateView watches the activity-scoped limits and profile data, and each update starts
 * loadPaywallsThenRender, which ends in renderLimitContent. renderLimitContent sets up the buttons
 * and calls showLimitInfo for the final view state. With no network, the fetches are skipped and
 * showLimitInfo swaps in offline text and image.
 */
package com.evnenor.freemiumLimits.ui

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FreemiumLimitReachedDialogLayoutBinding
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limits.Limits
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.fragments.SignInAndUpDialog
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.PaywallsClient
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PaywallDataObject
import com.evnenor.portal.webservice.model.PaywallsDataObject
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.AccountUpgradeDestinationType
import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.WebUtility
import com.evnenor.gui.dialogs.DialogFactory

import io.sentry.Sentry

import retrofit2.Call
import retrofit2.Response

/**
 * Each render pass overwrites the same binding views, so it can run several times as limits,
 * profile and network answers arrive.
 */
class LimitReachedDialog : RoundedBaseDialog() {
    /**
     * Set only by showInternal and called from onDismiss. It is passed on to the replacement
     * dialog created on a configuration change.
     */
    private var dismissListener2: DialogInterface.OnDismissListener? = null

    /**
     * Run by the details button from setupActionButton. When it is non-null, RecordingDuration and
     * WebVideoLinkShare also get that button.
     */
    private var secondaryRunnable: Runnable? = null

    /**
     * Instead of relaying out, the dialog closes and a new instance with the same limit type and
     * listener is shown, so width and layout are recomputed for the new screen. The dismiss also
     * runs onDismiss, so dismissListener2 is called for this close too.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
        showInternal(parentFragmentManager, getLimitType(arguments), dismissListener2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set before the base implementation runs, and the view it returns is the v
        // used by every later render call.
        setBinding(FreemiumLimitReachedDialogLayoutBinding.inflate(inflater, container, false))

        val v = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setDismissOnOutsideTouch(true)

        // A missing or unreadable argument gives LimitType.Invalid, which renderLimitContent
        // answers by dismissing.
        val limitType = getLimitType(arguments)
        // Scoped to the activity, so the limits are shared with other screens. The observer
        // renders again whenever they change and expects a non-null value.
        val freemiumLimitsViewModel = ViewModelProvider(requireActivity()).get(FreemiumLimitsViewModel::class.java)
        freemiumLimitsViewModel.limits.observe(
            viewLifecycleOwner
        ) { limits: Limits? ->
            loadPaywallsThenRender(v!!, limitType, limits!!)
            // Both calls end in a render, so one limits update can draw the content twice. The
            // second draw happens after the user request returns.
            loadUserThenRender(v, limitType, limits)
        }

        // Only has an effect when BytebotUtility reports Bytebot enabled. The button is hidden
        // until a render makes it visible again.
        hideActionButton()

        // When limits are already cached, the dialog renders now. Otherwise a refresh is requested
        // and the observer above renders once the value arrives.
        val limits = freemiumLimitsViewModel.limits.value
        if (limits != null) {
            loadPaywallsThenRender(v!!, limitType, limits)
            loadUserThenRender(v, limitType, limits)
        } else {
            freemiumLimitsViewModel.refreshLimits()
        }

        val userProfileViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(UserProfileViewModel::class.java)
        // Plan type decides titles, messages and button text, so a profile update triggers a
        // re-render. It uses the current limits value and expects it to be set.
        userProfileViewModel.profileData.observe(
            viewLifecycleOwner
        ) { updateData: ProfileUpdateData? ->
            if (updateData != null) {
                loadPaywallsThenRender(v!!, limitType, freemiumLimitsViewModel.limits.value!!)
            }
        }
        userProfileViewModel.refreshProfile()

        // The image view acts as the close control. showLimitInfo hides it when offline.
        limitBinding.imageView.setOnClickListener { v1: View? -> dismiss() }
        TooltipCompat.setTooltipWithDefaults(limitBinding.imageView, getString(R.string.o8))

        return v
    }

    /**
     * Reads the value stored under the same key that showInternal writes. A null bundle, a missing
     * key or a null value all give Invalid.
     */
    private fun getLimitType(args: Bundle?): LimitType {
        if (args != null && args.containsKey("LimitType")) {
            val type = BundleCompat.getSerializable(args, "LimitType", LimitType::class.java)
            return type ?: LimitType.Invalid
        }
        return LimitType.Invalid
    }

    /**
     * The user request only runs when online, logged in and attached. Its response body is not
     * read. Success and network errors both go on to render, but a server failure reports the
     * error and shows an error dialog without rendering.
     */
    private fun loadUserThenRender(v: View, limitType: LimitType, limits: Limits) {
        if (NetworkConnectionStatus.isConnectedToNetwork() && DiscoverUserManager.isLogged() && isAdded) {
            UsersClient().getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
                public override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                    loadPaywallsThenRender(v, limitType, limits)
                }

                override fun onFail(code: Int, message: String) {
                    val data = ErrorData(extraMessage = message)
                    UserErrorService().reportError(data)
                    // The callback can arrive after the fragment has left its activity, so a null
                    // activity skips the error dialog.
                    val fragmentActivity = getActivity()
                    if (fragmentActivity != null) {
                        val fm = fragmentActivity.supportFragmentManager
                        if (fm != null) {
                            DialogFactory.showErrorDialog(fm, data)
                        }
                    }
                }

                override fun onNetworkError(errorMessage: String?) {
                    loadPaywallsThenRender(v, limitType, limits)
                }
            })
        } else {
            loadPaywallsThenRender(v, limitType, limits)
        }
    }

    /**
     * Offline, this renders at once with no paywall. Online, it renders only from onSuccess with a
     * body, or from onNetworkError with no paywall. A null body or a server failure draws nothing.
     */
    private fun loadPaywallsThenRender(v: View?, limitType: LimitType, limits: Limits) {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            renderLimitContent(v, limitType, limits, null)
            return
        }
        PaywallsClient().getPaywallsData(object : ErrorFriendlyRestCallback<PaywallsDataObject>() {
            public override fun onSuccess(
                call: Call<PaywallsDataObject>,
                response: Response<PaywallsDataObject>
            ) {
                val paywalls: PaywallsDataObject? = response.body()
                if (paywalls != null) {
                    renderLimitContent(v, limitType, limits, selectPaywallForLimit(limitType, paywalls))
                }
            }

            // Reports the failure and shows an error dialog on the activity's manager, if the
            // fragment still has an activity.
            override fun onFail(code: Int, message: String) {
                val data = ErrorData(extraMessage = message)
                UserErrorService().reportError(data)
                val fragmentActivity = getActivity()
                if (fragmentActivity != null) {
                    val fm = fragmentActivity.supportFragmentManager
                    if (fm != null) {
                        DialogFactory.showErrorDialog(fm, data)
                    }
                }
            }

            override fun onNetworkError(errorMessage: String?) {
                renderLimitContent(v, limitType, limits, null)
            }
        })
    }

    /**
     * Each limit type maps to the paywall entry that decides its upgrade destination. GDriveSync
     * has no paywall and gets null on purpose. Any other type is passed to Sentry and also gets null.
     */
    private fun selectPaywallForLimit(limitType: LimitType, paywalls: PaywallsDataObject): PaywallDataObject? {
        // Two pairs share an entry: RecordingDuration and RecordingOverLimit use recording, and
        // RecordingExport and WebVideoLinkShare use exportRecording. Invalid reaches the else
        // branch.
        return when (limitType) {
            LimitType.ProjectsCount -> paywalls.maxProjects
            LimitType.SlidesCount -> paywalls.maxSlides
            LimitType.CloudStorage -> paywalls.storageLimit
            LimitType.RecordingDuration, LimitType.RecordingOverLimit -> paywalls.recording
            LimitType.RecordingExport, LimitType.WebVideoLinkShare -> paywalls.exportRecording
            LimitType.MyTemplatesCount -> paywalls.maxTemplates
            LimitType.ParticipantsCount -> paywalls.collaborationParticipantsLimit
            LimitType.CollaborationTime -> paywalls.collaborationTimeLimit
            LimitType.CloudProjectDuplication -> paywalls.duplicationLock
            LimitType.GDriveSync -> null
            else -> {
                Sentry.captureMessage("Invalid limit type: $limitType")
                null
            }
        }
    }

    private fun renderLimitContent(v: View?, limitType: LimitType, limits: Limits, paywallData: PaywallDataObject?) {
        // Network callbacks can land after the dialog is detached or its binding is gone, and this
        // guard drops those renders.
        if (!isAdded || getBinding() == null) {
            return
        }

        val analytics = AnalyticsUtility.getInstance()
        // Runs on every render pass, so repeated renders report the limit again.
        analytics.notifyLimitReached(limitType)

        // With Bytebot enabled, the content is fixed whatever the limit type, and the method
        // returns before any upgrade listener or action button is set up.
        if (BytebotUtility.isBytebotEnabled()) {
            val secondButton = limitBinding.lastButton
            secondButton.setVisibility(View.GONE)
            showLimitInfo(
                R.string.a8,
                R.drawable.e0,
                getString(R.string.Y7),
                getString(R.string.Z7),
                R.string.Ji
            )
            return
        }

        val userProfileViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(UserProfileViewModel::class.java)
        val profile = userProfileViewModel.profileData.value
        var teacher = false
        var individualUser = false
        var advanced = false
        var classMember = false
        var classAdmin = false

        // A null profile or subscription leaves every plan flag false. A CLASS plan is split into
        // admin or member by isClassAdmin, so exactly one of those two is true for that plan.
        if (profile != null) {
            val subscription = profile.subscription

            teacher = subscription?.planType == UserSubscriptionPlan.TEACHER
            individualUser = subscription?.planType == UserSubscriptionPlan.INDIVIDUAL
            advanced = subscription?.planType == UserSubscriptionPlan.ADVANCED
            if (subscription?.planType == UserSubscriptionPlan.CLASS) {
                classAdmin = isClassAdmin(profile)
                classMember = !classAdmin
            }
        }

        val accountUpgradeDestinationType = AccountUpgradeDestinationType.fromPaywallData(paywallData)
        val advancedSubscriptionExists = accountUpgradeDestinationType === AccountUpgradeDestinationType.Advanced
        val upgradeStorage = (limitType == LimitType.CloudStorage && (classAdmin || individualUser))
        // The order sets priority. ContactUs wins over everything, then the storage upgrade, then
        // the Ji group. For example, CloudStorage on an INDIVIDUAL plan with a non-ContactUs
        // destination gets Da. The same limit for a teacher whose destination is not Advanced gets
        // Ji.
        val upgradeBtnText = when {
            accountUpgradeDestinationType === AccountUpgradeDestinationType.ContactUs -> R.string.E1
            upgradeStorage -> R.string.Da
            limitType == LimitType.CloudStorage && !advancedSubscriptionExists
                || limitType == LimitType.CollaborationTime
                || limitType == LimitType.ParticipantsCount -> R.string.Ji
            else -> R.string.Ii
        }
        // The listener captures this pass's paywall, destination and storage flag, and each render
        // replaces it.
        limitBinding.lastButton.setOnClickListener { v1: View? ->
            handleUpgrade(
                limitType,
                paywallData,
                accountUpgradeDestinationType,
                upgradeStorage
            )
        }

        // Runs before the per-type content so the sign-in or details button is set before
        // showLimitInfo fills the rest.
        setupActionButton(limitType)

        when (limitType) {
            // The count is used both as the plural quantity and as the format argument. A null
            // count shows as 0.
            LimitType.ProjectsCount -> showLimitInfo(
                R.string.ka,
                R.drawable.K1,
                resources.getQuantityString(
                    R.plurals.k,
                    limits.projectsCount ?: 0,
                    limits.projectsCount ?: 0
                ),
                getString(R.string.za),
                upgradeBtnText
            )

            LimitType.SlidesCount -> {
                showLimitInfo(
                    R.string.oa,
                    R.drawable.M1,
                    resources.getQuantityString(R.plurals.m, limits.slidesCount ?: 0, limits.slidesCount ?: 0),
                    getString(R.string.Ca),
                    upgradeBtnText
                )
                return
            }

            LimitType.CloudStorage -> {
                // Licensed, class and individual users take the storage-upgrade text. Everyone
                // else gets a title by plan: teacher ba, advanced Z9, otherwise Y9.
                val getMoreDrive = BytebotUtility.isLicensed || classAdmin || classMember || individualUser
                if (!getMoreDrive) {
                    val title: Int
                    val message: Int
                    if (teacher) {
                        title = R.string.ba
                        message = R.string.sa
                    } else if (advanced) {
                        title = R.string.Z9
                        message = R.string.sa
                    } else {
                        title = R.string.Y9
                        // Only users with neither a teacher nor an advanced plan can get ta, and
                        // only when the paywall points to the Advanced destination. For example, a
                        // free user with an Advanced paywall sees Y9 with ta.
                        message = if (advancedSubscriptionExists) R.string.ta else R.string.sa
                    }

                    showLimitInfo(R.string.ga, R.drawable.F1, getString(title), getString(message), upgradeBtnText)
                    return
                }

                if (!classAdmin && !individualUser) {
                    val secondButton = limitBinding.lastButton
                    secondButton.setVisibility(View.GONE)
                }
                showLimitInfo(
                    R.string.p4,
                    R.drawable.F1,
                    getString(R.string.aa),
                    if (BytebotUtility.isLicensed || individualUser) getString(R.string.ua) else getString(R.string.Z7),
                    upgradeBtnText
                )
                return
            }

            // The three recording variants share image, plural and formatting, and differ only in
            // title and bottom text.
            LimitType.RecordingDuration -> showRecordingDurationInfo(
                limits.recordingDurationMillis ?: 0L,
                R.string.la,
                R.drawable.L1,
                R.plurals.l,
                R.string.Aa,
                upgradeBtnText
            )

            LimitType.RecordingOverLimit -> showRecordingDurationInfo(
                limits.recordingDurationMillis ?: 0L,
                R.string.na,
                R.drawable.L1,
                R.plurals.l,
                R.string.Aa,
                upgradeBtnText
            )

            LimitType.RecordingExport, LimitType.WebVideoLinkShare -> showRecordingDurationInfo(
                limits.recordingDurationMillis ?: 0L,
                R.string.ma,
                R.drawable.L1,
                R.plurals.l,
                R.string.Ba,
                upgradeBtnText
            )

            LimitType.MyTemplatesCount -> {
                showLimitInfo(
                    R.string.ja,
                    R.drawable.N1,
                    resources.getQuantityString(
                        R.plurals.j,
                        limits.templatesCount ?: 0,
                        limits.templatesCount
                    ),
                    getString(R.string.ya),
                    upgradeBtnText
                )
                return
            }

            LimitType.ParticipantsCount -> {
                // The fixed free participant limit of 2 is both quantity and argument. The plural
                // form is picked by plan: teacher f, advanced e, otherwise d.
                val participantsLimit = COLLABORATION_LIMITS_FREE_VERSION
                val descId =
                    if (teacher) R.plurals.f else if (advanced) R.plurals.e else R.plurals.d

                showLimitInfo(
                    R.string.ha,
                    R.drawable.G1,
                    resources.getQuantityString(descId, participantsLimit, participantsLimit),
                    getString(R.string.va),
                    upgradeBtnText
                )
                return
            }

            LimitType.CollaborationTime -> {
                // Advanced plans get 30 minutes with plural i. Others get 15 minutes, with h for
                // teachers and g otherwise, so a teacher sees h formatted with 15.
                val duration = if (advanced) TIME_LIMIT_FOR_ADVANCED_MINUTES else TIME_LIMIT_MINUTES

                showLimitInfo(
                    R.string.ia,
                    R.drawable.H1,
                    resources.getQuantityString(
                        if (advanced) R.plurals.i else (if (teacher) R.plurals.h else R.plurals.g),
                        duration,
                        duration
                    ),
                    getString(R.string.wa),
                    upgradeBtnText
                )
                return
            }

            LimitType.CloudProjectDuplication -> showLimitInfo(
                R.string.fa,
                R.drawable.E1,
                getString(R.string.X9),
                getString(R.string.ra),
                upgradeBtnText
            )

            LimitType.GDriveSync -> showLimitInfo(
                R.string.ea,
                R.drawable.I1,
                resources.getString(R.string.ca),
                resources.getString(R.string.xa),
                upgradeBtnText
            )

            else -> {
                // Posting the dismiss defers it to a later turn of the main loop instead of
                // closing the dialog inside the current render, which may be running from
                // onCreateView.
                v!!.post(this::dismiss)
                return
            }
        }
    }

    /**
     * Returns true only for a CLASS subscription with at least one license and a user who is
     * either their own supervisor or an organization admin. A null id can only pass through the
     * organization-admin flag.
     */
    private fun isClassAdmin(profileData: ProfileUpdateData?): Boolean {
        var isAdmin = false
        if (profileData != null) {
            val user = profileData.user
            if (user != null) {
                val subscription = profileData.subscription
                if (subscription != null && subscription.planType == UserSubscriptionPlan.CLASS) {
                    val licenses = subscription.licenses
                    if (licenses != null && licenses >= 1L) {
                        val supervisorId = user.supervisorId
                        val id = user.id
                        if ((id != null && supervisorId == id) || user.isOrganizationAdmin) {
                            isAdmin = true
                        }
                    }
                }
            }
        }
        return isAdmin
    }

    /**
     * Analytics is sent before the connection check, so offline taps are counted too. Offline, the
     * dialog just closes.
     */
    private fun handleUpgrade(
        limitType: LimitType,
        paywallData: PaywallDataObject?,
        accountUpgradeDestinationType: AccountUpgradeDestinationType?,
        showUpgradeStorageButton: Boolean
    ) {
        AnalyticsUtility.getInstance().notifyLimitExceeded(limitType)

        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            dismiss()
            return
        }

        // Routing follows a fixed order: ContactUs opens the paywall's link or, with no link, a
        // feedback email. Then comes the storage article, then the advanced dialog for GDriveSync
        // or an Advanced destination, and the pro dialog for anything else.
        if (accountUpgradeDestinationType === AccountUpgradeDestinationType.ContactUs) {
            if (paywallData != null && paywallData.upgradeLink != null) {
                WebUtility.openUrl(paywallData.upgradeLink, requireContext())
            } else {
                WebUtility.sendFeedbackEmail(requireContext())
            }
        } else if (showUpgradeStorageButton) {
            BlogPostDialog.show(
                parentFragmentManager,
                "https://www.product.example/get-more-storage/"
            )
        } else if (limitType === LimitType.GDriveSync || accountUpgradeDestinationType === AccountUpgradeDestinationType.Advanced) {
            SubscriptionDialogUtility.showAdvancedSubscriptionDialogWithRegister(requireActivity())
        } else {
            SubscriptionDialogUtility.showProSubscriptionDialog(requireActivity())
        }

        // Every online path also closes this dialog after starting its follow-up screen.
        dismiss()
    }

    private fun setupActionButton(limitType: LimitType) {
        // With no cached user, the button container is shown and its second button opens sign-in.
        // The method returns, so no details button is added.
        if (DiscoverUserManager.getCachedUser() == null) {
            val binding = limitBinding
            binding.buttonContainer.setVisibility(View.VISIBLE)
            binding.secondButton.setOnClickListener(
                View.OnClickListener { view: View? -> SignInAndUpDialog.show(getParentFragmentManager(), null) }
            )
            return
        }

        val detailsBtnText: CharSequence

        val v = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(UserProfileViewModel::class.java)
        val profile = v.profileData.value
        // True only for CloudStorage when the user is a class admin or on an INDIVIDUAL plan,
        // matching the storage-upgrade condition used in renderLimitContent.
        val appLink = (limitType == LimitType.CloudStorage && (isClassAdmin(profile)
            || (profile?.subscription?.planType == UserSubscriptionPlan.INDIVIDUAL)))

        // Recording details need a runnable from showInternal. The storage link needs appLink. Any
        // other case leaves the first button as it is.
        if ((limitType == LimitType.RecordingDuration || limitType == LimitType.WebVideoLinkShare) && secondaryRunnable != null) {
            detailsBtnText = getString(R.string.pa)
        } else if (appLink) {
            detailsBtnText = getString(R.string.qa)
        } else {
            return
        }

        if (detailsBtnText.isEmpty()) {
            return
        }

        // The runnable and the storage article both fire when they apply, and the dialog closes
        // after either.
        val secondaryListener = View.OnClickListener {
            if (secondaryRunnable != null) {
                secondaryRunnable!!.run()
            }
            if (appLink) {
                BlogPostDialog.show(
                    getParentFragmentManager(),
                    "https://help.product.example/hc/en-us/articles/upgrade-drive-storage"
                )
            }
            dismiss()
        }

        val secondButton = limitBinding.firstButton
        secondButton.setVisibility(View.VISIBLE)
        secondButton.setText(detailsBtnText)
        secondButton.setOnClickListener(secondaryListener)
    }

    /**
     * Called last in each render path. With no network, the close image, the content image, the
     * message and the last button's text are all replaced by offline versions, whatever was passed
     * in.
     */
    private fun showLimitInfo(titleId: Int, imageId: Int, topText: String?, bottomText: String?, upgradeButtonTextId: Int) {
        if (getBinding() == null) {
            return
        }

        val binding = limitBinding
        binding.progressIndicator.setVisibility(View.GONE)

        val connected = NetworkConnectionStatus.isConnectedToNetwork()
        if (!connected) {
            binding.imageView.setVisibility(View.GONE)
        }

        binding.footerText.setText(titleId)
        binding.shapeableImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), if (connected) imageId else R.drawable.J1))

        // Views set to GONE here are not made visible again by a later render.
        if (topText == null || topText.isEmpty()) {
            binding.titleText.setVisibility(View.GONE)
        } else {
            binding.titleText.setText(topText)
        }

        if (!connected) {
            binding.messageText.setText(getString(R.string.da))
        } else if (bottomText == null || bottomText.isEmpty()) {
            binding.messageText.setVisibility(View.GONE)
        } else {
            binding.messageText.setText(bottomText)
        }

        // The last button is always made visible here, including for content that hid it earlier
        // in the same render.
        val buttonTextId = if (!connected) R.string.o8 else upgradeButtonTextId
        val secondButton = binding.lastButton
        secondButton.setVisibility(View.VISIBLE)
        secondButton.setText(buttonTextId)
    }

    private fun showRecordingDurationInfo(
        recordingDurationMillis: Long,
        titleId: Int, imageId: Int,
        pluralResourceId: Int, upgradeTextId: Int,
        closeButtonTextId: Int
    ) {
        // For example, 90500 ms gives 1 minute and 30 seconds, so the text is "1:30". A value of
        // 120000 gives just "2". Only the whole minutes pick the plural form.
        val minutes = (recordingDurationMillis / 60000).toInt()
        val seconds = ((recordingDurationMillis % 60000) / 1000).toInt()

        val timeString: String =
            if (seconds > 0) {
                minutes.toString() + ":" + seconds
            } else {
                minutes.toString()
            }
        showLimitInfo(
            titleId,
            imageId,
            resources.getQuantityString(pluralResourceId, minutes, timeString),
            getString(upgradeTextId),
            closeButtonTextId
        )
    }

    private fun hideActionButton() {
        if (BytebotUtility.isBytebotEnabled()) {
            val secondButton = limitBinding.lastButton
            secondButton.setVisibility(View.INVISIBLE)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.Z0
    }

    /**
     * Casts the base binding set in onCreateView. It is only valid between view creation and the
     * binding being released.
     */
    private val limitBinding: FreemiumLimitReachedDialogLayoutBinding
        get() = super.getBinding() as FreemiumLimitReachedDialogLayoutBinding

    /**
     * The listener is called with null rather than the dialog instance, so listeners must not rely
     * on that argument.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener2 != null) {
            dismissListener2!!.onDismiss(null)
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * For example, with a max content width of 600 px, a 1080 px screen gives 600. A 500 px screen
     * gives 500 minus the Q0 margin.
     */
    override fun getDialogWidth(): Int {
        val screenWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
        val maxContentWidth = resources.getDimensionPixelSize(R.dimen.J)
        if (screenWidth > maxContentWidth) {
            return maxContentWidth
        }
        return screenWidth - resources.getDimensionPixelSize(R.dimen.Q0)
    }

    companion object {
        private const val COLLABORATION_LIMITS_FREE_VERSION = 2
        private const val TIME_LIMIT_MINUTES = 15
        private const val TIME_LIMIT_FOR_ADVANCED_MINUTES = 30

        /**
         * Shows Limit Reached Dialog
         * @param fragmentManager - fragment manager
         * @param limitType - specific limit type
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, limitType: LimitType) {
            showInternal(fragmentManager, limitType)
        }

        /**
         * Shows Limit Reached Dialog
         * @param fragmentManager - fragment manager
         * @param limitType - specific limit type
         * @param listener - dismiss listener
         */
        @JvmStatic
        fun showWithListener(
            fragmentManager: FragmentManager, limitType: LimitType,
            listener: DialogInterface.OnDismissListener?
        ) {
            showInternal(fragmentManager, limitType, listener)
        }

        /**
         * The listener and runnable live only in fields, not in the bundle, so a dialog recreated
         * by the framework from its arguments starts with both null.
         */
        internal fun showInternal(
            fragmentManager: FragmentManager,
            limitType: LimitType,
            closeButtonListener: DialogInterface.OnDismissListener? = null,
            secondaryButtonRunnable: Runnable? = null
        ) {
            val dialog = LimitReachedDialog()

            val bundle = Bundle()
            // The key must match the one read by getLimitType.
            bundle.putSerializable("LimitType", limitType)
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NORMAL, R.style.b)
            dialog.dismissListener2 = closeButtonListener
            dialog.secondaryRunnable = secondaryButtonRunnable

            // Exceptions from show, such as those from a fragment manager whose state is already
            // saved, are printed and the dialog is not shown.
            try {
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
