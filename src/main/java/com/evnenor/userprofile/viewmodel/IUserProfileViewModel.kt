/*
 * Declares the profile screen's view model contract. The UI observes the MutableLiveData fields,
 * and the commands all return Unit, so callers read their outcomes from those fields. In
 * UserProfileViewModel, the email-and-password commands run in order: startSettingEmailAndPassword
 * first, then continueSettingEmailAndPassword.
 */
package com.evnenor.userprofile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.model.UserAndEmailValidationResult
import com.evnenor.userprofile.model.UserNameAndEmailObject

interface IUserProfileViewModel {
    val profileData: MutableLiveData<ProfileUpdateData?>
    val avatarPath: MutableLiveData<String?>
    val cachedUserEvent: MutableLiveData<Any>
    val pendingUserAndEmail: MutableLiveData<UserNameAndEmailObject?>
    val messageId: MutableLiveData<Int>
    val loadingState: MutableLiveData<Boolean>
    val emailFlowRunning: MutableLiveData<ProfileScreenType>
    val flowCompleted: MutableLiveData<Boolean>
    val gdprDialogRequested: MutableLiveData<Boolean>
    val errorData: MutableLiveData<ErrorData?>
    val notification: MutableLiveData<Any>
    val validationResult: MutableLiveData<UserAndEmailValidationResult?>

    fun refreshProfile()
    fun updateAvatar2(path: String)
    fun validateUserNameAndEmail(userAndEmail: UserNameAndEmailObject)
    /**
     * Both arguments are nullable, and UserProfileViewModel passes them to its service unchanged.
     */
    fun changeUserNameAndEmail(userNameAndEmailObject: UserNameAndEmailObject?, password: String?)
    /**
     * Takes no arguments and continues the flow that startSettingEmailAndPassword began.
     */
    fun continueSettingEmailAndPassword()
    fun startSettingEmailAndPassword(email: String, password: String)
    fun changePassword(oldPassword: String, newPassword: String)
}
