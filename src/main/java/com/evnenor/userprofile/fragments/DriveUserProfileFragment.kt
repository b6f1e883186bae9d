/*
 * Shows the signed-in user's profile screen and lets the user edit name and email, change the
 * avatar, manage a subscription, open account web pages and sign out. onViewCreated builds the
 * image picker request, attaches every LiveData observer to the view lifecycle and then asks the
 * view model to refresh. Each profileData emission starts a license check through an
 * activity-scoped LicenseViewModel, and the screen is redrawn by onProfileUpdated only when a
 * license success event arrives. The binding and the user profile view model are the shared state:
 * the binding exists only between onCreateView and onDestroyView, so every UI call must happen
 * inside that window.
 */
package com.evnenor.userprofile.fragments

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DriveUserProfileLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.LicenseViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activitycontracts.ChangeUserAvatarContract
import com.evnenor.gui.dialogs.GetPhotoDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.loginflow.loginoutobjects.LogInOutClient
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.userprofile.registerSubscriptionObserver
import com.evnenor.userprofile.getAccountTypeLabel
import com.evnenor.userprofile.getLicenseStatusMessage
import com.evnenor.userprofile.getUserManagementUrl
import com.evnenor.userprofile.getInviteUrl
import com.evnenor.userprofile.getPrivacyUrl
import com.evnenor.userprofile.hasLimitedAccess
import com.evnenor.userprofile.canManageLicenses
import com.evnenor.userprofile.isUpdateAllowed
import com.evnenor.userprofile.isEeLogin
import com.evnenor.userprofile.isShuLogin
import com.evnenor.userprofile.isEeAccount
import com.evnenor.userprofile.isShuAccount
import com.evnenor.userprofile.needsLicenseUpgrade
import com.evnenor.userprofile.isNonShuAccount
import com.evnenor.userprofile.isNotGogLogin
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.model.ValidationResult
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.storage.fileutils.resolveFileFromUri as getFileFromUri

class DriveUserProfileFragment : DriveUserBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; all observers use viewLifecycleOwner, so
     * they stop before this becomes null again.
     */
    private var binding: DriveUserProfileLayoutBinding? = null
    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, so it
     * must not be reached from callbacks that can outlive the view.
     */
    fun getBinding(): DriveUserProfileLayoutBinding = binding!!
    /**
     * Built in onViewCreated; pickAvatarImage reads it, and that is safe only because the avatar
     * click listener is also attached in onViewCreated, after this is assigned.
     */
    private lateinit var mediaRequest: PickVisualMediaRequest

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires; a null uri means the user cancelled, and nothing is
     * uploaded.
     */
    private val changeAvatarLauncher =
        registerForActivityResult(ChangeUserAvatarContract()) { uri ->
            uri?.let(::uploadAvatar)
        }

    //Will be called when add profile image button is pressed to let user pick new profile image
    fun pickAvatarImage() {

        // The network check runs first, so when offline neither the picker nor the photo dialog
        // opens.
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
            return
        }

        val isGoogleDriveLogin = ApplicationPreferences.getInstance().getAccountstGoogleDriveLogin()
        // Accounts without a Google Drive login use the system photo picker; Google Drive logins
        // get GetPhotoDialog instead.
        if (!isGoogleDriveLogin) {
            changeAvatarLauncher.launch(mediaRequest)
        } else {
            // In this branch isGoogleDriveLogin is true, so the flag passed to the dialog is
            // always false.
            GetPhotoDialog.showGetPhotoDialog(
                parentFragmentManager,
                !isGoogleDriveLogin
            )
        }
    }

    /**
     * Rebuilds the whole screen from one ProfileUpdateData; it runs from the license success
     * observer and again from saveProfile for Shu accounts, where it overwrites any unsaved edits
     * with the stored values.
     */
    override fun onProfileUpdated(data: ProfileUpdateData) {
        getBinding().emailInput.isEnabled = isNotGogLogin()
        getBinding().emailInput.setText(data.user?.name)
        getBinding().nameInput.isEnabled = isEeAccount()
        getBinding().nameInput.setText(data.user?.email)
        getBinding().nameInput.visibility =
            if (isNonShuAccount(data.user)) View.VISIBLE else View.GONE

        getBinding().subtitleText.text = getAccountTypeLabel(data, resources, true)

        //Display License status
        val licenseMessage = getLicenseStatusMessage(data.user, resources)
        // A null status message hides the title row entirely rather than showing empty text.
        if (licenseMessage != null) {
            getBinding().titleText.text = licenseMessage
            getBinding().titleText.visibility = View.VISIBLE
        } else {
            getBinding().titleText.visibility = View.GONE
        }

        getBinding().containerFrame.visibility =
            if (isShuLogin() || isEeLogin()) View.VISIBLE else View.GONE
        getBinding().editButton.visibility = if (isEeLogin()) View.VISIBLE else View.GONE
        getBinding().saveButton.visibility =
            if (isShuAccount(data.user)) View.VISIBLE else View.GONE
        getBinding().deleteButton.visibility =
            if (hasLimitedAccess(data.user)) View.VISIBLE else View.GONE
        // The cancel link and its footer divider share one condition, so the divider never shows
        // without its link; the action link and bottomDivider are paired the same way.
        getBinding().cancelButton.visibility =
            if (canManageLicenses(data)) View.VISIBLE else View.GONE
        getBinding().footerDivider.visibility =
            if (canManageLicenses(data)) View.VISIBLE else View.GONE
        getBinding().actionButton.visibility = if (isUpdateAllowed(data)) View.VISIBLE else View.GONE
        getBinding().bottomDivider.visibility =
            if (isUpdateAllowed(data)) View.VISIBLE else View.GONE

        getBinding().nextButton.visibility =
            if (needsLicenseUpgrade(data.user)) View.VISIBLE else View.GONE
        // Depends on the visibility of titleText and deleteButton set above, so it must stay after
        // them; for example, a null license message and hasLimitedAccess false hide the divider,
        // while either row visible shows it.
        getBinding().headerDivider.visibility =
            if (getBinding().titleText.visibility == View.GONE && getBinding().deleteButton.visibility == View.GONE) View.GONE else View.VISIBLE

        // Both calls write confirmButton, so the email check, which runs second, decides the final
        // enabled state.
        updateNameSaveState(data.user?.name)
        updateEmailSaveState(data.user?.email)

        showAvatar(getBinding().avatarImage, data.user?.avatar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The image loader is prepared on attach so it is ready before showAvatar runs in
        // onProfileUpdated.
        initImageLoader(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DriveUserProfileLayoutBinding.inflate(inflater, container, false)
        binding?.scrollView?.isFocusable = false
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy, not onDestroyView, so the license manager singleton is reset once per
        // fragment instance and not on every view recreation.
        DiscoverLicenseManager.getInstance().reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold views after they are gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val builder = PickVisualMediaRequest.Builder()
            .setMediaType(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )

        // resolveThemeAttr returns a signed Int; toLong() sign-extends it, so an opaque color like
        // 0xFF2196F3 would become 0xFFFFFFFFFF2196F3, and the mask keeps only the low 32 bits,
        // giving 0xFF2196F3 as a positive Long.
        mediaRequest = builder.setAccentColor(
            AppThemeUtility.resolveThemeAttr(
                requireContext(), android.R.attr.colorPrimary
            ).toLong() and 0xFFFFFFFFL
        ).build()

        // The subscription observer is registered only where Play Store billing is supported.
        if (DeviceUtility.isBillingSupported()) {
            observeSubscriptionRegistration()
        }

        // Observers need viewLifecycleOwner, which exists only once the view is created, so they
        // are attached here; refreshUserData runs last, after every observer is in place.
        observeLicenseEvents()
        observeProfileData()
        underlineLinks()
        setClickListeners()
        applySignOutState()
        loadProfile()
        addTextWatchers()

        refreshUserData()
    }

    /**
     * OR-ing the flag keeps the existing paint flags, so calling this again changes nothing.
     */
    fun underlineLinks() {
        //Underline links
        getBinding().deleteButton.paintFlags =
            getBinding().deleteButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().cancelButton.paintFlags =
            getBinding().cancelButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().actionButton.paintFlags =
            getBinding().actionButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().logoutButton.paintFlags =
            getBinding().logoutButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Each edit recomputes the confirm button state and hides errorText, so a stale validation
     * error disappears as soon as the user types again.
     */
    private fun addTextWatchers() {
        getBinding().emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // emailInput changes go through updateNameSaveState, which matches onProfileUpdated
            // filling emailInput with the user's name.
            override fun afterTextChanged(s: Editable?) {
                updateNameSaveState(s.toString())
                getBinding().errorText.visibility = View.GONE
            }
        })

        getBinding().nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // nameInput changes go through updateEmailSaveState, which matches onProfileUpdated
            // filling nameInput with the user's email.
            override fun afterTextChanged(s: Editable?) {
                updateEmailSaveState(s.toString())
                getBinding().errorText.visibility = View.GONE
            }
        })
    }

    private fun setClickListeners() {
        getBinding().logoutButton.setOnClickListener {
            setLoadingVisible()
        }

        getBinding().confirmButton.setOnClickListener {
            saveProfile()
        }
        getBinding().deleteButton.setOnClickListener {
            manageSubscription()
        }
        getBinding().avatarImage.setOnClickListener {
            pickAvatarImage()
        }
        // Sign-out is wired to backButton, which is also the button that disableSignOutButton
        // dims.
        getBinding().backButton.setOnClickListener {
            signOut()
        }
        getBinding().cancelButton.setOnClickListener {
            openLegalPage()
        }
        getBinding().actionButton.setOnClickListener {
            openAccountSettings()
        }
        getBinding().logoutButton.setOnClickListener {
            openSupportPage()
        }

        getBinding().nextButton.setOnClickListener {
            openSubscriptionDialog()
        }

        getBinding().editButton.setOnClickListener {
            openChangePassword()
        }
        getBinding().saveButton.setOnClickListener {
            openEmailAndPassword()
        }

        // Tapping outside the inputs closes the soft keyboard for both fields.
        getBinding().contentContainer.setOnClickListener {
            hideEditFields()
        }
    }

    /**
     * Does nothing if the fragment is detached or no profile is loaded yet; Play Store and Play
     * Store trial purchases go to the activity-scoped billing view model, and every other
     * verification source opens the user management web page.
     */
    fun manageSubscription() {
        if (!isAdded) {
            return
        }
        val licenseData = userProfileViewModel?.profileData?.value ?: return
        //Launch google play flow
        if (licenseData.user?.getVerificationSource() == VerificationSource.PlayStore || licenseData.user?.getVerificationSource() == VerificationSource.PlayStoreTrial) {
            // The view model is scoped to the activity, so the same PlayStoreSubscriptionViewModel
            // instance is shared with any other screen in that activity.
            activity?.let {
                val googleBillingViewModel =
                    ViewModelProvider(it, ViewModelFactory.getInstance()).get(
                        PlayStoreSubscriptionViewModel::class.java
                    )
                googleBillingViewModel.observePurchaseToken()
            }
        } else {
            AccountSettingsWebViewDialog.show(
                parentFragmentManager, getUserManagementUrl()
            )
        }
    }

    /**
     * postValue delivers on the main thread later, and the posted ProfileScreenType tells the
     * observer which flow to open.
     */
    fun openChangePassword() {
        if (NetworkConnectionStatus.isConnectedToNetwork()) {
            userProfileViewModel?.emailFlowRunning?.postValue(ProfileScreenType.ChangePassword)
        } else {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
        }
    }

    fun openEmailAndPassword() {
        if (NetworkConnectionStatus.isConnectedToNetwork()) {
            userProfileViewModel?.emailFlowRunning?.postValue(ProfileScreenType.EmailAndPassword)
        } else {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
        }
    }

    fun openAccountSettings() {
        AccountSettingsWebViewDialog.show(parentFragmentManager, getUserManagementUrl())
    }

    fun openSupportPage() {
        AccountSettingsWebViewDialog.show(parentFragmentManager, getPrivacyUrl())
    }

    /**
     * Greys the button to half opacity as well as disabling it, so the disabled state is visible.
     */
    fun disableSignOutButton() {
        getBinding().backButton.isEnabled = false
        getBinding().backButton.alpha = 0.5f
    }

    private fun hideEditFields() {
        AndroidUtility.hideKeyboard(getBinding().emailInput)
        AndroidUtility.hideKeyboard(getBinding().nameInput)
    }

    /**
     * Only an explicit false disables sign-out; missing arguments or a missing key both yield
     * true.
     */
    fun isSignOutEnabled(): Boolean {
        val args = arguments
        return if (args != null && args.containsKey("EnableSignOut")) {
            args.getBoolean("EnableSignOut")
        } else {
            true
        }
    }

    fun applySignOutState() {
        if (!isSignOutEnabled()) {
            disableSignOutButton()
        }
    }

    /**
     * Shu accounts cannot be saved here: a message is shown and onProfileUpdated redraws the
     * stored values; other accounts go through validation.
     */
    private fun saveProfile() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
            return
        }

        val data = userProfileViewModel?.profileData?.value ?: return
        if (isShuAccount(data.user)) {
            DialogFactory.showMessageDialog(
                requireActivity().getString(R.string.shu_account_save_message),
                null
            )
            onProfileUpdated(data)
        } else {
            saveProfileChanges(data.user)
        }
    }

    fun refreshUserData() {
        userProfileViewModel?.refreshProfile()
    }

    fun openSubscriptionDialog() {
        if (NetworkConnectionStatus.isConnectedToNetwork()) {
            SubscriptionDialogUtility.showProSubscriptionDialog(requireActivity())
        } else {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
        }
    }

    fun openLegalPage() {
        AccountSettingsWebViewDialog.show(parentFragmentManager, getInviteUrl())
    }

    /**
     * Copied into a local val so the null check can smart-cast it; on each subscription change the
     * callback calls refreshUserData to reload the profile.
     */
    fun observeSubscriptionRegistration() {
        val playStoreSubscriptionViewModel = playStoreSubscriptionViewModel
        if (playStoreSubscriptionViewModel != null) {
            registerSubscriptionObserver(playStoreSubscriptionViewModel, viewLifecycleOwner) {
                refreshUserData()
            }
        }
    }

    private fun setLoadingVisible() {
        userProfileViewModel?.cachedUserEvent?.postValue(true)
    }

    /**
     * startLoading is skipped when the sign-out callback arrives after the fragment has left its
     * activity, but the analytics notification is always sent.
     */
    private fun handleSignOut() {
        if (isAdded) {
            signinViewModel?.startLoading()
        }
        AnalyticsUtility.getInstance().notifyAuthChanged()
    }

    fun signOut() {
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
            return
        }

        // The button is disabled before logout starts so repeated taps cannot start a second
        // logout; nothing in this class enables it again.
        disableSignOutButton()
        LogInOutClient().logout(
            ApplicationPreferences.getInstance().getPortalUserLoginType(),
            object : ISignOutListener {
                override fun onSignOut() {
                    handleSignOut()
                }
            }, activity
        )
    }

    /**
     * Uses the activity-scoped LicenseViewModel, so the check result is visible to other users of
     * that view model in the same activity.
     */
    private fun openLicenseScreen() {
        activity?.let {
            val licenseViewModel =
                ViewModelProvider(it, ViewModelFactory.getInstance()).get(
                    LicenseViewModel::class.java
                )
            licenseViewModel.checkLicenseWith(true)
        }
    }

    /**
     * The success value itself is ignored; the screen is redrawn from the current profileData, and
     * only while the fragment is added.
     */
    private fun observeLicenseEvents() {
        licenseViewModel?.successEvent?.observe(viewLifecycleOwner) { success ->
            val profileData = userProfileViewModel?.profileData?.value
            if (profileData != null && isAdded) {
                onProfileUpdated(profileData)
                getBinding().loadingIndicator.visibility = View.GONE
            }
        }
    }

    private fun observeProfileData() {
        // A new profile does not update the UI directly; it starts a license check, and the redraw
        // follows from the success event.
        userProfileViewModel?.profileData?.observe(viewLifecycleOwner) {
            openLicenseScreen()
        }
        // A changed avatar path triggers a full profile reload rather than updating the image in
        // place.
        userProfileViewModel?.avatarPath?.observe(viewLifecycleOwner) {
            refreshUserData()
        }
        userProfileViewModel?.pendingUserAndEmail?.observe(viewLifecycleOwner) {
            showEnterPasswordDialog(it)
        }
        userProfileViewModel?.loadingState?.observe(viewLifecycleOwner) { show ->
            getBinding().loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
        }
        // errorText is shown first and hidden again in the final branch; precedence is invalid
        // name, then invalid email, then taken email, so a result with both name and email NotOK
        // shows only the name error, and a null result hides it.
        userProfileViewModel?.validationResult?.observe(viewLifecycleOwner) { result ->
            getBinding().errorText.visibility = View.VISIBLE
            if (result?.userNameIsValid == ValidationResult.NotOK) {
                getBinding().errorText.text = resources.getString(R.string.user_name_invalid_error)
            } else if (result?.emailIsValid == ValidationResult.NotOK) {
                getBinding().errorText.text = resources.getString(R.string.email_invalid_error)
            } else if (result?.emailIsValid == ValidationResult.Taken) {
                getBinding().errorText.text = resources.getString(R.string.email_taken_error)
            } else {
                getBinding().errorText.visibility = View.GONE
            }
        }
    }

    /**
     * A null value is ignored and no dialog is shown.
     */
    fun showEnterPasswordDialog(userNameAndEmailObject: UserNameAndEmailObject?) {
        userNameAndEmailObject?.let { nameAndEmailObject ->
            EnterPasswordDialog.show(
                parentFragmentManager,
                nameAndEmailObject
            )
        }
    }

    /**
     * Hidden fields send null, so only visible fields take part in validation; the keyboard is
     * closed before validation starts; the result is null when there is no view model.
     */
    fun saveProfileChanges(user: UserObject?): Unit? {
        val email = if (getBinding().emailInput.visibility == View.VISIBLE) {
            getBinding().emailInput.text?.trim().toString()
        } else {
            null
        }
        val name = if (getBinding().nameInput.visibility == View.VISIBLE) {
            getBinding().nameInput.text?.trim().toString()
        } else {
            null
        }

        hideEditFields()

        return userProfileViewModel?.validateUserNameAndEmail(
            UserNameAndEmailObject(email, name)
        )
    }

    /**
     * With no cached user the button is left unchanged; for cached name "Ann", "Ann" or "" disable
     * it, while "Anna" or null enable it.
     */
    fun updateNameSaveState(value: String?) {
        val cachedUser = DiscoverUserManager.getCachedUser()
        if (cachedUser != null) {
            if (value != cachedUser.name && (value == null || value.isNotEmpty())) {
                getBinding().confirmButton.isEnabled = true
                getBinding().confirmButton.alpha = 1f
            } else {
                getBinding().confirmButton.isEnabled = false
                getBinding().confirmButton.alpha = 0.5f
            }
        }
    }

    fun updateEmailSaveState(email: String?) {
        val cachedUser = DiscoverUserManager.getCachedUser()
        if (cachedUser != null) {
            if (email != null && (email == cachedUser.email || email.isEmpty())) {
                getBinding().confirmButton.isEnabled = false
                getBinding().confirmButton.alpha = 0.5f
            } else {
                getBinding().confirmButton.isEnabled = true
                getBinding().confirmButton.alpha = 1f
            }
        }
    }

    /**
     * Content URIs are resolved to a file path; other URIs are passed on as their full string, and
     * when resolution yields null nothing is uploaded and no spinner is shown.
     */
    fun uploadAvatar(uri: Uri) {
        var imagePath: String? = uri.toString()
        if (imagePath != null && imagePath.startsWith("content")) {
            imagePath = getFileFromUri(
                Uri.parse(imagePath)
            )?.path
        }
        if (imagePath != null) {
            userProfileViewModel?.updateAvatar2(imagePath)
            // The spinner is cleared later by the loadingState observer or by the license success
            // observer.
            getBinding().loadingIndicator.visibility = View.VISIBLE
        }
    }
}
