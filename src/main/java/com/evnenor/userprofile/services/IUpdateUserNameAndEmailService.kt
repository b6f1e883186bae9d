/*
 * Declares the check of a new user name and email and the update that sends them; both answer
 * through listeners, and the update also takes an optional password.
 */
package com.evnenor.userprofile.services

import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.services.callback.IOnUpdateProfileListener
import com.evnenor.userprofile.services.callback.IOnValidateUserNameAndEmailListener

interface IUpdateUserNameAndEmailService {

    fun validateUserNameAndEmail(userAndEmail: UserNameAndEmailObject,
                                 listener: IOnValidateUserNameAndEmailListener)

    fun updateUserNameAndEmail(userNameAndEmailObject: UserNameAndEmailObject?,
                               password: String?,
                               listener: IOnUpdateProfileListener)
}
