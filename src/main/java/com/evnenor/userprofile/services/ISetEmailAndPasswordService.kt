/*
 * Declares a two-step email and password setup. The first call checks the email and keeps the
 * pair, the second submits what the first kept, and both report through the listener.
 */
package com.evnenor.userprofile.services

import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.userprofile.services.callback.IOnSetEmailAndPasswordListener

interface ISetEmailAndPasswordService {
    fun startSettingEmailAndPasswordFlow(email: String, password: String, accountDomain: LoginType, listener: IOnSetEmailAndPasswordListener)
    fun submitPendingEmailAndPassword(listener: IOnSetEmailAndPasswordListener)
}
