/*
 * Changes the signed-in user's password with a single server call. The new password goes in the
 * request body and the old one goes as the X-password. The call's success, failure or network
 * error is passed straight to the listener.
 */
package com.evnenor.userprofile.services

import com.evnenor.evnenor.R
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyObject
import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener
import retrofit2.Call
import retrofit2.Response

class ChangePasswordService : IChangePasswordService {

    override fun changePassword(oldPassword: String, newPassword: String, listener: IOnUpdateProfileListener) {
        updateUser(oldPassword, newPassword, listener)
    }

    private fun updateUser(oldPassword: String, newPassword: String, listener: IOnUpdateProfileListener) {
        val client = UsersClient()
        // Only the fourth field, the password, is filled; the email and user name slots that
        // UpdateUserNameAndEmailService fills stay null.
        val userRequestObject = UpdateUserRequestBodyObject(null, null, null, newPassword)

        client.updateUserWithXPassword(userRequestObject, oldPassword, object : ErrorFriendlyRestCallback<Void?>() {

            override fun onSuccess(call: Call<Void?>,
                                   response: Response<Void?>) {
                // Success carries a string resource id for the listener to show, not the text
                // itself.
                listener.onUpdateSucceeded(R.string.T3)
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
