/*
 * Drives the user profile screen. Each public command starts an asynchronous call to a service or
 * REST client, and the anonymous callback it passes in turns the outcome into values posted to the
 * LiveEvent fields the UI observes. Profile data comes either from the server, paired with a
 * freshly fetched subscription, or from the locally cached user and subscription, and successful
 * edits call refreshProfile to post it again. Every failure goes through reportError, which
 * reports it to UserErrorService and also posts it to errorData. changeUserNameAndEmail,
 * startSettingEmailAndPassword and changePassword set loadingState to true first and clear it from
 * their callbacks.
 */
package com.evnenor.userprofile.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.billing.fetchSubscription
import com.evnenor.cloudservices.billing.loadCachedSubscription
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.AvatarClient
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.model.UserAndEmailValidationResult
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.model.ValidationResult
import com.evnenor.userprofile.services.IChangePasswordService
import com.evnenor.userprofile.services.ISetEmailAndPasswordService
import com.evnenor.userprofile.services.IUpdateUserNameAndEmailService
import com.evnenor.userprofile.services.callback.IOnSetEmailAndPasswordListener
import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener
import com.evnenor.userprofile.services.callback.IOnValidateUserNameAndEmailListener
import com.evnenor.utility.NetworkConnectionStatus
import retrofit2.Call
import retrofit2.Response

/**
 * The three services arrive as interfaces through the constructor, and they are the only
 * collaborators that are not created inline.
 */
class UserProfileViewModel(
        private val updateUserNameAndEmailService: IUpdateUserNameAndEmailService,
        private val changePasswordService: IChangePasswordService,
        private val setEmailAndPasswordService: ISetEmailAndPasswordService
) : ViewModel(), IUserProfileViewModel {

    override val profileData = LiveEvent<ProfileUpdateData?>(null)
    override val avatarPath = LiveEvent<String?>()
    override val cachedUserEvent = LiveEvent<Any>()
    override val pendingUserAndEmail = LiveEvent<UserNameAndEmailObject?>()
    override val messageId = LiveEvent<Int>()
    override val loadingState = LiveEvent<Boolean>()
    override val emailFlowRunning = LiveEvent<ProfileScreenType>()
    override val flowCompleted = LiveEvent<Boolean>()
    override val gdprDialogRequested = LiveEvent<Boolean>()
    override val errorData = LiveEvent<ErrorData?>()
    override val notification = LiveEvent<Any>()
    override val validationResult = LiveEvent<UserAndEmailValidationResult?>()

    /**
     * Fetches the current user. On success it caches the user, then waits for the subscription, so
     * profileData gets the user and subscription in one update. On failure it reports the error
     * and falls back to the cached profile, so the screen still receives data.
     */
    private fun loadUserFromServer() {
        UsersClient().getUser(object : ErrorFriendlyRestCallback<UserObject?>() {
            override fun onFail(errorCode: Int, message: String) {
                reportError(null, extraMessage = message, debugMessage = "onFail: UsersClient().getUser")
                loadCachedProfile()
            }

            override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                // The body is nullable, and a null user is passed as-is both to the cache call and
                // to ProfileUpdateData.
                val user = response.body()
                DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(user)

                // profileData is posted from inside the fetchSubscription callback, where it is
                // the fetched subscription.
                fetchSubscription {
                    profileData.value = ProfileUpdateData(user, it)
                }
            }
        })
    }

    /**
     * Builds one ErrorData, reports it to UserErrorService, then posts the same object to
     * errorData for the UI. In this class knownError is null for server and validation failures
     * and KnownError.NoInternetConnection for network errors.
     */
    private fun reportError(knownError: KnownError?, extraMessage: String = "", debugMessage: String) {
        val errorData = ErrorData(knownError, null, null, extraMessage, debugMessage)
        UserErrorService().reportError(errorData)
        // this.errorData is needed here because the local val shadows the property of the same
        // name.
        errorData.also { this.errorData.value = it }
    }

    /**
     * This is the second step of the email-and-password flow. It passes no email or password of
     * its own and asks the service to submit what it holds pending. It leaves loadingState
     * untouched, and flowCompleted reports true on success and false on either failure.
     */
    override fun continueSettingEmailAndPassword() {
        setEmailAndPasswordService.submitPendingEmailAndPassword(object : IOnSetEmailAndPasswordListener {
            override fun onUpdateSucceeded(messageId: Int) {
                this@UserProfileViewModel.messageId.value = messageId
                // flowCompleted is posted before refreshProfile runs, so observers see completion
                // before the profile is posted again.
                flowCompleted.value = true
                refreshProfile()
            }

            override fun onShowMessage(messageId: Int) {
                this@UserProfileViewModel.messageId.value = messageId
            }

            override fun onShowGdprDialog() {
                // warnIf with true always raises the debug warning, because in this class only
                // startSettingEmailAndPassword posts gdprDialogRequested.
                DebugExceptionsUtility.warnIf(true, "Callback onShowGdrpDialog should not be called here.")
            }

            override fun onUpdateFailed(statusCode: Int, message: String) {
                reportError(null, extraMessage = message, debugMessage = "onUpdateFailed: setEmailAndPasswordService.continueSettingEmailAndPasswordFlow.")
                flowCompleted.value = false
            }

            override fun onNetworkError(errorMessage: String?) {
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: setEmailAndPasswordService.continueSettingEmailAndPasswordFlow: $errorMessage")
                flowCompleted.value = false
            }
        })
    }

    /**
     * Checks the name and email without changing them. The outcome lands on validationResult or
     * pendingUserAndEmail, failures land on errorData, and no loadingState is shown for this call.
     */
    override fun validateUserNameAndEmail(userAndEmail: UserNameAndEmailObject) {
        updateUserNameAndEmailService.validateUserNameAndEmail(userAndEmail, object : IOnValidateUserNameAndEmailListener {
            override fun onValidationFailed(errorMessage: String) {
                reportError(null, extraMessage = errorMessage, debugMessage = "onValidationFailed: updateUserNameAndEmailService.validate")
            }

            override fun onValidated(result: UserAndEmailValidationResult) {
                if (result.userNameIsValid != ValidationResult.Ok && result.emailIsValid != ValidationResult.Ok) {
                    validationResult.value = result
                } else {
                    // Holds the checked entry in pendingUserAndEmail, and changeUserNameAndEmail
                    // clears it again on every outcome.
                    pendingUserAndEmail.value = userAndEmail
                }
            }

            override fun onNetworkError(errorMessage: String?) {
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: updateUserNameAndEmailService.validate: $errorMessage")
            }
        })
    }

    /**
     * Sends the update with the optional password. Each callback first clears pendingUserAndEmail
     * and loadingState, so the pending entry is dropped whether the change succeeds or fails.
     */
    override fun changeUserNameAndEmail(userNameAndEmailObject: UserNameAndEmailObject?, password: String?) {
        loadingState.value = true
        updateUserNameAndEmailService.updateUserNameAndEmail(userNameAndEmailObject, password, object : IOnUpdateProfileListener {
            override fun onUpdateSucceeded(messageId: Int) {
                pendingUserAndEmail.value = null
                loadingState.value = false
                this@UserProfileViewModel.messageId.value = messageId
                // Reloads the profile so that profileData is posted again after the change.
                refreshProfile()
            }

            override fun onUpdateFailed(statusCode: Int, message: String) {
                pendingUserAndEmail.value = null
                loadingState.value = false
                reportError(null, extraMessage = message, debugMessage = "onUpdateFailed: updateUserNameAndEmailService.changeUserNameAndEmail")
            }

            override fun onNetworkError(errorMessage: String?) {
                pendingUserAndEmail.value = null
                loadingState.value = false
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: updateUserNameAndEmailService.changeUserNameAndEmail: $errorMessage")
            }
        })
    }

    /**
     * Uses the server only when the device is online and a user is logged in. Otherwise, for
     * example when offline or logged out, it posts the cached user and subscription straight away.
     */
    override fun refreshProfile() {
        if (NetworkConnectionStatus.isConnectedToNetwork() && DiscoverUserManager.isLogged()) {
            loadUserFromServer()
        } else {
            loadCachedProfile()
        }
    }

    /**
     * Uploads the image at path. avatarPath receives that same path only after the server accepts
     * it, and no loadingState is used for this call.
     */
    override fun updateAvatar2(path: String) {
        AvatarClient().updateAvatar(path, object : ErrorFriendlyRestCallback<Void>() {
            override fun onFail(code: Int, message: String) {
                reportError(null, extraMessage = message, debugMessage = "onFail: AvatarClient().updateAvatar")
            }

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                avatarPath.value = path
            }

            override fun onNetworkError(errorMessage: String?) {
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: AvatarClient().updateAvatar: $errorMessage")
            }
        })
    }

    /**
     * This is the first step of the email-and-password flow and always uses LoginType.SHU.
     * loadingState is cleared by onShowMessage, onUpdateFailed or onNetworkError, while a GDPR
     * dialog request leaves it as it is.
     */
    override fun startSettingEmailAndPassword(email: String, password: String) {
        loadingState.value = true
        setEmailAndPasswordService.startSettingEmailAndPasswordFlow(email, password, LoginType.SHU, object : IOnSetEmailAndPasswordListener {
            override fun onUpdateSucceeded(messageId: Int) {
                // Do nothing; We'll take action when onShowMessage is called
            }

            override fun onUpdateFailed(statusCode: Int, message: String) {
                loadingState.value = false
                reportError(null, extraMessage = message, debugMessage = "onUpdateFailed: setEmailAndPasswordService.startSettingEmailAndPasswordFlow.")
            }

            override fun onShowGdprDialog() {
                // Only signals the UI through gdprDialogRequested and changes nothing else here.
                gdprDialogRequested.value = true
            }

            override fun onNetworkError(errorMessage: String?) {
                loadingState.value = false
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: setEmailAndPasswordService.startSettingEmailAndPasswordFlow: $errorMessage")
            }

            override fun onShowMessage(@StringRes messageId: Int) {
                // The message and the end of loading arrive together here, because
                // onUpdateSucceeded above leaves both to this callback.
                this@UserProfileViewModel.messageId.value = messageId
                loadingState.value = false
            }
        })
    }

    /**
     * Works like changeUserNameAndEmail: it sets loadingState first and clears it in each
     * callback. Only success posts flowCompleted, after messageId has been posted and the profile
     * refresh has started.
     */
    override fun changePassword(oldPassword: String, newPassword: String) {
        loadingState.value = true
        changePasswordService.changePassword(oldPassword, newPassword, object : IOnUpdateProfileListener {
            override fun onUpdateSucceeded(messageId: Int) {
                loadingState.value = false
                this@UserProfileViewModel.messageId.value = messageId
                refreshProfile()
                flowCompleted.value = true
            }

            override fun onUpdateFailed(statusCode: Int, message: String) {
                loadingState.value = false
                reportError(null, extraMessage = message, debugMessage = "onUpdateFailed: changePasswordService.changePassword")
            }

            override fun onNetworkError(errorMessage: String?) {
                loadingState.value = false
                reportError(KnownError.NoInternetConnection, debugMessage = "onNetworkError: changePasswordService.changePassword: $errorMessage")
            }
        })
    }

    /**
     * Fallback used when offline, when no user is logged in, or when the server fetch fails. It
     * reads the user and the subscription from local caches and posts them together in one
     * ProfileUpdateData.
     */
    private fun loadCachedProfile() {
        val cachedUserObject = DiscoverUserManager.getCachedUser()
        val cachedSubscription = loadCachedSubscription()

        profileData.value = ProfileUpdateData(cachedUserObject, cachedSubscription)
    }
}
