/*
 * Declares the password change call; its outcome arrives later through the listener, not as a
 * return value.
 */
package com.evnenor.userprofile.services

import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener

interface IChangePasswordService {

    fun changePassword(oldPassword: String, newPassword: String, listener: IOnUpdateProfileListener)
}
