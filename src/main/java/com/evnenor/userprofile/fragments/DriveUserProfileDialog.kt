/*
 * Shows a blurred, rounded dialog that hosts one profile screen at a time in a child container and
 * swaps screens in response to events from activity-scoped view models. The show helper packs the
 * sign-out flag, the starting screen's name and a dismiss flag into the arguments, and those same
 * arguments are copied onto every child screen. onViewCreated registers observers for sign-in
 * results, sign-in state and profile events. It then shows the starting screen only on a fresh
 * creation. When the cached user arrives, the dialog dismisses and, unless dismissal was
 * requested, may load a survey.
 */
package com.evnenor.userprofile.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.RegisterDeviceViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.evnenor.surveys.viewmodel.ISurveysViewModel
import com.evnenor.surveys.viewmodel.SurveysViewModel
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.viewmodel.IUserProfileViewModel
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.evnenor.utility.ScreenUtility
import com.evnenor.gui.dialogs.DialogFactory
import java.util.Objects
import kotlin.math.min

class DriveUserProfileDialog : BaseBlurDialog(),
    RoundedBaseDialog.RoundedBaseDialogListener {

    companion object {
        /**
         * The screen type is stored by its toString name, which initialScreenType later parses
         * back with valueOf. The dialog is shown without a tag.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager,
                 enableDiscoverSignOut: Boolean,
                 profile: ProfileScreenType,
                 dismissWhenDone: Boolean = false) {
            val dialog = DriveUserProfileDialog()
            val args = Bundle()
            args.putBoolean("EnableSignOut", enableDiscoverSignOut)
            args.putString("UserProfile", profile.toString())
            args.putBoolean("DismissWhenDone", dismissWhenDone)
            dialog.arguments = args
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.setDismissOnOutsideTouch(true)
            dialog.show(fragmentManager, null)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.R2
    }

    /**
     * Set only when an activity is present in onViewCreated; until then showSurveyIfNeeded does
     * nothing.
     */
    private var surveysViewModel: ISurveysViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHorizontalMargin(R.dimen.a)
        setDismissOnOutsideTouch(true)

        // Only the Device screen dismisses the dialog on a registration event; other screen types
        // add no extra observer.
        when (initialScreenType) {
            ProfileScreenType.Device -> {
                provideRegisterDeviceViewModel().registeredEvent.observe(this) { dismiss() }
            }
            else -> { }
        }

        observeSignInResults()
        observeProfileEvents()
        observeSignInState()

        // After recreation the child fragment manager restores the current screen itself, so
        // replacing it here would discard the restored screen.
        if (savedInstanceState == null) {
            showScreen(initialScreenType)
        }

        val activity = activity
        if (activity != null) {
            surveysViewModel = ViewModelProvider(activity,
                    ViewModelFactory.getInstance())[SurveysViewModel::class.java]
        }
    }

    /**
     * Falls back to Main when the arguments or the key are missing. valueOf throws
     * IllegalArgumentException if the stored string matches no ProfileScreenType constant.
     */
    val initialScreenType: ProfileScreenType
        get() {
            val arguments = arguments
            if(arguments != null && arguments.containsKey("UserProfile")) {
                val profileStr = arguments.getString("UserProfile")
                return if(profileStr != null) ProfileScreenType.valueOf(profileStr)
                else ProfileScreenType.Main
            } else {
                return ProfileScreenType.Main
            }
        }

    /**
     * Each call returns the same activity-scoped instance, so the repeated calls in the observers
     * share one view model. requireActivity throws if the dialog is detached.
     */
    private fun provideSigninViewModel(): EEDriveSigninViewModel {
        return ViewModelProvider(
                Objects.requireNonNull(requireActivity()),
                Objects.requireNonNull(ViewModelFactory.getInstance())
        )[EEDriveSigninViewModel::class.java]
    }

    fun provideSignInAndUpViewModel(): SignInAndUpViewModel {
        return ViewModelProvider(
                Objects.requireNonNull(requireActivity()),
                Objects.requireNonNull(ViewModelFactory.getInstance())
        )[SignInAndUpViewModel::class.java]
    }

    private fun provideRegisterDeviceViewModel(): RegisterDeviceViewModel {
        return ViewModelProvider(
                Objects.requireNonNull(requireActivity()),
                Objects.requireNonNull(ViewModelFactory.getInstance())
        )[RegisterDeviceViewModel::class.java]
    }

    private fun provideUserProfileViewModel(): IUserProfileViewModel {
        return ViewModelProvider(
                Objects.requireNonNull(requireActivity()),
                Objects.requireNonNull(ViewModelFactory.getInstance())
        )[UserProfileViewModel::class.java]
    }

    fun showErrorDialog(error: ErrorData?) {
        error?.let { DialogFactory.showErrorDialog(parentFragmentManager, it) }
    }

    fun showMessageDialog(messageId: Int) {
        DialogFactory.showResourceMessage(messageId)
    }

    /**
     * The dialog itself is the lifecycle owner. A loading event closes the dialog, while a sign-in
     * result switches the content back to the Main screen.
     */
    fun observeSignInResults() {
        provideSigninViewModel().getLoadingEvent()?.observe(this) { dismiss() }
        provideSigninViewModel().getSignInResultEvent().observe(this) {
            showScreen(ProfileScreenType.Main)
        }
    }

    /**
     * Every emitted loading state, whatever its value, resets the content to the Main screen.
     */
    private fun observeSignInState() {
        provideSignInAndUpViewModel().loadingState.observe(this) {
            showScreen(ProfileScreenType.Main)
        }
    }


    fun observeProfileEvents() {
        // Dismisses first. Only when DismissWhenDone is false does it then ask for a survey.
        provideUserProfileViewModel().cachedUserEvent.observe(this) {
            dismiss()
            if(!shouldDismissWhenDone()) {
                showSurveyIfNeeded()
            }
        }

        // The emitted value is the ProfileScreenType to display.
        provideUserProfileViewModel().emailFlowRunning.observe(this) {
            showScreen(it) }

        provideUserProfileViewModel().errorData.observe(this) { showErrorDialog(it) }

        provideUserProfileViewModel().messageId.observe(this) { showMessageDialog(it) }
    }

    /**
     * Missing arguments and a missing key both give false.
     */
    fun shouldDismissWhenDone(): Boolean {
        val args = arguments
        return args?.getBoolean("DismissWhenDone") ?: false
    }

    /**
     * Replaces whatever screen is in the container and gives the new one this dialog's own
     * arguments, so flags such as EnableSignOut reach each screen. The transaction is scheduled by
     * commit rather than run immediately.
     */
    fun showScreen(fragmentType: ProfileScreenType) {
        val screen = createScreenFragment(fragmentType)
        screen.arguments = arguments

        val transaction =
            childFragmentManager.beginTransaction()
        transaction.replace(R.id.En, screen)
        transaction.commit()
    }

    /**
     * The when covers every ProfileScreenType, so adding a new enum value requires a new branch
     * here.
     */
    fun createScreenFragment(screenType: ProfileScreenType): DriveUserBaseFragment {
        return when (screenType) {
            ProfileScreenType.Main -> DriveUserProfileFragment()
            ProfileScreenType.ChangePassword -> ChangePasswordFragment()
            ProfileScreenType.EmailAndPassword -> SetPasswordAndEmailFragment()
            ProfileScreenType.Device -> DriveDeviceProfileFragment()
        }
    }

    /**
     * The decision uses the screen the dialog was opened on, not the one currently shown, so only
     * dialogs started on EmailAndPassword load a survey.
     */
    fun showSurveyIfNeeded() {
        val type = initialScreenType
        if (type == ProfileScreenType.EmailAndPassword) {
            surveysViewModel?.loadSurvey()
        }
    }

    /**
     * Pan mode shifts the window so that the focused field stays visible when the keyboard opens,
     * instead of resizing the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Uses the smaller of the fixed dimension and the content width; for example, a 600 px
     * dimension in a 480 px content area gives 480.
     */
    override fun getDialogWidth(): Int {
        val windowWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
        return min(resources.getDimensionPixelSize(R.dimen.w0), windowWidth)
    }

    /**
     * Uses the fixed drawer height only when the content is strictly taller than it. Otherwise it
     * uses the content height minus an offset; for example, 700 px of content with a 900 px drawer
     * and a 40 px offset gives 660.
     */
    override fun getDialogHeight(): Int {
        val windowHeight = ScreenUtility.getContentSize(requireActivity()).height.toInt()
        val profileDrawerHeight = resources.getDimensionPixelSize(R.dimen.K2)
        return if (windowHeight > profileDrawerHeight) {
            profileDrawerHeight
        } else {
            windowHeight - resources.getDimensionPixelOffset(R.dimen.Q0)
        }
    }

    /**
     * A full-width request falls back to the fixed width computed by getDialogWidth.
     */
    override fun applyFullWidth() {
        applyFixedWidth()
    }

    /**
     * The rounded dialog's button callbacks do nothing in this dialog.
     */
    override fun onPositiveClicked() {}

    override fun onNegativeClicked() {}
}
