/*
 * Contract for submitting a registration body and reporting the outcome through a listener
 * callback.
 */
package com.evnenor.loginflow.services

import com.evnenor.loginflow.callbacks.IRegisterUserListener
import com.evnenor.loginflow.model.UsersV2RequestBodyData

interface IRegisterUserService {

    fun register(body: UsersV2RequestBodyData, listener: IRegisterUserListener)
}
