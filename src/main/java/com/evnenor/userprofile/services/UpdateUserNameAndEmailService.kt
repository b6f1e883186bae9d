/*
 * Validates and sends user name and email changes for the cached user. validateUserNameAndEmail
 * first clears any field equal to the cached value. It then checks the format locally and, for an
 * email, asks the registration flow endpoint whether the address is taken, so its result may
 * arrive synchronously or later. updateUserNameAndEmail and updateUserWithPasswords both go
 * through updateUserOnServer. updateUserOnServer picks the endpoint by whether an X-password is
 * given, stores a new user name as the login and reports a message chosen by which fields were
 * sent.
 */
package com.evnenor.userprofile.services

import com.evnenor.evnenor.R
import com.evnenor.loginflow.api.EEDriveV2RegistrationFlowClient
import com.evnenor.loginflow.model.RegistrationFlowData
import com.evnenor.loginflow.utility.isSignInOnlyFlow
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.model.UserAndEmailValidationResult
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.model.ValidationResult
import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener
import com.evnenor.userprofile.services.callback.IOnValidateUserNameAndEmailListener
import retrofit2.Call
import retrofit2.Response

class UpdateUserNameAndEmailService(private val registerFlowClient: EEDriveV2RegistrationFlowClient)
    : IUpdateUserNameAndEmailService {

    /**
     * Sends no new password in the body; the given value is used only as the X-password.
     */
    override fun updateUserNameAndEmail(userNameAndEmailObject: UserNameAndEmailObject?,
                                        xPassword: String?,
                                        listener: IOnUpdateProfileListener) {
        val userNameToSet = userNameAndEmailObject?.userName
        val emailToSet = userNameAndEmailObject?.email

        updateUserOnServer(userNameToSet, emailToSet, null, xPassword, listener)
    }

    override fun validateUserNameAndEmail(userAndEmail: UserNameAndEmailObject,
                                          listener: IOnValidateUserNameAndEmailListener) {
        // Without a cached user there is nothing to compare against, and the method returns
        // without calling the listener.
        val cachedUser = DiscoverUserManager.getCachedUser() ?: return
        // Unchanged fields are nulled on the caller's object, e.g. cached name "anna" and input
        // "anna" leave userName null, so only real changes are checked and sent.
        if (userAndEmail.userName == cachedUser.name) {
            userAndEmail.userName = null
        }
        if (userAndEmail.email == cachedUser.email) {
            userAndEmail.email = null
        }

        if (userAndEmail.userName == null && userAndEmail.email == null) {
            listener.onValidationFailed("There is no email and user name")
            return
        }

        // Allows runs of word characters or hyphens joined by single spaces, dots or apostrophes:
        // "ann o'neil" passes, "a..b" and a leading space fail. A bad name returns NotOK at once
        // without checking the email.
        userAndEmail.userName?.let {
            if (!it.matches("""^[\w-]+([ \.\']?[\w-]+)*$""".toRegex())) {
                listener.onValidated(UserAndEmailValidationResult(ValidationResult.NotOK, null))
                return
            }
        }

        userAndEmail.email?.let {
            // Expects dot-separated local parts of the listed characters, then @, then either a
            // bracketed four-number address or dotted labels ending in two or more letters.
            if (!it.matches(Regex("^[-a-zA-Z0-9À-ž~!\$%^&*_=+}{\'?]+(\\.[-a-zA-Z0-9À-ž~!\$%^&*_=+}{\'?]+)*@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([-a-zA-Z0-9À-ž]+\\.)+[a-zA-Z]{2,}))\$"))) {
                listener.onValidated(UserAndEmailValidationResult(null, ValidationResult.NotOK))
                return
            }

            // With a valid email the result is sent later from the server check, which also
            // reports the user name result; the return stops the synchronous report below.
            validateEmailIsTaken(userAndEmail, listener, cachedUser)

            return
        }

        // Reached only with a null email, so the user name is non-null here and comes back Ok.
        listener.onValidated(UserAndEmailValidationResult(validateUserName(userAndEmail), null))
    }

    /**
     * Reaches this only after the name passed the format check or was null, so it yields Ok or
     * null, never NotOK.
     */
    private fun validateUserName(userAndEmail: UserNameAndEmailObject): ValidationResult? {
        return if (userAndEmail.userName != null) ValidationResult.Ok else null
    }

    private fun validateEmailIsTaken(userAndEmail: UserNameAndEmailObject,
                                     listener: IOnValidateUserNameAndEmailListener,
                                     cachedUser: UserObject) {

        // The email is known to be non-null when called from validateUserNameAndEmail; the
        // fallback below covers any other caller.
        userAndEmail.email?.let {

            // The email is checked against the cached user's account domain, or EE when that is
            // null.
            registerFlowClient.getRegistrationFlow(object : ErrorFriendlyRestCallback<RegistrationFlowData>() {
                override fun onFail(code: Int, message: String) {
                    listener.onValidationFailed(message)
                }

                override fun onNetworkError(errorMessage: String?) {
                    listener.onNetworkError(errorMessage)
                }

                override fun onSuccess(call: Call<RegistrationFlowData>,
                                       response: Response<RegistrationFlowData>) {

                    val registrationFlowSteps = response.body()?.steps
                    if (registrationFlowSteps == null) {
                        listener.onValidationFailed(
                                "Something went wrong during updating user name and email.")
                        return
                    }

                    // A sign-in-only flow means an account already uses this email; the user name
                    // result is left null.
                    if (isSignInOnlyFlow(registrationFlowSteps)) {
                        listener.onValidated(UserAndEmailValidationResult(null, ValidationResult.Taken))
                        return
                    }

                    // Email Ok; the user name is Ok only if it was not cleared as unchanged.
                    listener.onValidated(
                            UserAndEmailValidationResult(validateUserName(userAndEmail), ValidationResult.Ok))
                }
            }, it, cachedUser.accountDomain ?: LoginType.EE, null)
            return
        }

        listener.onValidated(UserAndEmailValidationResult(validateUserName(userAndEmail), null))
        return
    }

    /**
     * Sends both a new password in the body and an X-password; SetEmailAndPasswordService uses
     * this with the shadow user's password.
     */
    fun updateUserWithPasswords(userNameAndEmailObject: UserNameAndEmailObject?,
                                password: String?,
                                xPassword: String?,
                                listener: IOnUpdateProfileListener) {
        val userNameToSet = userNameAndEmailObject?.userName
        val emailToSet = userNameAndEmailObject?.email

        updateUserOnServer(userNameToSet, emailToSet, password, xPassword, listener)
    }

    private fun updateUserOnServer(userNameToSet: String?,
                                   emailToSet: String?,
                                   password: String?,
                                   xPassword: String?,
                                   listener: IOnUpdateProfileListener) {
        val client = UsersClient()
        // Null fields are left unset in the body; the order is first slot, email, user name,
        // password, as in ChangePasswordService.
        val userRequestObject = UpdateUserRequestBodyObject(null, emailToSet, userNameToSet, password)

        // An X-password selects the endpoint that takes it; without one the update is sent with no
        // X-password.
        if (xPassword != null) {
            client.updateUserWithXPassword(userRequestObject, xPassword, object : ErrorFriendlyRestCallback<Void?>() {

                override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                    saveUserNameAndNotify(userNameToSet, emailToSet, listener)
                }

                override fun onFail(code: Int, message: String) {
                    listener.onUpdateFailed(code, message)
                }

                override fun onNetworkError(errorMessage: String?) {
                    listener.onNetworkError(errorMessage)
                }
            })
        } else {
            client.updateUserNoXPassword(userRequestObject, object : ErrorFriendlyRestCallback<Void?>() {

                override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                    saveUserNameAndNotify(userNameToSet, emailToSet, listener)
                }

                override fun onFail(code: Int, message: String) {
                    listener.onUpdateFailed(code, message)
                }

                override fun onNetworkError(errorMessage: String?) {
                    listener.onNetworkError(errorMessage)
                }
            })
        }
    }

    private fun saveUserNameAndNotify(userNameToSet: String?,
                                      emailToSet: String?,
                                      listener: IOnUpdateProfileListener) {
        // Only a new user name becomes the stored login; callers that change the email must store
        // it themselves, as SetEmailAndPasswordService does.
        if (userNameToSet != null) {
            DiscoverUserManager.setUserLogin(userNameToSet)
        }
        notifyNameAndEmailUpdated(userNameToSet, emailToSet, listener)
    }

    /**
     * Chooses the success message by which fields were sent, e.g. user name "bob" with a null
     * email gives R.string.Ri.
     */
    private fun notifyNameAndEmailUpdated(userNameToSet: String?,
                                          emailToSet: String?,
                                          listener: IOnUpdateProfileListener) {
        // If both fields are null (a password-only or empty update), the success is reported with
        // the plain "Done" message.
        if (userNameToSet != null && emailToSet != null) {
            listener.onUpdateSucceeded(R.string.Pi) // user name and email are successfully changed
        } else if (userNameToSet != null) {
            listener.onUpdateSucceeded(R.string.Ri)
        } else if (emailToSet != null) {
            listener.onUpdateSucceeded(R.string.s4)
        } else {
            listener.onUpdateSucceeded(R.string.general_message_done)
        }
    }

    companion object
}
