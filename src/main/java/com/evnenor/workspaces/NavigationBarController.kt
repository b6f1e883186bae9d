/*
 * Runs the workspace's top navigation bar: it binds taps and long presses to project, share,
 * context-menu, subscription and close-project actions, and reflows which items show as the bar's
 * width changes. onLayoutChange calls updateLayout on width changes, and updateLayout totals item
 * widths through calculateOccupiedWidth, hides or shows items, then passes the leftover figures to
 * the collaboration bar on a posted call. applyConfiguration sets cutout margins, pill and toggle
 * modes, and the share/users slide. The title follows the project name, the saving state picks the
 * close dialog, and clearListeners detaches the layout listener and drops held references.
 */
package com.evnenor.workspaces

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.RoundedCorner
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData

import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.deeplinking.ExternalCodeType
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CollaborationUsersLayoutBinding
import com.evnenor.evnenor.databinding.NavigationBarLayoutBinding
import com.evnenor.gui.animations.TranslateYAnimation
import com.evnenor.gui.dialogs.CloseProjectAfterUserLogsOutDialog
import com.evnenor.gui.dialogs.ContextMenuDialog
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialog
import com.evnenor.gui.dialogs.QuitProjectDismissibleCustomDialog
import com.evnenor.gui.dialogs.SaveOrDiscardUserDialog
import com.evnenor.gui.dialogs.ShareOptionsDialog
import com.evnenor.gui.views.ChevronRotator
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.videotips.VideoTipViewModel
import com.weltaren.animationscreen.collaboration.views.CollaborationSyncWarningDialog
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.project.utility.hasRecoverableProject
import com.weltaren.animationscreen.project.utility.hasUnsavedChanges
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.FeatureAccess

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Activity and the view models are nullable. Dialogs shown through activity.supportFragmentManager
 * are skipped when activity is null, and clearListeners sets the view models back to null.
 */
class NavigationBarController(
    val activity: FragmentActivity?,
    val binding: NavigationBarLayoutBinding,
    var tryItNowViewModel: ITryItNowViewModel?,
    var videoTipViewModel: VideoTipViewModel?,
    var deepLinkCodeObject: DeepLinkCodeObject?,
    var closeProjectViewModel: ICloseProjectViewModel?
) : BarController<INavigationBarConfiguration>(), View.OnLayoutChangeListener {
    /**
     * Set while the project details dialog is open and cleared by its dismiss listener.
     * updateDialogAnchor moves it to a new anchor when updateLayout swaps the title block and the
     * compact menu icon.
     */
    var projectDetailsDialog: ProjectDetailsCustomDialog? = null
    /**
     * Receives the width figures from updateLayout. It is set after construction through
     * setCollaborationBarController, so layout passes that run before then skip arranging buttons.
     */
    private var collaborationBarController: CollaborationBarController? = null
    /**
     * Collaboration state is read synchronously through store.value to choose the project menu
     * options and to decide whether saving needs a sync warning.
     */
    val collaboration = EntryPointAccessors.fromApplication(
        ExplainApplication.instance(),
        InjectionEntryPoint::class.java
    ).collaboration
    /**
     * Its store is mapped to the project name to keep the title text current.
     */
    val projectMetadata = EntryPointAccessors.fromApplication(
        ExplainApplication.instance(),
        InjectionEntryPoint::class.java
    ).projectMetadata

    /**
     * Only created on phones. It is rotated when the project menu opens and again when the details
     * dialog is dismissed.
     */
    var chevronRotator: ChevronRotator? = null

    init {
        // The outer container becomes the bar's root view before any listener is attached.
        rootView = binding.constraintLayout2
        if (!DeviceContext.isTablet()) {
            // On phones, the save text is measured with unspecified constraints so it has a
            // measured size before the first layout.
            binding.text2.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            chevronRotator = ChevronRotator(binding.image2)
        }
        // Every size change of the outer container reaches onLayoutChange, which reflows the
        // items. The listener is removed again in clearListeners.
        binding.constraintLayout2.addOnLayoutChangeListener(this)
        // Saving state is observed with the activity as lifecycle owner. Each emitted value opens
        // one of the close dialogs through onUserLoggedStateChanged.
        activity?.let { activity ->
            closeProjectViewModel?.savingState?.observe(activity) {
                onUserLoggedStateChanged(it)
            }
        }
        setupClickListeners()
        setupTooltips(binding.root.context)
        // The share button is hidden for LMS codes and on tablets from the start.
        hideForExternalCode()
        activity?.let {
            // distinctUntilChanged keeps metadata updates that leave the name unchanged from
            // rewriting the title. asLiveData ties collection to the activity's lifecycle.
            projectMetadata.store
                .map { it.name }
                .distinctUntilChanged()
                .asLiveData()
                .observe(it) { title ->
                    binding.text1.text = title
                }
        }
    }

    /**
     * The title block and the compact menu icon open the same project menu, because updateLayout
     * swaps between them as width allows.
     */
    private fun setupClickListeners() {
        binding.constraintLayout1.setOnClickListener { showProjectMenu(it) }
        binding.image5.setOnClickListener { showProjectMenu(it) }
        binding.layout2.setOnClickListener { saveProject() }
        binding.image4.setOnClickListener { showShareDialog() }
        // Long-press handlers return true, so the event is consumed and no click follows it.
        binding.image4.setOnLongClickListener { handleShareLongPress() }
        binding.image1.setOnClickListener { showContextMenu() }
        binding.button.setOnClickListener { showSubscriptionPrompt() }
        binding.button.setOnLongClickListener { showSubscriptionPromptForLongPress() }
    }

    fun setCollaborationBarController(controller: CollaborationBarController) {
        collaborationBarController = controller
    }

    /**
     * Tablets get a single tablet-specific save tooltip. Phones get tooltips on the collaboration
     * users views, both project menu views and the save button, and updateLayout later clears or
     * restores the save tooltip as the save text shows or hides.
     */
    private fun setupTooltips(context: Context) {
        TooltipCompat.setTooltip(binding.image4, context.getString(R.string.tooltip_share))
        TooltipCompat.setTooltip(binding.image1, context.getString(R.string.tooltip_more_options))
        if (!DeviceContext.isTablet()) {
            TooltipCompat.setTooltip(
                getCollaborationUsersBinding().m,
                context.getString(R.string.tooltip_collaboration_users)
            )
            TooltipCompat.setTooltip(
                getCollaborationUsersBinding().e,
                context.getString(R.string.tooltip_collaboration_details)
            )
            TooltipCompat.setTooltip(binding.constraintLayout1, context.getString(R.string.tooltip_project_menu))
            TooltipCompat.setTooltip(binding.image5, context.getString(R.string.tooltip_project_menu))
            showSaveTooltip()
        } else {
            TooltipCompat.setTooltip(binding.layout2, context.getString(R.string.tooltip_save_tablet))
        }
    }

    /**
     * updateLayout restores this whenever the save text is hidden, so the icon-only save button
     * still has a tooltip.
     */
    fun showSaveTooltip() {
        TooltipCompat.setTooltip(binding.layout2, binding.layout2.context.getString(R.string.tooltip_save))
    }

    /**
     * Marks the bar toggle as selected while the quit-project dialog is open.
     */
    fun setCollaborationSelected(selected: Boolean) {
        binding.image3.isSelected = selected
    }

    /**
     * The configured navigationHeight is used directly as the pixel text size for the title, save
     * text and subscription button; for example, a height of 48 gives 48px text. The button's
     * weight follows page-navigation visibility, the same rule applyTypeface uses.
     */
    fun applyTextSize(configuration: INavigationBarConfiguration) {
        val textSize = configuration.navigationHeight.toFloat()
        with(binding) {
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            button.setTypeface(null, if (configuration.isPageNavigationVisible()) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Bold while page navigation is visible, normal otherwise.
     */
    fun applyTypeface(configuration: INavigationBarConfiguration) {
        val typeface = if (configuration.isPageNavigationVisible()) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
        with(binding) {
            text1.setTypeface(null, typeface)
            text2.setTypeface(null, typeface)
        }
    }

    /**
     * The save-and-discard entry is passed only when the configuration's available features
     * include ProjectSavesAndDiscard; otherwise it is null. The anchor button stays selected until
     * dismissal. On dismissal the dialog reference is cleared, and on phones the chevron is
     * rotated back.
     */
    fun showProjectDetailsDialog(
        button: View,
        allowDuplication: Boolean,
        allowChangesReverting: Boolean,
        allowFrameOptions: Boolean,
        allowSaveAsTemplate: Boolean,
        startPage: ProjectDetailsCustomDialog.DialogState,
        arrowPosition: CustomBaseDialogLayout.ArrowPosition
    ) {
        button.isSelected = true
        val activeFeatures = config.getAvailableFeatures()
        val saveProjectFeature =
            if (activeFeatures.contains(ProjectEditingFeature.ProjectSavesAndDiscard)) {
                ProjectEditingFeature.ProjectSavesAndDiscard
            } else {
                null
            }
        activity?.let {
            projectDetailsDialog = ProjectDetailsCustomDialog.newInstance(
                it.supportFragmentManager,
                binding.text1.text.toString(),
                allowDuplication,
                allowChangesReverting,
                saveProjectFeature,
                allowFrameOptions,
                allowSaveAsTemplate,
                startPage,
                arrowPosition
            )
            projectDetailsDialog?.setDismissListener {
                button.isSelected = false
                projectDetailsDialog = null
                if (!DeviceContext.isTablet()) {
                    chevronRotator?.rotate(null)
                }
            }
            // Anchoring to the pressed view positions the dialog. updateDialogAnchor replaces this
            // anchor if a later layout pass swaps the views.
            projectDetailsDialog?.setAnchorView(button)
        }
    }

    /**
     * Tablets always get the save-or-discard dialog, whatever isLogged is. Its neutral button
     * finishes closing with an extra third true argument, negative passes false and positive
     * passes true. Phones show the quit dialog, anchored to the save button, when isLogged is
     * true, and the logged-out close dialog otherwise.
     */
    fun onUserLoggedStateChanged(isLogged: Boolean) {
        activity?.let {
            if (DeviceContext.isTablet()) {
                SaveOrDiscardUserDialog.show(it.supportFragmentManager).apply {
                    // Re-enables the save button that saveProject disabled before it started
                    // closing.
                    setOnDismissListener { this@NavigationBarController.binding.layout2.isEnabled = true }
                    setClickListener { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_NEUTRAL ->
                                closeProjectViewModel?.finishClosingProject(true, false, true)
                            DialogInterface.BUTTON_NEGATIVE -> closeProjectViewModel?.finishClosingProject(false, false)
                            DialogInterface.BUTTON_POSITIVE -> closeProjectViewModel?.finishClosingProject(true, false)
                        }
                    }
                }
            } else if (isLogged) {
                setCollaborationSelected(true)
                QuitProjectDismissibleCustomDialog.show(
                    it.supportFragmentManager,
                    binding.layout2
                ).setDismissListener {
                    // On dismissal the toggle is unselected and the save button is enabled again.
                    setCollaborationSelected(false)
                    binding.layout2.isEnabled = true
                }
            } else {
                CloseProjectAfterUserLogsOutDialog.showDialog(it.supportFragmentManager)
            }
        }
    }

    /**
     * Reflows the bar against the container width, with a resizing hysteresis added to the
     * occupied width. It works in passes: first the save text on phones, then the title block
     * versus the compact menu icon, then, with collaboration enabled during try-it-now, the share
     * and users items. Example: occupied 500, hysteresis 20 and width 510 give 520 > 510, so the
     * save text hides and its width is subtracted before the next pass.
     */
    fun updateLayout() {
        with(binding) {
            var occupiedWidth = calculateOccupiedWidth()
            val projectWidth = constraintLayout2.width
            val resizingHysteresis =
                text2.resources.getDimensionPixelOffset(R.dimen.navigation_bar_resizing_hysteresis)
            if (!DeviceContext.isTablet()) {
                if (occupiedWidth + resizingHysteresis <= projectWidth && !isTryItNowActive()) {
                    if (!ViewUtility.isViewVisible(text2)) {
                        // Visibility changes are posted, so they run after the layout pass that
                        // triggered this call.
                        text2.post { text2.isVisible = true }
                        clearSaveTooltip()
                    }
                } else {
                    occupiedWidth -= text2.width
                    text2.post { text2.isVisible = false }
                    showSaveTooltip()
                }
            }
            // This uses the total left by the save-text pass, so hiding the text can free room for
            // the title block.
            if (occupiedWidth + resizingHysteresis <= projectWidth && !isTryItNowActive()) {
                if (!ViewUtility.isViewVisible(constraintLayout1)) {
                    constraintLayout1.isVisible = true
                    // The running total swaps the compact icon's width for the title block's, so
                    // the later passes see the current total.
                    occupiedWidth += constraintLayout1.width
                    updateDialogAnchor(constraintLayout1)
                    occupiedWidth -= image5.width
                    image5.isVisible = false
                }
            } else {
                // When there is no room, or during try-it-now, the title block is hidden. The
                // compact icon replaces it only outside try-it-now.
                occupiedWidth -= constraintLayout1.width
                if (!isTryItNowActive()) {
                    image5.isVisible = true
                    occupiedWidth += image5.width
                    updateDialogAnchor(image5)
                }
                constraintLayout1.isVisible = false
            }

            // Without the collaboration feature, the share/users pass and the collaboration bar
            // arrangement are both skipped.
            if (!FeatureAccess.isFeatureEnabled(Feature.Collaboration)) {
                return
            }

            if (isTryItNowActive()) {
                if (occupiedWidth + resizingHysteresis > projectWidth) {
                    // Not enough space on the navigation bar: hide the share and users buttons
                    occupiedWidth -= image4.width
                    occupiedWidth -= usersLayout.root.measuredWidth
                    image4.isVisible = false
                    usersLayout.root.isVisible = false
                    // The context menu gets its standalone background when the share button is
                    // gone.
                    image1.setBackgroundResource(R.drawable.context_menu_background_alone)
                } else {
                    // Enough space on the navigation bar: show the share and users buttons
                    image4.isVisible = true
                    usersLayout.root.isVisible = true
                    image1.setBackgroundResource(R.drawable.context_menu_background_with_share)
                }
            }
            // Posted, so the collaboration bar arranges its buttons after the visibility changes
            // above have been applied.
            root.post {
                collaborationBarController?.arrangeButtons(occupiedWidth, projectWidth)
            }
        }
    }

    /**
     * Calculate occupied width of NavigationBar UI elements
     */
    private fun calculateOccupiedWidth(): Int {
        // Tablets count only the save button, the save text when it isn't visible, and the title
        // block. Phones also add the third layout, the external code label when it isn't visible,
        // the subscription button plus one hysteresis during try-it-now, and the first cutout
        // rect's width when insets carry a display cutout.
        return with(binding) {
            var occupiedWidth = layout2.width
            if (!DeviceContext.isTablet() && !ViewUtility.isViewVisible(text2)) {
                occupiedWidth += text2.width
            }
            occupiedWidth += constraintLayout1.width

            if (DeviceContext.isTablet()) {
                return@with occupiedWidth
            }

            occupiedWidth += layout3.width
            if (!ViewUtility.isViewVisible(getExternalCodeLabel())) {
                occupiedWidth += getExternalCodeLabel().width
            }
            if (isTryItNowActive()) {
                occupiedWidth += button.width +
                        button.resources.getDimensionPixelOffset(R.dimen.navigation_bar_resizing_hysteresis)
            }
            // Only the first bounding rect of the cutout is counted.
            insets?.displayCutout?.let {
                occupiedWidth += it.boundingRects[0].width()
            }

            return@with occupiedWidth
        }
    }

    fun clearSaveTooltip() {
        // updateLayout calls this when the save text becomes visible.
        TooltipCompat.setTooltip(binding.layout2, null)
    }

    /**
     * Removes the layout listener and releases the references held by this controller.
     */
    override fun clearListeners() {
        // The base cleanup runs before the local cleanup.
        super.clearListeners()
        binding.constraintLayout2.removeOnLayoutChangeListener(this)
        projectDetailsDialog = null
        tryItNowViewModel = null
        videoTipViewModel = null
        closeProjectViewModel = null
        chevronRotator = null
        collaborationBarController = null
    }

    fun getExternalCodeLabel(): TextView {
        // LMS deep-link codes use the users layout's third text view. Any other code type, or no
        // code at all, falls back to usersLayout.d.
        return if (deepLinkCodeObject?.codeType == ExternalCodeType.Lms) {
            binding.usersLayout.thirdTextView
        } else {
            binding.usersLayout.d
        }
    }

    fun getCollaborationUsersBinding(): CollaborationUsersLayoutBinding {
        return binding.usersLayout
    }

    fun isTryItNowActive(): Boolean {
        // False when no try-it-now view model is set, including after clearListeners.
        return tryItNowViewModel?.isIntroShown ?: false
    }

    fun hideForExternalCode() {
        // The share button is hidden for LMS codes and on every tablet, and the context menu gets
        // its standalone background.
        if (deepLinkCodeObject?.codeType == ExternalCodeType.Lms || DeviceContext.isTablet()) {
            binding.image4.isVisible = false
            binding.image1.setBackgroundResource(R.drawable.context_menu_background_alone)
        }
    }

    fun areButtonsVisible(): Boolean {
        // True only when both the share button and the more-options button are visible.
        return ViewUtility.isViewVisible(binding.image4) && ViewUtility.isViewVisible(binding.image1)
    }

    fun showContextMenu() {
        // During try-it-now, the subscription dialog replaces the context menu. Otherwise the menu
        // opens full screen with no title bar, anchored to the more-options button, which stays
        // selected until dismissal.
        if (isTryItNowActive()) {
            SubscriptionDialogUtility.showSubscriptionDialog(activity)
            return
        }
        binding.image1.isSelected = true
        val dialog = ContextMenuDialog(true).apply {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            setAnchorView(binding.image1)
            setDismissListener { binding.image1.isSelected = false }
        }
        activity?.let { dialog.show(it.supportFragmentManager, null) }
    }

    /**
     * Options depend on collaboration state at call time. Frame options need the feature and the
     * host role. Save-as-template needs the feature and no active collaboration. Duplication needs
     * no collaboration and a recoverable project, and reverting needs unsaved changes. The menu
     * opens at its main page with the arrow on top.
     */
    fun showProjectMenu(button: View) {
        val canEditFrame =
            FeatureAccess.isFeatureEnabled(Feature.CameraFrameOptions) && collaboration.store.value.isHost
        val showSaveAsTemplate =
            FeatureAccess.isFeatureEnabled(Feature.SaveAsTemplate) && !collaboration.store.value.isOn
        showProjectDetailsDialog(
            button,
            !collaboration.store.value.isOn && hasRecoverableProject(),
            hasUnsavedChanges(),
            canEditFrame,
            showSaveAsTemplate,
            ProjectDetailsCustomDialog.DialogState.PAGE_MAIN,
            CustomBaseDialogLayout.ArrowPosition.TOP
        )
        // On phones, the chevron rotates as the menu opens.
        if (DeviceContext.isTablet().not()) {
            chevronRotator?.rotate(null)
        }
    }

    /**
     * While collaboration is on and uploading, closing waits for the warning dialog, and the
     * method returns without disabling the save button. With no activity, or no upload in
     * progress, the save button is disabled until a close dialog re-enables it, and closing starts
     * at once.
     */
    fun saveProject() {
        // Warn before closing while the collaboration project is still uploading
        if (collaboration.store.value.isOn && collaboration.store.value.isUploading) {
            activity?.let {
                // Registered before the dialog is shown, with the activity as lifecycle owner. The
                // result bundle is ignored, so any result starts closing.
                it.supportFragmentManager.setFragmentResultListener(
                    "requestSyncWarningKey", it
                ) { _, _ ->
                    closeProjectViewModel?.startClosingProject()
                }
                CollaborationSyncWarningDialog.show(it.supportFragmentManager)
                return
            }
        }

        binding.layout2.isEnabled = false
        closeProjectViewModel?.startClosingProject()
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Only horizontal size changes trigger a reflow; for example, left 0 and right 1080
        // against an old 0 to 1080 does nothing even if the bottom changed.
        val newWidth = right - left
        val oldWidth = oldRight - oldLeft
        if (newWidth != oldWidth) {
            updateLayout()
        }
    }

    fun showShareDialog() {
        // During try-it-now, the subscription dialog replaces sharing. Otherwise the share button
        // stays selected while its dialog is open.
        if (isTryItNowActive()) {
            SubscriptionDialogUtility.showSubscriptionDialog(activity)
            return
        }
        binding.image4.isSelected = true
        ShareOptionsDialog().apply {
            setAnchorView(this@NavigationBarController.binding.image4)
            setDismissListener { this@NavigationBarController.binding.image4.isSelected = false }
        }.also { dialog ->
            activity?.let { dialog.show(it.supportFragmentManager, null) }
        }
    }

    /**
     * A long press outside try-it-now opens the same dialog as a tap, and the event is always
     * consumed.
     */
    fun handleShareLongPress(): Boolean {
        if (isTryItNowActive()) {
            SubscriptionDialogUtility.showSubscriptionDialog(activity)
        } else {
            showShareDialog()
        }
        return true
    }

    fun showSubscriptionPrompt() {
        SubscriptionDialogUtility.showSubscriptionDialog(activity)
    }

    /**
     * Returns true to consume the long press.
     */
    fun showSubscriptionPromptForLongPress(): Boolean {
        SubscriptionDialogUtility.showSubscriptionDialog(activity)
        return true
    }

    /**
     * Slides the collaboration users bar and the share button in or out, optionally animated
     */
    fun animateBarVisibility(show: Boolean, withAnimation: Boolean) {
        val collaborationRoot = binding.usersLayout.root
        val shareButton = binding.image4
        val iconSize =
            binding.root.resources.getDimensionPixelSize(R.dimen.navigation_bar_icon_size)

        // Both views move by the same amount: 0 to show, or minus the icon size to hide. For
        // example, an icon size of 40px gives a translationY of -40.
        val newTranslateHeight = if (show) 0F else -(iconSize.toFloat())

        // Animates only when requested and the users layout already has a height. Otherwise the
        // translation is set at once, and the share visibility and menu background stay as they
        // are.
        if (withAnimation && collaborationRoot.height > 0) {
            val collaborationRootAnimation =
                TranslateYAnimation(
                    collaborationRoot,
                    collaborationRoot.translationY,
                    newTranslateHeight
                )
            collaborationRootAnimation.duration = 400

            val shareButtonAnimation =
                TranslateYAnimation(shareButton, shareButton.translationY, newTranslateHeight)
            shareButtonAnimation.duration = 400
            // When the share button's slide ends, the menu background and the share visibility are
            // updated to match.
            shareButtonAnimation.setResizeFinishListener {
                if (show) {
                    binding.image1.setBackgroundResource(R.drawable.context_menu_background_with_share)
                } else {
                    binding.image1.setBackgroundResource(R.drawable.context_menu_background_alone)
                }
                shareButton.isVisible = show
            }

            collaborationRoot.startAnimation(collaborationRootAnimation)
            shareButton.startAnimation(shareButtonAnimation)
        } else {
            collaborationRoot.translationY = newTranslateHeight
            shareButton.translationY = newTranslateHeight
        }
    }

    /**
     * Acts only while the project details dialog is open, and refreshAnchor repositions it on the
     * new view.
     */
    fun updateDialogAnchor(newAnchorView: View) {
        projectDetailsDialog?.let {
            it.setAnchorView(newAnchorView)
            it.refreshAnchor()
        }
    }

    override fun applyConfiguration(
        configuration: INavigationBarConfiguration,
        inViewOnlyMode: Boolean
    ) {
        // isConfigured is read before super.applyConfiguration, so the animation choice reflects
        // the state before this configuration is applied.
        val animationsEnabled = isConfigured()
        super.applyConfiguration(configuration, inViewOnlyMode)

        // On phones whose insets carry a display cutout, the root's left, right and top margins
        // are set from the cutout and waterfall insets.
        if (DeviceContext.isTablet().not()) {
            val navbarInsets = insets
            if (navbarInsets != null) {
                val root = binding.root
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                val navbarCutOutInsets = navbarInsets.displayCutout
                if (navbarCutOutInsets != null) {
                    val waterfallInsets = navbarCutOutInsets.waterfallInsets
                    var additionalLeftHysteresis = 0
                    var additionalRightHysteresis = 0
                    // On Android 12 and later, a quarter of each top rounded-corner radius is the
                    // starting side margin; for example, a radius of 100 gives 25px.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        navbarInsets.toWindowInsets()!!.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)
                            ?.let {
                                additionalLeftHysteresis = it.radius / 4
                            }
                        navbarInsets.toWindowInsets()!!.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT)
                            ?.let {
                                additionalRightHysteresis = it.radius / 4
                            }
                    }
                    // A cutout flush with the left edge, whose top inset exceeds the waterfall
                    // while the left inset equals it, takes its whole width as the left margin.
                    // Otherwise the left safe inset is added to the corner value, unless that
                    // inset exceeds the waterfall while the top inset equals it.
                    if (navbarCutOutInsets.safeInsetLeft == waterfallInsets.left &&
                        navbarCutOutInsets.safeInsetTop > waterfallInsets.top &&
                        navbarCutOutInsets.boundingRects[0].left == 0
                    ) {
                        additionalLeftHysteresis = navbarCutOutInsets.boundingRects[0].width()
                    } else if (!(navbarCutOutInsets.safeInsetLeft > waterfallInsets.left &&
                                navbarCutOutInsets.safeInsetTop == waterfallInsets.top)
                    ) {
                        additionalLeftHysteresis += navbarCutOutInsets.safeInsetLeft
                    }
                    params.leftMargin = additionalLeftHysteresis

                    // A cutout reaching the screen's right edge at the top takes its whole width
                    // as the right margin. Otherwise the right safe inset replaces the corner
                    // value when both combined conditions below hold.
                    if (navbarCutOutInsets.boundingRects[0].right ==
                        DeviceUtility.getScreenSize(activity).width.toInt()
                        && navbarCutOutInsets.boundingRects[0].top == 0
                    ) {
                        additionalRightHysteresis = navbarCutOutInsets.boundingRects[0].width()
                    } else if ((navbarCutOutInsets.safeInsetRight <= waterfallInsets.right ||
                                navbarCutOutInsets.boundingRects[0].top == 0) &&
                        (navbarCutOutInsets.safeInsetRight != waterfallInsets.right ||
                                navbarCutOutInsets.safeInsetTop != waterfallInsets.top)
                    ) {
                        additionalRightHysteresis = navbarCutOutInsets.safeInsetRight
                    }
                    params.rightMargin = additionalRightHysteresis
                    // The top margin comes from the waterfall's bottom inset.
                    params.topMargin = waterfallInsets.bottom
                }
                // Reassigning layoutParams makes the new margins take effect.
                root.layoutParams = params
            }
        }

        with(binding) {
            // Editing state drives pill mode and the toggles for the title block and the phone
            // icons together.
            val inEditingState = configuration.isInEditingState()

            ViewUtility.applyPillMode(
                constraintLayout2,
                configuration.isBarInPillMode(),
                300
            )
            ViewUtility.applyPillMode(
                constraintLayout1,
                inEditingState,
                300
            )
            if (DeviceContext.isTablet().not()) {
                ViewUtility.applyPillMode(
                    layout4,
                    inEditingState,
                    300
                )
                ViewUtility.applyToggle(image4, inEditingState, inEditingState)
                ViewUtility.applyTwoDirectionToggle(
                    image1,
                    inEditingState,
                    inEditingState,
                    300
                )
                ViewUtility.applyIconPillMode(
                    image5,
                    inEditingState,
                    300
                )
                ViewUtility.applyTwoDirectionToggleWithCallback(
                    image3,
                    inEditingState,
                    inEditingState,
                    300
                ) {
                    // Reflows only once the bar has a height, so the callback does nothing before
                    // the first layout.
                    if (root.height > 0) {
                        updateLayout()
                    }
                }

                // Phones show the users layout and the third layout only with the collaboration
                // feature. The save text starts hidden until updateLayout finds room for it.
                usersLayout.root.isVisible = FeatureAccess.isFeatureEnabled(Feature.Collaboration)
                text2.isVisible = false
                layout3.isVisible = FeatureAccess.isFeatureEnabled(Feature.Collaboration)
                // Share and users slide in unless the configuration hides invite and share.
                animateBarVisibility(
                    !config.isInviteAndShareHidden(),
                    animationsEnabled
                )
            } else {
                // Tablets toggle only the bar toggle and set its icon and the chevron icon here,
                // with no share/users slide.
                ViewUtility.applyTwoDirectionToggle(
                    image3,
                    inEditingState,
                    inEditingState,
                    300
                )
                image3.setImageResource(R.drawable.ic_bar_toggle)
                image2.setImageResource(R.drawable.ic_chevron)
                usersLayout.root.isVisible = FeatureAccess.isFeatureEnabled(Feature.Collaboration)
                text2.isVisible = false
                layout3.isVisible = FeatureAccess.isFeatureEnabled(Feature.Collaboration)
            }
            // Typeface and text size are reapplied on every configuration.
            applyTypeface(configuration)
            applyTextSize(configuration)
        }
    }

}
