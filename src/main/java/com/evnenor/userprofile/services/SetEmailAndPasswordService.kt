/*
 * Gives an account an email and password in two calls that share the pendingEmail and
 * pendingPassword fields. startSettingEmailAndPasswordFlow stores the pair and asks the
 * registration flow endpoint about the email. A sign-in-only flow stops with a message; otherwise
 * the listener is asked to show the GDPR dialog. submitPendingEmailAndPassword must come after
 * that. It chains four asynchronous steps, each started from the previous step's success: consents
 * update, user update, local login update, cached user refresh.
 */
package com.evnenor.userprofile.services

import com.evnenor.evnenor.R
import com.evnenor.loginflow.api.EEDriveV2RegistrationFlowClient
import com.evnenor.loginflow.model.RegistrationFlowData
import com.evnenor.loginflow.utility.isSignInOnlyFlow
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.ConsentsClient
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.services.callback.IOnSetEmailAndPasswordListener
import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener
import retrofit2.Call
import retrofit2.Response

/**
 * Takes the concrete UpdateUserNameAndEmailService because updateUserWithPasswords is not part of
 * IUpdateUserNameAndEmailService.
 */
class SetEmailAndPasswordService(val updateUserNameAndEmailService: UpdateUserNameAndEmailService,
                                 val changePasswordService: IChangePasswordService,
                                 val registerFlowClient: EEDriveV2RegistrationFlowClient) : ISetEmailAndPasswordService {

    /**
     * Set by startSettingEmailAndPasswordFlow and read by submitPendingEmailAndPassword; never
     * cleared, so a second submit resends the same pair.
     */
    private var pendingEmail: String? = null

    private var pendingPassword: String? = null

    override fun startSettingEmailAndPasswordFlow(email: String,
                                                  password: String,
                                                  accountDomain: LoginType,
                                                  listener: IOnSetEmailAndPasswordListener) {
        // Stored before the network check, so the pair is kept even if the check fails or shows a
        // message.
        pendingEmail = email
        pendingPassword = password

        // The same email is checked against the given account domain; the trailing null is passed
        // through unchanged.
        registerFlowClient.getRegistrationFlow(object : ErrorFriendlyRestCallback<RegistrationFlowData>() {

            override fun onSuccess(call: Call<RegistrationFlowData>,
                                   response: Response<RegistrationFlowData>) {
                val registrationFlowData = response.body()

                val registrationFlowSteps = registrationFlowData?.steps
                if (registrationFlowSteps == null) {
                    // -1 marks an error found locally rather than a server status code.
                    listener.onUpdateFailed(-1, "No login steps")
                    return
                }

                // UpdateUserNameAndEmailService treats this same sign-in-only result as the email
                // being taken, so here the flow stops with a message instead.
                if (isSignInOnlyFlow(registrationFlowSteps)) {
                    listener.onShowMessage(R.string.wf)
                    return
                }

                // Nothing is sent yet; the caller is expected to call
                // submitPendingEmailAndPassword once the dialog is accepted.
                listener.onShowGdprDialog()
            }

            override fun onFail(code: Int, message: String) {
                listener.onUpdateFailed(code, message)
            }

            override fun onNetworkError(errorMessage: String?) {
                listener.onNetworkError(errorMessage)
            }
        }, email, accountDomain, null)
    }

    /**
     * Fails with -1 if startSettingEmailAndPasswordFlow was never called, since both pending
     * values start as null.
     */
    override fun submitPendingEmailAndPassword(listener: IOnSetEmailAndPasswordListener) {
        val email = pendingEmail
        if (email == null) {
            listener.onUpdateFailed(-1, "No email to set")
            return
        }

        val password = pendingPassword
        if (password == null) {
            listener.onUpdateFailed(-1, "No password to set")
            return
        }

        updateConsentsThenSetPasswordAndEmail(password, email, listener)
    }

    private fun updateConsentsThenSetPasswordAndEmail(password: String,
                                                      email: String,
                                                      listener: IOnSetEmailAndPasswordListener) {
        val client = ConsentsClient()
        // Consents are sent as true first, and the account change starts only from this call's
        // success, so a failed consents update changes nothing else.
        val updateConsentsRequestBody = UpdateConsentsRequestBodyObject(true)

        client.updateConsents(updateConsentsRequestBody,
                object : ErrorFriendlyRestCallback<Void>() {

                    override fun onSuccess(call: Call<Void>,
                                           response: Response<Void>) {
                        setPasswordAndEmail(password, email, listener)
                    }

                    override fun onFail(code: Int, message: String) {
                        listener.onUpdateFailed(code, message)
                    }

                    override fun onNetworkError(errorMessage: String?) {
                        listener.onNetworkError(errorMessage)
                    }
                })
    }

    private fun setPasswordAndEmail(newPassword: String,
                                    email: String,
                                    listener: IOnSetEmailAndPasswordListener) {
        // The shadow user's password serves as the current X-password, while newPassword becomes
        // the account's new password in the request body.
        val shadowUserPassword = DiscoverUserManager.getShadowUserPassword()
        // The user name is null, so the update changes only the email and the password.
        val userNameAndEmailObject = UserNameAndEmailObject(null, email)

        updateUserNameAndEmailService.updateUserWithPasswords(userNameAndEmailObject,
                newPassword, shadowUserPassword,
                object : IOnUpdateProfileListener {
                    override fun onUpdateSucceeded(messageId: Int) {
                        // Set here because saveUserNameAndNotify stores a login only for a user
                        // name, and the name is null in this update.
                        DiscoverUserManager.setLoginType(LoginType.EE)
                        DiscoverUserManager.setUserLogin(email)
                        // The inner success message is dropped; the final message comes from
                        // updateCachedUser.
                        updateCachedUser(listener)
                    }

                    override fun onUpdateFailed(errorCode: Int, error: String) {
                        listener.onUpdateFailed(errorCode, error)
                    }

                    override fun onNetworkError(errorMessage: String?) {
                        listener.onNetworkError(errorMessage)
                    }
                })
    }

    /**
     * Refreshes the locally cached user after the update; this is the last step of the submit
     * chain.
     */
    private fun updateCachedUser(listener: IOnSetEmailAndPasswordListener) {
        val client = UsersClient()
        client.getUser(object : ErrorFriendlyRestCallback<UserObject?>() {

            override fun onSuccess(call: Call<UserObject?>,
                                   response: Response<UserObject?>) {
                // The body may be null and is passed on as is; the manager decides whether to
                // cache it.
                DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(response.body())
                listener.onUpdateSucceeded(R.string.Oi)
            }

            override fun onFail(code: Int, message: String) {
                // A failed refresh of the cached user is still reported as a successful update
                listener.onUpdateSucceeded(R.string.Oi)
            }

            // A network error reaches the listener as a network error even though the server
            // update has already gone through.
            override fun onNetworkError(errorMessage: String?) {
                listener.onNetworkError(errorMessage)
            }
        })
    }
}
